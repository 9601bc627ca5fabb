// Stand-in for Minecraft's BlockEntityRendererProvider and its Context.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    /** create */
    BlockEntityRenderer<T> m_173570_(Context context);

    class Context {
        private final ItemRenderer itemRenderer;
        private final EntityModelSet modelSet;
        private final Font font;

        public Context(ItemRenderer itemRenderer, EntityModelSet modelSet, Font font) {
            this.itemRenderer = itemRenderer;
            this.modelSet = modelSet;
            this.font = font;
        }

        /** getItemRenderer */
        public ItemRenderer m_234447_() {
            return itemRenderer;
        }

        /** getModelSet */
        public EntityModelSet m_173585_() {
            return modelSet;
        }

        /** bakeLayer */
        public ModelPart m_173582_(ModelLayerLocation layer) {
            return modelSet.m_171103_(layer);
        }

        /** getFont */
        public Font m_173586_() {
            return font;
        }
    }
}

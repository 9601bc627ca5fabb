// Stand-in for Minecraft's AgeableListModel: a model made of head and body part lists.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public abstract class AgeableListModel<E extends Entity> extends EntityModel<E> {
    /** headParts */
    protected abstract Iterable<ModelPart> m_5607_();

    /** bodyParts */
    protected abstract Iterable<ModelPart> m_5608_();

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // The colour arguments are dropped here, and there is none of the game's young-model
        // scaling of head and body.
        m_5607_().forEach(p -> p.m_104301_(poseStack, buffer, packedLight, packedOverlay));
        m_5608_().forEach(p -> p.m_104301_(poseStack, buffer, packedLight, packedOverlay));
    }
}

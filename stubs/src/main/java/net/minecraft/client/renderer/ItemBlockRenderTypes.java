// Stand-in for Minecraft's ItemBlockRenderTypes: Forge's setRenderLayer; no block layers are drawn, so none is kept.
package net.minecraft.client.renderer;

import net.minecraft.world.level.block.Block;

public class ItemBlockRenderTypes {
    /** Forge's setRenderLayer */
    public static void setRenderLayer(Block block, RenderType type) {
    }
}

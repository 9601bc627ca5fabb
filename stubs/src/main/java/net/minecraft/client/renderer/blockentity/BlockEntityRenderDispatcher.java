// Stand-in for Minecraft's BlockEntityRenderDispatcher: builds the registered renderers and runs one for a block entity.
package net.minecraft.client.renderer.blockentity;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.phys.Vec3;

public class BlockEntityRenderDispatcher {
    private final BlockEntityRendererProvider.Context context;
    private Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers = new HashMap<>();

    public BlockEntityRenderDispatcher() {
        this.context = new BlockEntityRendererProvider.Context();
    }

    /** Rebuilds every renderer from the registered providers (what the resource reload does). */
    public void rebuildRenderers() {
        renderers = BlockEntityRenderers.m_173598_(context);
    }

    /** getRenderer */
    @Nullable
    @SuppressWarnings("unchecked")
    public <E extends BlockEntity> BlockEntityRenderer<E> m_112265_(E blockEntity) {
        return (BlockEntityRenderer<E>) renderers.get(blockEntity.m_58903_());
    }

    /** render: the renderer is called at the block's place relative to the camera, with the light there and no overlay */
    public <E extends BlockEntity> void m_112267_(E blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource buffer) {
        BlockEntityRenderer<E> renderer = m_112265_(blockEntity);
        if (renderer == null || blockEntity.m_58904_() == null) return;
        BlockPos pos = blockEntity.m_58899_();
        Vec3 camera = Minecraft.m_91087_().f_91063_.m_109153_().m_90583_();
        int light = blockEntity.m_58904_().m_45517_(LightLayer.SKY, pos) << 20 | blockEntity.m_58904_().m_45517_(LightLayer.BLOCK, pos) << 4;
        poseStack.m_85836_();
        poseStack.m_85837_(pos.m_123341_() - camera.f_82479_, pos.m_123342_() - camera.f_82480_, pos.m_123343_() - camera.f_82481_);
        renderer.m_6922_(blockEntity, partialTick, poseStack, buffer, light, OverlayTexture.f_118083_);
        poseStack.m_85849_();
    }
}

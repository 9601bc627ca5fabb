// Stand-in for Minecraft's LivingEntityRenderer: a model plus a list of render layers.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    /** model */
    protected M f_115290_;
    /** layers */
    protected final List<RenderLayer<T, M>> f_115291_ = new ArrayList<>();

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.f_115290_ = model;
        this.f_114477_ = shadowRadius;
    }

    /** addLayer */
    public final boolean m_115326_(RenderLayer<T, M> layer) {
        return f_115291_.add(layer);
    }

    @Override
    public M m_7200_() {
        return f_115290_;
    }

    /** The layers added so far, in order. */
    public List<RenderLayer<T, M>> getLayers() {
        return f_115291_;
    }

    /** render: poses the model from the entity, draws it with its texture, then runs every layer */
    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();
        float ageInTicks = entity.f_19797_ + partialTick;
        float netHeadYaw = entity.m_146908_() - entityYaw;
        float headPitch = entity.m_146909_();
        // Limb swing stays 0 and there is no body rotation, model flip, hurt overlay, visibility
        // check or RenderLivingEvent, all of which Minecraft with Forge applies here.
        f_115290_.m_6973_(entity, 0f, 0f, ageInTicks, netHeadYaw, headPitch);
        f_115290_.m_7695_(poseStack, buffer.m_6299_(RenderType.m_110458_(m_5478_(entity))), packedLight, OverlayTexture.f_118083_, 1f, 1f, 1f, 1f);
        for (RenderLayer<T, M> layer : f_115291_) {
            layer.m_6494_(poseStack, buffer, packedLight, entity, 0f, 0f, partialTick, ageInTicks, netHeadYaw, headPitch);
        }
        poseStack.m_85849_();
    }
}

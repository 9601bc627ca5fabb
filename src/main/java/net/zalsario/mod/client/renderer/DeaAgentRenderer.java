/*
 * Renders DeaAgentEntity with the standard humanoid model baked from the f_171162_ model layer and
 * one fixed texture in the zalsario namespace.
 */
package net.zalsario.mod.client.renderer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.zalsario.mod.entity.DeaAgentEntity;

public class DeaAgentRenderer extends HumanoidMobRenderer<DeaAgentEntity, HumanoidModel<DeaAgentEntity>> {
	private static final ResourceLocation TEXTURE = new ResourceLocation("zalsario", "textures/entity/dea_agent.png");

	public DeaAgentRenderer(EntityRendererProvider.Context pContext) { super(pContext, new HumanoidModel<>(pContext.m_174023_(ModelLayers.f_171162_)), 0.5F); }

	@Override
	public ResourceLocation m_5478_(DeaAgentEntity entity) { return TEXTURE; }
}

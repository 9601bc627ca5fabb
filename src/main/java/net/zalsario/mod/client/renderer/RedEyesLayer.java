package net.zalsario.mod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.zalsario.mod.init.ModEffects;

/**
 * Tints the player's eyes red while STONED is active.
 */
public class RedEyesLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
	/**
	 * Head-space coordinates in blocks: the eye row is the fifth pixel row of the 8x8 face, and the
	 * quads sit just in front of the face plane at z = -4 pixels.
	 */
	private static final float EYE_TOP = -4.0f / 16.0f;
	private static final float EYE_BOTTOM = -3.0f / 16.0f;
	private static final float FACE_Z = -4.05f / 16.0f;

	public RedEyesLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
		super(parent);
	}

	@Override
	public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, AbstractClientPlayer player,
					 float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
		if (player.m_20145_() || !player.m_21023_(ModEffects.STONED.get())) {
			return;
		}

		poseStack.m_85836_();
		// Following f_102808_'s pose keeps the eyes on the face as the head turns.
		m_117386_().f_102808_.m_104299_(poseStack);
		// A position-colour type, so no texture is needed for two flat red quads.
		VertexConsumer consumer = buffer.m_6299_(RenderType.m_110502_());
		drawEye(consumer, poseStack, -3.0f / 16.0f, -1.0f / 16.0f);
		drawEye(consumer, poseStack, 1.0f / 16.0f, 3.0f / 16.0f);
		poseStack.m_85849_();
	}

	private static void drawEye(VertexConsumer consumer, PoseStack poseStack, float x0, float x1) {
		// This vertex order turns the quad's front towards -Z, out of the face.
		consumer.m_252986_(poseStack.m_85850_().m_252922_(), x1, EYE_TOP, FACE_Z).m_85950_(0.8f, 0.05f, 0.05f, 0.9f).m_5752_();
		consumer.m_252986_(poseStack.m_85850_().m_252922_(), x0, EYE_TOP, FACE_Z).m_85950_(0.8f, 0.05f, 0.05f, 0.9f).m_5752_();
		consumer.m_252986_(poseStack.m_85850_().m_252922_(), x0, EYE_BOTTOM, FACE_Z).m_85950_(0.8f, 0.05f, 0.05f, 0.9f).m_5752_();
		consumer.m_252986_(poseStack.m_85850_().m_252922_(), x1, EYE_BOTTOM, FACE_Z).m_85950_(0.8f, 0.05f, 0.05f, 0.9f).m_5752_();
	}
}

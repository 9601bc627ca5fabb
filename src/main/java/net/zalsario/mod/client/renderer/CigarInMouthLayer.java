/*
 * Draws the player's mouth item, read through MouthItemHelper, when it is one of three ModItems
 * entries, placed relative to a part of the player model. The drawn length shrinks with the puffs
 * left on the stack, and a lit stack is drawn at full brightness.
 */
package net.zalsario.mod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.zalsario.mod.init.ModItems;
import net.zalsario.mod.util.MouthItemHelper;

public class CigarInMouthLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
	public CigarInMouthLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
		super(parent);
	}

	@Override
	public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, AbstractClientPlayer player,
					 float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
		ItemStack mouthStack = MouthItemHelper.getMouthItem(player);

		if (mouthStack.m_150930_(ModItems.CUBAN_CIGARETTE.get()) || mouthStack.m_150930_(ModItems.CIGARETTE.get()) || mouthStack.m_150930_(ModItems.JOINT.get())) {
			poseStack.m_85836_();

			// Applies the parent model's f_102808_ part transform first, so the offsets and turns
			// below are relative to that part.
			m_117386_().f_102808_.m_104299_(poseStack);
			poseStack.m_252880_(-0.06f, -0.32f, -0.25f);
			poseStack.m_252781_(Axis.f_252529_.m_252977_(98));
			poseStack.m_252781_(Axis.f_252436_.m_252977_(-12));
			poseStack.m_252880_(0, 0, -0.25f);

			int maxPuffs = mouthStack.m_150930_(ModItems.CUBAN_CIGARETTE.get()) ? 5 : mouthStack.m_150930_(ModItems.JOINT.get()) ? 4 : 3;
			// A stack with no tag or no puffs entry counts as unused and sits at the item's
			// maximum.
			int puffs = mouthStack.m_41782_() && mouthStack.m_41783_().m_128441_("puffs") ? mouthStack.m_41783_().m_128451_("puffs") : maxPuffs;
			boolean isLit = mouthStack.m_41782_() && mouthStack.m_41783_().m_128471_("lit");

			// The float cast avoids integer division: a Cuban cigarette with 2 of 5 puffs gives
			// 0.4 + 0.6 × 0.4 = 0.64, and 0 puffs still leaves 0.4.
			float lengthScale = 0.4f + 0.6f * ((float) puffs / maxPuffs);
			poseStack.m_85841_(0.7f, 0.7f, 0.7f);
			// Translating by 0.22, scaling, then translating back shrinks the length about that
			// point instead of the origin, so that end stays put.
			poseStack.m_252880_(0, 0.22f, 0);
			poseStack.m_85841_(1.0f, lengthScale, 1.0f);
			poseStack.m_252880_(0, -0.22f, 0);

			// 0xF000F0 is the packed full-bright value, so a lit item ignores the surrounding
			// light.
			int lightToUse = isLit ? 0xF000F0 : packedLight;
			Minecraft.m_91087_().m_91291_().m_269491_(player, mouthStack, ItemDisplayContext.NONE, false, poseStack, buffer, player.m_9236_(), lightToUse, OverlayTexture.f_118083_, player.m_19879_());

			poseStack.m_85849_();
		}
	}
}

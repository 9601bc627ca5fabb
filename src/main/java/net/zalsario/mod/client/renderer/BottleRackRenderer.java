/*
 * Draws up to six stored items on the rack in two rows of three, each turned to match the block's
 * facing. Each slot takes its size and placement from whether the block entity counts the stack as
 * a large bottle, then goes to the item renderer in the FIXED display context.
 */
package net.zalsario.mod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.zalsario.mod.block.BottleRackBlock;
import net.zalsario.mod.block.entity.BottleRackBlockEntity;

public class BottleRackRenderer implements BlockEntityRenderer<BottleRackBlockEntity> {

	public BottleRackRenderer(BlockEntityRendererProvider.Context context) {
	}

	@Override
	public void m_6922_(BottleRackBlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
		NonNullList<ItemStack> items = blockEntity.getItems();
		Direction facing = blockEntity.m_58900_().m_61143_(BottleRackBlock.FACING);

		float rotationAngle = 0.0f;

		switch (facing) {
			case SOUTH: rotationAngle = -180.0f; break;
			case WEST:  rotationAngle = -270.0f; break;
			case EAST:  rotationAngle = -90.0f; break;
			case NORTH:
			default:    rotationAngle = 0.0f;   break;
		}

		for (int row = 0; row < 2; row++) {
			for (int col = 0; col < 3; col++) {
				// Slots fill row by row, so row 1, col 2 reads index 5; the list must hold at
				// least six entries.
				int slotIndex = row * 3 + col;
				ItemStack stack = items.get(slotIndex);

				if (stack.m_41619_()) {
					continue;
				}

				// Empty slots are skipped before this call, so every m_85836_ here is matched by
				// the m_85849_ at the end of the iteration.
				poseStack.m_85836_();

				double xOffset = 0;
				double yPos;
				float scale;

				if (BottleRackBlockEntity.isLargeBottle(stack)) {
					scale = 1.25f;
					yPos = (row == 0) ? 0.31 : 0.81;

					// The outer offsets -0.1875 and 0.17 are not mirror images, unlike the
					// ±0.21875 used for other items.
					if (col == 0) xOffset = -0.1875;
					else if (col == 2) xOffset = 0.17;
				} else {
					scale = 1.8f;
					yPos = (row == 0) ? 0.33 : 0.83;

					if (col == 0) xOffset = -0.21875;
					else if (col == 2) xOffset = 0.21875;
				}

				// Move to the slot height at the block centre, turn by the facing angle, then
				// offset sideways and back by 0.225 in the turned frame, so the whole layout turns
				// with the block.
				poseStack.m_85837_(0.5, yPos, 0.5);
				poseStack.m_252781_(Axis.f_252436_.m_252977_(rotationAngle));
				poseStack.m_85837_(xOffset, 0, -0.225);
				poseStack.m_252781_(Axis.f_252529_.m_252977_(-90));
				poseStack.m_85841_(scale, scale, scale);

				Minecraft.m_91087_().m_91291_().m_269128_(
						stack,
						ItemDisplayContext.FIXED,
						packedLight,
						packedOverlay,
						poseStack,
						bufferSource,
						blockEntity.m_58904_(),
						0
				);

				poseStack.m_85849_();
			}
		}
	}
}

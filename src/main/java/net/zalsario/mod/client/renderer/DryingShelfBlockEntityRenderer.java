/*
 * Draws the shelf's stored items in a two-by-two grid turned to match the block's facing. Each
 * non-empty slot gets its own pushed pose and one item renderer call in the FIXED display context.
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
import net.zalsario.mod.block.DryingShelfBlock;
import net.zalsario.mod.block.entity.DryingShelfBlockEntity;

public class DryingShelfBlockEntityRenderer implements BlockEntityRenderer<DryingShelfBlockEntity> {
	public DryingShelfBlockEntityRenderer(BlockEntityRendererProvider.Context context) {}

	@Override
	public void m_6922_(DryingShelfBlockEntity blockEntity, float partialTicks, PoseStack matrixStack, MultiBufferSource buffer, int combinedLight, int combinedOverlay) {
		NonNullList<ItemStack> items = blockEntity.getItems();
		Direction facing = blockEntity.m_58900_().m_61143_(DryingShelfBlock.FACING);

		for (int i = 0; i < items.size(); i++) {
			ItemStack stack = items.get(i);
			if (stack.m_41619_()) continue;

			matrixStack.m_85836_();

			matrixStack.m_85837_(0.5, 0.0, 0.5);

			float rotationAngle = 0.0f;

			switch (facing) {
				case SOUTH: rotationAngle = -180.0f; break;
				case WEST:  rotationAngle = -270.0f; break;
				case EAST:  rotationAngle = -90.0f; break;
				case NORTH:
				default:    rotationAngle = 0.0f;   break;
			}

			// The turn is applied before the slot offset, so localX, localY and localZ are
			// measured in the block's turned frame; EAST gives -90.
			matrixStack.m_252781_(Axis.f_252436_.m_252977_(rotationAngle));

			double localX = 0;
			double localY = 0;
			// Any index above 3 keeps these defaults and is drawn at (0, 0, -0.1875).
			double localZ = -0.1875;

			// The two rows differ by 0.5 in height, and the columns sit 0.22 either side of
			// centre.
			if (i == 0) { localX = -0.22; localY = 0.1975; } // Bottom-Left
			else if (i == 1) { localX = 0.22; localY = 0.1975; } // Bottom-Right
			else if (i == 2) { localX = -0.22; localY = 0.6975; } // Top-Left
			else if (i == 3) { localX = 0.22; localY = 0.6975; } // Top-Right

			matrixStack.m_85837_(localX, localY, localZ);
			// The fixed 90 turn and the 0.35 scale are the same for every slot; only the offset
			// differs.
			matrixStack.m_252781_(Axis.f_252529_.m_252977_(90));
			matrixStack.m_85841_(0.35f, 0.35f, 0.35f);

			Minecraft.m_91087_().m_91291_().m_269128_(stack, ItemDisplayContext.FIXED, combinedLight, combinedOverlay, matrixStack, buffer, blockEntity.m_58904_(), 0);

			matrixStack.m_85849_();
		}
	}
}

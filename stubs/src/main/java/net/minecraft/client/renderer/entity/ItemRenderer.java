// Stand-in for Minecraft's ItemRenderer: records renderStatic calls with their pose matrix.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.joml.Matrix4f;

public class ItemRenderer {
    /** One renderStatic call; entity is null for the overload without one. */
    public record Call(@Nullable LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand,
                       Matrix4f pose, MultiBufferSource buffer, @Nullable Level level, int light, int overlay, int seed) {
    }

    private final List<Call> calls = new ArrayList<>();

    /** renderStatic(entity, stack, context, leftHand, pose, buffer, level, light, overlay, seed) */
    public void m_269491_(@Nullable LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack poseStack,
                          MultiBufferSource buffer, @Nullable Level level, int light, int overlay, int seed) {
        if (!stack.m_41619_()) {
            calls.add(new Call(entity, stack, context, leftHand, new Matrix4f(poseStack.m_85850_().m_252922_()), buffer, level, light, overlay, seed));
        }
    }

    /** renderStatic(stack, context, light, overlay, pose, buffer, level, seed) */
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack,
                          MultiBufferSource buffer, @Nullable Level level, int seed) {
        m_269491_(null, stack, context, false, poseStack, buffer, level, light, overlay, seed);
    }

    /** Every recorded call, oldest first. */
    public List<Call> calls() {
        return calls;
    }
}

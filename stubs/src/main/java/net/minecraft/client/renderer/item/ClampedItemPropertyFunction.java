// Stand-in for Minecraft's ClampedItemPropertyFunction: a predicate clamped to 0..1.
package net.minecraft.client.renderer.item;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public interface ClampedItemPropertyFunction extends ItemPropertyFunction {
    /** call: the unclamped value limited to 0..1 */
    @Override
    default float m_141951_(ItemStack stack, @Nullable ClientLevel level, @Nullable LivingEntity entity, int seed) {
        return Math.max(0f, Math.min(1f, m_142187_(stack, level, entity, seed)));
    }

    /** unclampedCall */
    float m_142187_(ItemStack stack, @Nullable ClientLevel level, @Nullable LivingEntity entity, int seed);
}

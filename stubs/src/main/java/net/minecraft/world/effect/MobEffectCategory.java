// Stand-in for Minecraft's MobEffectCategory: effect categories.
package net.minecraft.world.effect;

public enum MobEffectCategory {
    BENEFICIAL, HARMFUL, NEUTRAL
}

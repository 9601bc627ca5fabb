package net.zalsario.mod.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Drunk effect — carries no attribute modifiers of its own.
 */
public class DrunkEffect extends MobEffect {

    /**
     * Category and color come from the caller, and no modifiers are added.
     */
    public DrunkEffect(MobEffectCategory category, int color) {
        super(category, color);
    }
}

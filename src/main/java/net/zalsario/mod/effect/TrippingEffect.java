package net.zalsario.mod.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Tripping status — carries no attribute modifiers.
 */
public class TrippingEffect extends MobEffect {

    // Color: magic purple (0xD624E0)
    public TrippingEffect() {
        // Sets only the category and color; no attribute modifiers are added.
        super(MobEffectCategory.NEUTRAL, 0xD624E0);
    }

}

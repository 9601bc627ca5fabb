/*
 * Neutral green mob effect with two negative MULTIPLY_TOTAL modifiers, on f_22279_ and f_22283_,
 * which apply while it is active.
 */
package net.zalsario.mod.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Stoned cannabis status — slower movement and attack speed.
 */
public class StonedEffect extends MobEffect {

    // Color: green (0x5A8F29)
    public StonedEffect() {
        super(MobEffectCategory.NEUTRAL, 0x5A8F29);
        // -0.20 keeps 80% of the final value, so 0.1 ends at 0.08.
        this.m_19472_(Attributes.f_22279_,
                "c5307b22-870a-4fb4-8b1b-5e6878b273d4",
                -0.20D, AttributeModifier.Operation.MULTIPLY_TOTAL);
        // -0.15 scales the final value by 0.85, so 4.0 becomes 3.4.
        this.m_19472_(Attributes.f_22283_,
                "e264627b-e10c-4ef7-8f55-6677f4ab723b",
                -0.15D, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }

}

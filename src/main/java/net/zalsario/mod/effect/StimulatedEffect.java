/*
 * Beneficial, pale-green mob effect that adds one MULTIPLY_TOTAL modifier to f_22279_ while
 * active.
 */
package net.zalsario.mod.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * BC Stimulated status — slight movement speed increase.
 */
public class StimulatedEffect extends MobEffect {

    // Color: pale green (0x88C070)
    public StimulatedEffect() {
        super(MobEffectCategory.BENEFICIAL, 0x88C070);
        // The 0.12 scales the final value by 1.12, so 0.25 becomes 0.28.
        this.m_19472_(Attributes.f_22279_,
                "a5307b22-870a-4fb4-8b1b-5e6878b273d4",
                0.12D, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }

}

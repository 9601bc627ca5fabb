/*
 * Harmful dark-grey mob effect that lowers three attributes while active, two through
 * MULTIPLY_TOTAL and one through a flat ADDITION.
 */
package net.zalsario.mod.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Withdrawal status — reduced movement speed, attack speed and attack damage.
 */
public class WithdrawalEffect extends MobEffect {

    // Color: lifeless dark gray (0x666666)
    public WithdrawalEffect() {
        super(MobEffectCategory.HARMFUL, 0x666666);
        // -0.20 leaves 80% of the final value, so 0.1 drops to 0.08.
        this.m_19472_(Attributes.f_22279_,
                "d5307b22-870a-4fb4-8b1b-5e6878b273d4",
                -0.20D, AttributeModifier.Operation.MULTIPLY_TOTAL);
        // The flat -3 is added to the base before the multipliers, so a base of 5 drops to 2.
        this.m_19472_(Attributes.f_22281_,
                "c5307b22-870a-4fb4-8b1b-5e6878b273d4",
                -3.0D, AttributeModifier.Operation.ADDITION);
        // Same 0.8 factor as above, so 4.0 becomes 3.2.
        this.m_19472_(Attributes.f_22283_,
                "b564627b-e10c-4ef7-8f55-6677f4ab723b",
                -0.20D, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }

}

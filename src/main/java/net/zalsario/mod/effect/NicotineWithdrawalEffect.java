package net.zalsario.mod.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Nicotine withdrawal status — slows movement and attack speed.
 */
public class NicotineWithdrawalEffect extends MobEffect {

    /**
     * Negative MULTIPLY_TOTAL amounts shrink the final value. -0.10 scales it by 0.9, so 0.10
     * becomes 0.09.
     */
    public NicotineWithdrawalEffect() {
        // 0x8A856B — drab grey-green (nicotine withdrawal color)
        super(MobEffectCategory.HARMFUL, 0x8A856B);

        // -10% movement speed
        this.m_19472_(Attributes.f_22279_,
                "e5307b22-870a-4fb4-8b1b-5e6878b273d4",
                -0.10D, AttributeModifier.Operation.MULTIPLY_TOTAL);
        // -10% attack speed (shakiness)
        this.m_19472_(Attributes.f_22283_,
                "c564627b-e10c-4ef7-8f55-6677f4ab723b",
                -0.10D, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }
}

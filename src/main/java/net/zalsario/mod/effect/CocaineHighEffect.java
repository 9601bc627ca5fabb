package net.zalsario.mod.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Cocaine euphoric high — increases movement speed, attack speed, and attack damage.
 */
public class CocaineHighEffect extends MobEffect {
    // Color: icy white
    public CocaineHighEffect() {
        // The 0.35 MULTIPLY_TOTAL amounts scale final values by 1.35, so 0.10 becomes 0.135. The
        // flat 4 is added before any multiplier on that attribute.
        super(MobEffectCategory.NEUTRAL, 0xFFFFFF);
        // Speed: +35% multiplied (stacks with base speed)
        this.m_19472_(Attributes.f_22279_,
            "f5307b22-870a-4fb4-8b1b-5e6878b273d4",
            0.35D, AttributeModifier.Operation.MULTIPLY_TOTAL);
        // Attack speed: +35%
        this.m_19472_(Attributes.f_22283_,
            "e564627b-e10c-4ef7-8f55-6677f4ab723b",
            0.35D, AttributeModifier.Operation.MULTIPLY_TOTAL);
        // Attack damage: +4 flat
        this.m_19472_(Attributes.f_22281_,
            "d564627b-e10c-4ef7-8f55-6677f4ab723b",
            4.0D, AttributeModifier.Operation.ADDITION);
    }
}

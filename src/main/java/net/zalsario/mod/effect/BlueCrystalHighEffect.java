/*
 * Defines a neutral, electric-blue mob effect whose constructor attaches three attribute
 * modifiers, each keyed by its own UUID, which apply while the effect is active.
 */
package net.zalsario.mod.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Blue Crystal euphoria effect — movement speed, attack speed and attack damage up.
 */
public class BlueCrystalHighEffect extends MobEffect {

    // Color: electric blue (0x00D5FF)
    public BlueCrystalHighEffect() {
        super(MobEffectCategory.NEUTRAL, 0x00D5FF);
        // MULTIPLY_TOTAL with 0.4 scales the final value by 1.4, so 0.1 ends at 0.14.
        this.m_19472_(Attributes.f_22279_,
                "b5307b22-870a-4fb4-8b1b-5e6878b273d4",
                0.4D, AttributeModifier.Operation.MULTIPLY_TOTAL);
        this.m_19472_(Attributes.f_22283_,
                "a564627b-e10c-4ef7-8f55-6677f4ab723b",
                0.4D, AttributeModifier.Operation.MULTIPLY_TOTAL);
        // ADDITION adds 5 to the base value before any multiplier runs, so a base of 1 becomes 6.
        this.m_19472_(Attributes.f_22281_,
                "c564627b-e10c-4ef7-8f55-6677f4ab723b",
                5.0D, AttributeModifier.Operation.ADDITION);
    }
}

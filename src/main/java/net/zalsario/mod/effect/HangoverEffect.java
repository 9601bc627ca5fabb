/*
 * Mob effect with no behaviour of its own, whose category and colour come from the caller.
 */
package net.zalsario.mod.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class HangoverEffect extends MobEffect {

    public HangoverEffect(MobEffectCategory category, int color) {
        super(category, color);
    }
}

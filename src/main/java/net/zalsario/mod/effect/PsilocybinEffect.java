package net.zalsario.mod.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Psilocybin (Magic Mushroom) hallucinogenic status.
 * No speed/HP debuffs.
 */
public class PsilocybinEffect extends MobEffect {

    /**
     * Sets only the category and color; no attribute modifiers are added.
     */
    public PsilocybinEffect() {
        // Color: vivid purple (#9824E0)
        super(MobEffectCategory.NEUTRAL, 0x9824E0);
    }
}

// Stand-in for Minecraft's FoodProperties: nutrition, saturation, always-eat and fast flags, and effects with chances (Forge keeps effects as suppliers).
package net.minecraft.world.food;

import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Pair;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.world.effect.MobEffectInstance;

public class FoodProperties {
    private final int nutrition;
    private final float saturationModifier;
    private final boolean canAlwaysEat;
    private final boolean fastFood;
    private final List<Pair<Supplier<MobEffectInstance>, Float>> effects;

    private FoodProperties(FoodProperties.Builder builder) {
        this.nutrition = builder.nutrition;
        this.saturationModifier = builder.saturationModifier;
        this.canAlwaysEat = builder.canAlwaysEat;
        this.fastFood = builder.fastFood;
        this.effects = ImmutableList.copyOf(builder.effects);
    }

    /** getNutrition */
    public int m_38744_() {
        return nutrition;
    }

    /** getSaturationModifier */
    public float m_38745_() {
        return saturationModifier;
    }

    /** canAlwaysEat */
    public boolean m_38747_() {
        return canAlwaysEat;
    }

    /** isFastFood */
    public boolean m_38748_() {
        return fastFood;
    }

    /** getEffects: each supplier is asked for a fresh instance */
    public List<Pair<MobEffectInstance, Float>> m_38749_() {
        List<Pair<MobEffectInstance, Float>> out = new ArrayList<>();
        for (Pair<Supplier<MobEffectInstance>, Float> e : effects) {
            MobEffectInstance instance = e.getFirst() == null ? null : e.getFirst().get();
            // A pair whose supplier is null, or gives null, is dropped here, unlike Forge, which
            // keeps it as a pair with a null effect.
            if (instance != null) out.add(Pair.of(instance, e.getSecond()));
        }
        return out;
    }

    public static class Builder {
        private int nutrition;
        private float saturationModifier;
        private boolean canAlwaysEat;
        private boolean fastFood;
        private final List<Pair<Supplier<MobEffectInstance>, Float>> effects = new ArrayList<>();

        /** nutrition */
        public FoodProperties.Builder m_38760_(int nutrition) {
            this.nutrition = nutrition;
            return this;
        }

        /** saturationMod */
        public FoodProperties.Builder m_38758_(float saturationModifier) {
            this.saturationModifier = saturationModifier;
            return this;
        }

        /** alwaysEat */
        public FoodProperties.Builder m_38765_() {
            this.canAlwaysEat = true;
            return this;
        }

        /** Forge: effect(Supplier, chance), resolved when eaten */
        public FoodProperties.Builder effect(Supplier<MobEffectInstance> effect, float chance) {
            this.effects.add(Pair.of(effect, chance));
            return this;
        }

        /** build */
        public FoodProperties m_38767_() {
            return new FoodProperties(this);
        }
    }
}

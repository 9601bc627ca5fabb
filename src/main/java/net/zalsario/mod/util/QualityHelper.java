/*
 * Reads, writes and grades a float quality between 0 and 1, kept in a stack's tag under
 * QUALITY_TAG. getQuality returns 0.65 when nothing is stored. setQuality clamps its input and
 * leaves a value near 0.65 unstored, so the two agree on the default. Three thresholds split
 * quality into four tiers. getQualityComponent labels these tiers, and the side-effect checks and
 * scaleDuration turn quality into gameplay values.
 */
package net.zalsario.mod.util;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.zalsario.mod.init.ModItems;

public class QualityHelper {

    public static final String QUALITY_TAG = "Quality";

    /**
     * Tier lower bounds used by getQualityComponent: below 0.40 gets the dirty key, 0.40 the
     * common key, 0.80 the pure key and 0.96 the perfect key.
     */
    public static final float THRESHOLD_DIRTY = 0.40f;
    public static final float THRESHOLD_COMMON = 0.80f;
    public static final float THRESHOLD_PURE = 0.96f;

    public static final float QUALITY_UV_MIN = 0.85f;
    public static final float QUALITY_UV_MAX = 1.0f;

    public static final float QUALITY_NO_UV_MIN = 0.20f;
    public static final float QUALITY_NO_UV_MAX = 0.40f;

    public static final float PURIFICATION_BOOST = 0.18f;

    public static boolean hasQuality(ItemStack stack) {
        if (stack.m_41619_()) return false;
        return stack.m_150930_(ModItems.CANNABIS_BUD.get()) ||
               stack.m_150930_(ModItems.DRIED_CANNABIS_BUD.get()) ||
               stack.m_150930_(ModItems.JOINT.get()) ||
               stack.m_150930_(ModItems.COCA_LEAF.get()) ||
               stack.m_150930_(ModItems.DRIED_COCA_LEAF.get()) ||
               stack.m_150930_(ModItems.COCA_PASTE.get()) ||
               stack.m_150930_(ModItems.COCA_EXTRACT.get()) ||
               stack.m_150930_(ModItems.COCAINE_SOLUTION.get()) ||
               stack.m_150930_(ModItems.COCAINE.get()) ||
               stack.m_150930_(ModItems.BLUE_CRYSTAL_SOLUTION.get()) ||
               stack.m_150930_(ModItems.BLUE_CRYSTAL.get()) ||
               stack.m_150930_(ModItems.BLUE_CRYSTAL_INJECTOR.get()) ||
               stack.m_150930_(ModItems.JIJA.get()) ||
               stack.m_150930_(ModItems.FILLED_POD.get()) ||
               stack.m_150930_(ModItems.LSD_BLOTTER.get()) ||
               stack.m_150930_(ModItems.LYSERGIC_ACID.get()) ||
               stack.m_150930_(ModItems.TOBACCO_LEAF.get()) ||
               stack.m_150930_(ModItems.DRIED_TOBACCO_LEAF.get()) ||
               stack.m_150930_(ModItems.SHREDDED_TOBACCO.get());
    }

    public static boolean isPurificationReagent(ItemStack stack) {
        if (stack.m_41619_()) return false;
        return stack.m_150930_(Items.f_42414_) ||
               stack.m_150930_(Items.f_42413_) ||
               stack.m_150930_(Items.f_42525_) ||
               stack.m_150930_(Items.f_42451_);
    }

    public static float getQuality(ItemStack stack) {
        if (stack.m_41782_() && stack.m_41783_().m_128441_(QUALITY_TAG)) {
            return stack.m_41783_().m_128457_(QUALITY_TAG);
        }
        // The default of 0.65 falls in the 0.40 to below 0.80 tier.
        return 0.65f;
    }

    public static void setQuality(ItemStack stack, float quality) {
        // Clamping comes first, so 1.3 is stored as 1.0 and -0.2 as 0.0.
        quality = Math.max(0f, Math.min(1f, quality));
        // The default quality is not stored; an empty tag is dropped entirely
        if (Math.abs(quality - 0.65f) < 0.001f) {
            if (stack.m_41782_()) {
                stack.m_41783_().m_128473_(QUALITY_TAG);
                // If removing the key leaves the compound with nothing in it (m_128456_), the
                // whole tag is cleared with null.
                if (stack.m_41783_().m_128456_()) {
                    stack.m_41751_(null);
                }
            }
        } else {
            stack.m_41784_().m_128350_(QUALITY_TAG, quality);
        }
    }

    public static float randomQuality(RandomSource random, float min, float max) {
        // Maps the draw d from m_188501_ linearly onto the range. For example, d = 0.5 with bounds
        // 0.85 and 1.0 gives 0.85 + 0.5 × 0.15 = 0.925.
        return min + random.m_188501_() * (max - min);
    }

    public static MutableComponent getQualityComponent(float quality) {
        if (quality >= THRESHOLD_PURE) {
            return Component.m_237115_("quality.zalsario.perfect").m_130940_(ChatFormatting.GOLD);
        } else if (quality >= THRESHOLD_COMMON) {
            return Component.m_237115_("quality.zalsario.pure").m_130940_(ChatFormatting.GREEN);
        } else if (quality >= THRESHOLD_DIRTY) {
            return Component.m_237115_("quality.zalsario.common").m_130940_(ChatFormatting.GRAY);
        } else {
            return Component.m_237115_("quality.zalsario.dirty").m_130940_(ChatFormatting.RED);
        }
    }

    public static int scaleDuration(int baseDuration, float quality) {
        // Duration has a floor at 20% of the base. A base of 600 at quality 0.1 gives max(120, 60)
        // = 120, while quality 0.65 gives 390.
        return Math.max((int)(baseDuration * 0.20f), (int)(baseDuration * quality));
    }

    /**
     * This check and hasMildSideEffects never both hold. This one covers quality below 0.40 and
     * the other covers 0.40 up to below 0.80, so neither applies at 0.80 and above.
     */
    public static boolean hasSideEffects(float quality) {
        return quality < THRESHOLD_DIRTY;
    }

    public static boolean hasMildSideEffects(float quality) {
        return quality >= THRESHOLD_DIRTY && quality < THRESHOLD_COMMON;
    }
}

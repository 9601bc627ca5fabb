// Stand-in for Minecraft's TargetingConditions: range, visibility and custom checks for choosing a target.
package net.minecraft.world.entity.ai.targeting;

import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

public class TargetingConditions {
    private final boolean isCombat;
    private double range = -1.0;
    private boolean checkLineOfSight = true;
    private Predicate<LivingEntity> selector;

    private TargetingConditions(boolean isCombat) {
        this.isCombat = isCombat;
    }

    /** forCombat */
    public static TargetingConditions m_148352_() {
        return new TargetingConditions(true);
    }

    /** range */
    public TargetingConditions m_26883_(double range) {
        this.range = range;
        return this;
    }

    /** selector */
    public TargetingConditions m_26888_(Predicate<LivingEntity> selector) {
        this.selector = selector;
        return this;
    }

    /** test: alive, not the attacker, not a creative or spectator player in combat, the selector, the range and sight */
    public boolean m_26885_(LivingEntity attacker, LivingEntity target) {
        if (attacker == target || !target.m_6084_()) {
            return false;
        }
        if (isCombat && target instanceof Player player && (player.m_5833_() || player.m_7500_())) {
            return false;
        }
        if (selector != null && !selector.test(target)) {
            return false;
        }
        if (attacker != null) {
            if (range >= 0.0 && attacker.m_20280_(target) > range * range) {
                return false;
            }
            if (checkLineOfSight && attacker instanceof Mob && !attacker.m_142582_(target)) {
                return false;
            }
        }
        return true;
    }
}

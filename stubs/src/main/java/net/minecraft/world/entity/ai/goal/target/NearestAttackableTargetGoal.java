// Stand-in for Minecraft's NearestAttackableTargetGoal: every randomInterval ticks on average, target the nearest matching entity.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> targetType;
    protected final int randomInterval;
    protected LivingEntity target;
    /** The range, sight and the given predicate. */
    protected TargetingConditions targetConditions;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach,
                                       Predicate<LivingEntity> targetPredicate) {
        super(mob, mustSee);
        this.targetType = targetType;
        this.randomInterval = m_186073_(randomInterval);
        m_7021_(EnumSet.of(Flag.TARGET));
        this.targetConditions = TargetingConditions.m_148352_().m_26883_(m_7623_()).m_26888_(targetPredicate);
    }

    @Override
    public boolean m_8036_() {
        if (randomInterval > 0 && mob.m_217043_().m_188503_(randomInterval) != 0) {
            return false;
        }
        m_26073_();
        return target != null;
    }

    /** findTarget: the nearest entity of the type in the follow-range box (4 blocks up and down) passing the conditions */
    protected void m_26073_() {
        double range = m_7623_();
        targetConditions.m_26883_(range);
        target = mob.m_9236_().m_6443_(targetType, mob.m_20191_().m_82377_(range, 4.0, range),
                        e -> targetConditions.m_26885_(mob, e))
                .stream().min(Comparator.comparingDouble(e -> e.m_20280_(mob))).orElse(null);
    }

    @Override
    public void m_8056_() {
        mob.m_6710_(target);
        super.m_8056_();
    }
}

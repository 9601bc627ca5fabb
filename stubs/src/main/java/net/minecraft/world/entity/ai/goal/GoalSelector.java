// Stand-in for Minecraft's GoalSelector: runs goals by priority; a flag held by a running goal passes only to a lower priority number.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class GoalSelector {
    private static final WrappedGoal NO_GOAL = new WrappedGoal(Integer.MAX_VALUE, new Goal() {
        @Override
        public boolean m_8036_() {
            return false;
        }
    });

    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();
    private final EnumSet<Goal.Flag> disabledFlags = EnumSet.noneOf(Goal.Flag.class);

    /** addGoal */
    public void m_25352_(int priority, Goal goal) {
        availableGoals.add(new WrappedGoal(priority, goal));
    }

    private boolean containsAnyFlags(WrappedGoal goal) {
        for (Goal.Flag flag : goal.m_7684_()) {
            if (disabledFlags.contains(flag)) {
                return true;
            }
        }
        return false;
    }

    private boolean canReplaceAllFlags(WrappedGoal goal) {
        for (Goal.Flag flag : goal.m_7684_()) {
            if (!lockedFlags.getOrDefault(flag, NO_GOAL).m_26002_(goal)) {
                return false;
            }
        }
        return true;
    }

    /** tick: stop goals that cannot continue, start usable goals whose flags are free or held by a higher number, tick the running ones */
    public void m_25373_() {
        for (WrappedGoal goal : availableGoals) {
            if (goal.m_7620_() && (containsAnyFlags(goal) || !goal.m_8045_())) {
                goal.m_8041_();
            }
        }
        lockedFlags.entrySet().removeIf(entry -> !entry.getValue().m_7620_());
        for (WrappedGoal goal : availableGoals) {
            if (!goal.m_7620_() && !containsAnyFlags(goal) && canReplaceAllFlags(goal) && goal.m_8036_()) {
                for (Goal.Flag flag : goal.m_7684_()) {
                    lockedFlags.getOrDefault(flag, NO_GOAL).m_8041_();
                    lockedFlags.put(flag, goal);
                }
                goal.m_8056_();
            }
        }
        m_186081_(true);
    }

    /** tickRunningGoals: all running goals, or only those that want every tick */
    public void m_186081_(boolean tickAllRunning) {
        for (WrappedGoal goal : availableGoals) {
            if (goal.m_7620_() && (tickAllRunning || goal.m_183429_())) {
                goal.m_8037_();
            }
        }
    }
}

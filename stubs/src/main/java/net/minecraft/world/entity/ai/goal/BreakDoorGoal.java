// Stand-in for Minecraft's BreakDoorGoal: vanilla door breaking; the stand-in has no collisions, so no door ever blocks the mob and it never starts.
package net.minecraft.world.entity.ai.goal;

import java.util.function.Predicate;

import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Mob;

public class BreakDoorGoal extends Goal {
    private final Mob mob;
    private final Predicate<Difficulty> validDifficulties;

    public BreakDoorGoal(Mob mob, Predicate<Difficulty> validDifficulties) {
        this.mob = mob;
        this.validDifficulties = validDifficulties;
    }

    /** canUse: the game needs the mob to bump into a door; without collisions that never happens */
    @Override
    public boolean m_8036_() {
        return false;
    }
}

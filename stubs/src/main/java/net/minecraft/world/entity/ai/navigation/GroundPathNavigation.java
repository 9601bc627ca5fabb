// Stand-in for Minecraft's GroundPathNavigation: walking navigation with the door flags.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class GroundPathNavigation extends PathNavigation {
    private boolean canOpenDoors;
    private boolean canPassDoors = true;

    public GroundPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    /** setCanOpenDoors */
    public void m_26477_(boolean canOpenDoors) {
        this.canOpenDoors = canOpenDoors;
    }

    /** setCanPassDoors */
    public void m_148214_(boolean canPassDoors) {
        this.canPassDoors = canPassDoors;
    }

    /** Whether paths may go through doors the mob opens (the game keeps this in the node evaluator). */
    public boolean canOpenDoors() {
        return canOpenDoors;
    }

    /** Whether paths may go through open doors. */
    public boolean canPassDoors() {
        return canPassDoors;
    }
}

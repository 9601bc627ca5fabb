// Stand-in for Minecraft's Path: a straight path from the mob to one target position (no nodes in between).
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public class Path {
    private final BlockPos target;
    private final Vec3 end;
    private boolean done;

    public Path(BlockPos target, Vec3 end) {
        this.target = target;
        this.end = end;
    }

    /** The exact point the path ends at. */
    public Vec3 getEndPoint() {
        return end;
    }

    /** isDone */
    public boolean m_77392_() {
        return done;
    }

    /** advance: the single leg is walked */
    public void m_77374_() {
        done = true;
    }

    @Override
    public String toString() {
        return "Path(target=" + target + ", done=" + done + ")";
    }
}

// Stand-in for Minecraft's PathNavigation: walks the mob in a straight line toward its target (no path finding, no collisions).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public abstract class PathNavigation {
    /** mob */
    protected final Mob f_26494_;
    /** level */
    protected final Level f_26495_;
    /** path */
    protected Path f_26496_;
    /** speedModifier */
    protected double f_26497_;

    public PathNavigation(Mob mob, Level level) {
        this.f_26494_ = mob;
        this.f_26495_ = level;
    }

    /** moveTo(x, y, z, speed): a fresh straight path to the point */
    public boolean m_26519_(double x, double y, double z, double speed) {
        return m_26536_(new Path(BlockPos.m_274561_(x, y, z), new Vec3(x, y, z)), speed);
    }

    /** moveTo(entity, speed) */
    public boolean m_5624_(Entity entity, double speed) {
        return m_26519_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), speed);
    }

    /** moveTo(path, speed): false for a null path */
    public boolean m_26536_(Path path, double speed) {
        if (path == null) {
            f_26496_ = null;
            return false;
        }
        f_26496_ = path;
        f_26497_ = speed;
        return true;
    }

    /** getPath */
    public Path m_26570_() {
        return f_26496_;
    }

    /** isDone */
    public boolean m_26571_() {
        return f_26496_ == null || f_26496_.m_77392_();
    }

    /** stop */
    public void m_26573_() {
        f_26496_ = null;
        f_26494_.m_20256_(Vec3.f_82478_);
    }

    /**
     * tick: steps toward the path's end by MOVEMENT_SPEED * speedModifier blocks, facing the way it walks; within
     * half a block horizontally (and 1 vertically) the path is done and the mob stands still.
     */
    public void m_7638_() {
        if (m_26571_()) {
            return;
        }
        Vec3 end = f_26496_.getEndPoint();
        Vec3 offset = end.m_82492_(f_26494_.m_20185_(), f_26494_.m_20186_(), f_26494_.m_20189_());
        if (offset.m_165925_() < 0.25 && Math.abs(offset.f_82480_) < 1.0) {
            f_26496_.m_77374_();
            f_26494_.m_20256_(Vec3.f_82478_);
            return;
        }
        double step = f_26494_.m_21133_(Attributes.f_22279_) * f_26497_;
        double length = offset.m_82553_();
        Vec3 motion = length <= step ? offset : offset.m_82490_(step / length);
        f_26494_.m_20256_(motion);
        if (offset.m_165925_() > 1.0E-6) {
            f_26494_.m_146922_((float) (Math.toDegrees(Math.atan2(offset.f_82481_, offset.f_82479_)) - 90.0));
        }
    }
}

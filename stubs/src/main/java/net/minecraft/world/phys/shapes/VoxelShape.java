// Stand-in for Minecraft's VoxelShape: a plain list of boxes in block units (0..1), no voxel grid.
package net.minecraft.world.phys.shapes;

import java.util.List;
import net.minecraft.world.phys.AABB;

public abstract class VoxelShape {
    private final List<AABB> boxes;

    protected VoxelShape(List<AABB> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    /** isEmpty */
    public boolean m_83281_() { return boxes.isEmpty(); }

    /** toAabbs */
    public List<AABB> m_83299_() { return boxes; }

    /** bounds; throws on an empty shape as the game does */
    public AABB m_83215_() {
        if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape.");
        double x0 = 1e9, y0 = 1e9, z0 = 1e9, x1 = -1e9, y1 = -1e9, z1 = -1e9;
        for (AABB b : boxes) {
            x0 = Math.min(x0, b.f_82288_); y0 = Math.min(y0, b.f_82289_); z0 = Math.min(z0, b.f_82290_);
            x1 = Math.max(x1, b.f_82291_); y1 = Math.max(y1, b.f_82292_); z1 = Math.max(z1, b.f_82293_);
        }
        return new AABB(x0, y0, z0, x1, y1, z1);
    }

    @Override
    public String toString() {
        return "VoxelShape" + boxes;
    }
}

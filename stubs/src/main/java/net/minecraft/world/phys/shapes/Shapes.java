// Stand-in for Minecraft's Shapes: builds box-list shapes.
package net.minecraft.world.phys.shapes;

import java.util.List;
import net.minecraft.world.phys.AABB;

public final class Shapes {
    private static final VoxelShape BLOCK = of(List.of(new AABB(0, 0, 0, 1, 1, 1)));
    private static final VoxelShape EMPTY = of(List.of());

    private Shapes() {
    }

    static VoxelShape of(List<AABB> boxes) {
        return new VoxelShape(boxes) { };
    }

    /** block */
    public static VoxelShape m_83144_() { return BLOCK; }

    /** empty */
    public static VoxelShape m_83040_() { return EMPTY; }

    /** box(x1, y1, z1, x2, y2, z2) in block units; an empty shape for a degenerate box */
    public static VoxelShape m_83048_(double x1, double y1, double z1, double x2, double y2, double z2) {
        if (x1 >= x2 || y1 >= y2 || z1 >= z2) return EMPTY;
        return m_166049_(x1, y1, z1, x2, y2, z2);
    }

    /** create(x1, y1, z1, x2, y2, z2) */
    public static VoxelShape m_166049_(double x1, double y1, double z1, double x2, double y2, double z2) {
        if (x1 == 0 && y1 == 0 && z1 == 0 && x2 == 1 && y2 == 1 && z2 == 1) return BLOCK;
        return of(List.of(new AABB(x1, y1, z1, x2, y2, z2)));
    }
}

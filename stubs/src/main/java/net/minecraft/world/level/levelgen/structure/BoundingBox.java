// Stand-in for Minecraft's BoundingBox: an inclusive block box.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.Vec3i;

public class BoundingBox {
    private final int minX, minY, minZ, maxX, maxY, maxZ;

    public BoundingBox(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        // Inverted bounds are swapped silently here; the game logs an error before swapping.
        this.minX = Math.min(minX, maxX);
        this.minY = Math.min(minY, maxY);
        this.minZ = Math.min(minZ, maxZ);
        this.maxX = Math.max(minX, maxX);
        this.maxY = Math.max(minY, maxY);
        this.maxZ = Math.max(minZ, maxZ);
    }

    /** isInside */
    public boolean m_71051_(Vec3i pos) {
        return pos.m_123341_() >= minX && pos.m_123341_() <= maxX && pos.m_123343_() >= minZ && pos.m_123343_() <= maxZ
                && pos.m_123342_() >= minY && pos.m_123342_() <= maxY;
    }

    /** The smallest box holding both. */
    public BoundingBox encapsulate(BoundingBox o) {
        // A new box is returned and both inputs stay unchanged; the game's version widens this box
        // in place and returns it.
        return new BoundingBox(Math.min(minX, o.minX), Math.min(minY, o.minY), Math.min(minZ, o.minZ),
                Math.max(maxX, o.maxX), Math.max(maxY, o.maxY), Math.max(maxZ, o.maxZ));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BoundingBox b && minX == b.minX && minY == b.minY && minZ == b.minZ && maxX == b.maxX && maxY == b.maxY && maxZ == b.maxZ;
    }

    @Override
    public int hashCode() { return java.util.Objects.hash(minX, minY, minZ, maxX, maxY, maxZ); }

    @Override
    public String toString() { return "BoundingBox{min=[" + minX + ", " + minY + ", " + minZ + "], max=[" + maxX + ", " + maxY + ", " + maxZ + "]}"; }
}

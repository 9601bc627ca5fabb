// Stand-in for Minecraft's Vec3i: an immutable integer triple.
package net.minecraft.core;

public class Vec3i implements Comparable<Vec3i> {
    /**
     * Final, with no setters, unlike the game's Vec3i; every method here reads through the
     * getters, which MutableBlockPos overrides.
     */
    private final int x;
    private final int y;
    private final int z;

    public Vec3i(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** getX */
    public int m_123341_() { return x; }
    /** getY */
    public int m_123342_() { return y; }
    /** getZ */
    public int m_123343_() { return z; }

    /** distSqr */
    public double m_123331_(Vec3i other) {
        double dx = m_123341_() - other.m_123341_(), dy = m_123342_() - other.m_123342_(), dz = m_123343_() - other.m_123343_();
        return dx * dx + dy * dy + dz * dz;
    }

    /** toShortString */
    public String m_123344_() {
        return m_123341_() + ", " + m_123342_() + ", " + m_123343_();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Vec3i v)) return false;
        return m_123341_() == v.m_123341_() && m_123342_() == v.m_123342_() && m_123343_() == v.m_123343_();
    }

    @Override
    public int hashCode() {
        return (m_123342_() + m_123343_() * 31) * 31 + m_123341_();
    }

    @Override
    public int compareTo(Vec3i o) {
        if (m_123342_() != o.m_123342_()) return Integer.compare(m_123342_(), o.m_123342_());
        if (m_123343_() != o.m_123343_()) return Integer.compare(m_123343_(), o.m_123343_());
        return Integer.compare(m_123341_(), o.m_123341_());
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{x=" + m_123341_() + ", y=" + m_123342_() + ", z=" + m_123343_() + "}";
    }
}

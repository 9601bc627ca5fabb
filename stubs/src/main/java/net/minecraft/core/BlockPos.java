// Stand-in for Minecraft's BlockPos: an immutable block position, with a mutable variant.
package net.minecraft.core;

import java.util.Iterator;
import java.util.NoSuchElementException;
import net.minecraft.world.phys.Vec3;

public class BlockPos extends Vec3i {
    public static final BlockPos f_121853_ = new BlockPos(0, 0, 0);

    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public BlockPos(Vec3i v) {
        this(v.m_123341_(), v.m_123342_(), v.m_123343_());
    }

    /** containing(x, y, z) */
    public static BlockPos m_274561_(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** containing(Position) */
    public static BlockPos m_274446_(Vec3 v) {
        return m_274561_(v.f_82479_, v.f_82480_, v.f_82481_);
    }

    /** offset(dx, dy, dz) */
    public BlockPos m_7918_(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(m_123341_() + dx, m_123342_() + dy, m_123343_() + dz);
    }

    /** above */
    public BlockPos m_7494_() { return m_5484_(Direction.UP, 1); }
    /** above(n) */
    public BlockPos m_6630_(int n) { return m_5484_(Direction.UP, n); }
    /** below */
    public BlockPos m_7495_() { return m_5484_(Direction.DOWN, 1); }
    /** north */
    public BlockPos m_122012_() { return m_5484_(Direction.NORTH, 1); }
    /** south */
    public BlockPos m_122019_() { return m_5484_(Direction.SOUTH, 1); }
    /** west */
    public BlockPos m_122024_() { return m_5484_(Direction.WEST, 1); }
    /** east */
    public BlockPos m_122029_() { return m_5484_(Direction.EAST, 1); }

    /** relative(Direction) */
    public BlockPos m_121945_(Direction d) { return m_5484_(d, 1); }

    /** relative(Direction, n) */
    public BlockPos m_5484_(Direction d, int n) {
        return n == 0 ? this : new BlockPos(m_123341_() + d.m_122429_() * n, m_123342_() + d.m_122430_() * n, m_123343_() + d.m_122431_() * n);
    }

    /** immutable */
    public BlockPos m_7949_() { return this; }

    /** betweenClosed: every position in the box, x fastest, then y... (the game reuses one mutable cursor; call immutable to keep one) */
    public static Iterable<BlockPos> m_121940_(BlockPos a, BlockPos b) {
        int x0 = Math.min(a.m_123341_(), b.m_123341_()), y0 = Math.min(a.m_123342_(), b.m_123342_()), z0 = Math.min(a.m_123343_(), b.m_123343_());
        int x1 = Math.max(a.m_123341_(), b.m_123341_()), y1 = Math.max(a.m_123342_(), b.m_123342_()), z1 = Math.max(a.m_123343_(), b.m_123343_());
        int sx = x1 - x0 + 1, sy = y1 - y0 + 1, sz = z1 - z0 + 1;
        long total = (long) sx * sy * sz;
        return () -> new Iterator<>() {
            private final MutableBlockPos cursor = new MutableBlockPos();
            private long index;

            @Override
            public boolean hasNext() { return index < total; }

            @Override
            public BlockPos next() {
                if (index >= total) throw new NoSuchElementException();
                int ix = (int) (index % sx);
                int iy = (int) ((index / sx) % sy);
                int iz = (int) (index / sx / sy);
                index++;
                return cursor.m_122178_(x0 + ix, y0 + iy, z0 + iz);
            }
        };
    }

    /** Mutable cursor; equality and hashing follow the current coordinates. */
    public static class MutableBlockPos extends BlockPos {
        /**
         * Holds the cursor's coordinates; the inherited fields stay 0, whereas the game's mutable
         * position writes the inherited fields.
         */
        private int mx;
        private int my;
        private int mz;

        public MutableBlockPos() {
            this(0, 0, 0);
        }

        public MutableBlockPos(int x, int y, int z) {
            super(0, 0, 0);
            this.mx = x;
            this.my = y;
            this.mz = z;
        }

        public MutableBlockPos(double x, double y, double z) {
            this((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
        }

        @Override public int m_123341_() { return mx; }
        @Override public int m_123342_() { return my; }
        @Override public int m_123343_() { return mz; }

        /** set(x, y, z) */
        public MutableBlockPos m_122178_(int x, int y, int z) {
            mx = x; my = y; mz = z;
            return this;
        }

        /** setY */
        public MutableBlockPos m_142448_(int y) { my = y; return this; }

        /** move(Direction) */
        public MutableBlockPos m_122173_(Direction d) {
            return m_122175_(d, 1);
        }

        /** move(Direction, n) */
        public MutableBlockPos m_122175_(Direction d, int n) {
            return m_122178_(mx + d.m_122429_() * n, my + d.m_122430_() * n, mz + d.m_122431_() * n);
        }

        @Override
        public BlockPos m_7949_() {
            return new BlockPos(mx, my, mz);
        }

        @Override
        public BlockPos m_7918_(int dx, int dy, int dz) {
            return new BlockPos(mx + dx, my + dy, mz + dz);
        }

        @Override
        public BlockPos m_5484_(Direction d, int n) {
            return new BlockPos(mx + d.m_122429_() * n, my + d.m_122430_() * n, mz + d.m_122431_() * n);
        }
    }
}

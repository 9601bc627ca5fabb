// Stand-in for Minecraft's Direction: the six block faces with their axes and unit steps.
package net.minecraft.core;

import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
    DOWN(1, "down", Axis.Y, 0, -1, 0),
    UP(0, "up", Axis.Y, 0, 1, 0),
    NORTH(3, "north", Axis.Z, 0, 0, -1),
    SOUTH(2, "south", Axis.Z, 0, 0, 1),
    WEST(5, "west", Axis.X, -1, 0, 0),
    EAST(4, "east", Axis.X, 1, 0, 0);

    private static final Direction[] BY_2D = {SOUTH, WEST, NORTH, EAST};

    private final int oppositeIndex;
    private final String name;
    private final Axis axis;
    private final int stepX;
    private final int stepY;
    private final int stepZ;

    /**
     * Unlike the game's constructor, takes no 3D or 2D data values or axis direction;
     * oppositeIndex is read as an index into values(), so the constants must stay in the order
     * DOWN, UP, NORTH, SOUTH, WEST, EAST.
     */
    Direction(int oppositeIndex, String name, Axis axis, int stepX, int stepY, int stepZ) {
        this.oppositeIndex = oppositeIndex;
        this.name = name;
        this.axis = axis;
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
    }

    /** getAxis */
    public Axis m_122434_() { return axis; }
    /** getOpposite */
    public Direction m_122424_() { return values()[oppositeIndex]; }
    /** getStepX */
    public int m_122429_() { return stepX; }
    /** getStepY */
    public int m_122430_() { return stepY; }
    /** getStepZ */
    public int m_122431_() { return stepZ; }

    /** getClockWise (seen from above): NORTH -> EAST -> SOUTH -> WEST */
    public Direction m_122427_() {
        return switch (this) {
            case NORTH -> EAST;
            case EAST -> SOUTH;
            case SOUTH -> WEST;
            case WEST -> NORTH;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }

    /** getCounterClockWise */
    public Direction m_122428_() {
        return switch (this) {
            case NORTH -> WEST;
            case WEST -> SOUTH;
            case SOUTH -> EAST;
            case EAST -> NORTH;
            default -> throw new IllegalStateException("Unable to get CCW facing of " + this);
        };
    }

    /** from2DDataValue */
    public static Direction m_122407_(int value) {
        return BY_2D[Math.abs(value % 4)];
    }

    /** fromYRot: the horizontal direction a yaw (degrees) points at */
    public static Direction m_122364_(double yRot) {
        return m_122407_((int) Math.floor(yRot / 90.0 + 0.5) & 3);
    }

    @Override
    public String m_7912_() { return name; }

    @Override
    public String toString() { return name; }

    public enum Axis implements StringRepresentable {
        X("x"), Y("y"), Z("z");

        private final String name;

        Axis(String name) {
            this.name = name;
        }

        @Override
        public String m_7912_() { return name; }

        @Override
        public String toString() { return name; }
    }
}

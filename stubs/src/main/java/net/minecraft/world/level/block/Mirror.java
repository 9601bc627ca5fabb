// Stand-in for Minecraft's Mirror: reflections across the X or Z axis.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Mirror {
    NONE, LEFT_RIGHT, FRONT_BACK;

    /** getRotation(Direction): the half turn a facing needs under this mirror */
    public Rotation m_54846_(Direction d) {
        Direction.Axis axis = d.m_122434_();
        return (this == LEFT_RIGHT && axis == Direction.Axis.Z) || (this == FRONT_BACK && axis == Direction.Axis.X)
                ? Rotation.CLOCKWISE_180 : Rotation.NONE;
    }

    /** mirror(Direction) */
    public Direction m_54848_(Direction d) {
        if (this == FRONT_BACK && d.m_122434_() == Direction.Axis.X) return d.m_122424_();
        if (this == LEFT_RIGHT && d.m_122434_() == Direction.Axis.Z) return d.m_122424_();
        return d;
    }
}

// Stand-in for Mojang's Axis: rotations about the unit axes as JOML quaternions.
package com.mojang.math;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {
    /** XN */
    Axis f_252495_ = rad -> new Quaternionf().rotationX(-rad);
    /** XP */
    Axis f_252529_ = rad -> new Quaternionf().rotationX(rad);
    /** YN */
    Axis f_252392_ = rad -> new Quaternionf().rotationY(-rad);
    /** YP */
    Axis f_252436_ = rad -> new Quaternionf().rotationY(rad);
    /** ZN */
    Axis f_252393_ = rad -> new Quaternionf().rotationZ(-rad);
    /** ZP */
    Axis f_252403_ = rad -> new Quaternionf().rotationZ(rad);

    /** rotation (radians) */
    Quaternionf m_252961_(float radians);

    /** rotationDegrees */
    default Quaternionf m_252977_(float degrees) {
        return m_252961_((float) Math.toRadians(degrees));
    }
}

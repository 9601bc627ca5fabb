// Stand-in for Mojang's Axis: rotations about the unit axes as JOML quaternions.
package com.mojang.math;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {
    /** XP */
    Axis f_252529_ = rad -> new Quaternionf().rotationX(rad);
    /** YP */
    Axis f_252436_ = rad -> new Quaternionf().rotationY(rad);
    /** ZP */
    Axis f_252403_ = rad -> new Quaternionf().rotationZ(rad);

    /** rotation (radians) */
    Quaternionf m_252961_(float radians);

    /** rotationDegrees */
    default Quaternionf m_252977_(float degrees) {
        return m_252961_((float) Math.toRadians(degrees));
    }
}

// Stand-in for Minecraft's camera: position and angles, no frustum.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private Vec3 position = new Vec3(0, 0, 0);
    private float xRot;
    private float yRot;

    /** setup: eye position and angles of the entity */
    public void m_90575_(Entity entity) {
        this.position = new Vec3(entity.m_20185_(), entity.m_20188_(), entity.m_20189_());
        this.xRot = entity.m_146909_();
        this.yRot = entity.m_146908_();
    }

    /** setRotation */
    public void m_90572_(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
    }

    /** getPosition */
    public Vec3 m_90583_() {
        return position;
    }

    /** getXRot */
    public float m_90589_() {
        return xRot;
    }

    /** getYRot */
    public float m_90590_() {
        return yRot;
    }
}

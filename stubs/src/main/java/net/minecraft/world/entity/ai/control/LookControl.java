// Stand-in for Minecraft's LookControl: remembers where a mob wants to look and turns its head and pitch there.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class LookControl {
    /** mob */
    protected final Mob f_24937_;
    protected float yMaxRotSpeed;
    protected float xMaxRotAngle;
    protected int lookAtCooldown;
    protected double wantedX;
    protected double wantedY;
    protected double wantedZ;

    public LookControl(Mob mob) {
        this.f_24937_ = mob;
    }

    /** setLookAt(x, y, z) with the mob's default turn speeds */
    public void m_24946_(double x, double y, double z) {
        m_24950_(x, y, z, 10.0F, 40.0F);
    }

    /** setLookAt(x, y, z, yMaxRotSpeed, xMaxRotAngle) */
    public void m_24950_(double x, double y, double z, float yMaxRotSpeed, float xMaxRotAngle) {
        this.wantedX = x;
        this.wantedY = y;
        this.wantedZ = z;
        this.yMaxRotSpeed = yMaxRotSpeed;
        this.xMaxRotAngle = xMaxRotAngle;
        this.lookAtCooldown = 2;
    }

    /** tick: turns the head toward the wanted point by at most the set speeds */
    public void m_8128_() {
        if (lookAtCooldown <= 0) {
            return;
        }
        --lookAtCooldown;
        double dx = wantedX - f_24937_.m_20185_();
        double dy = wantedY - f_24937_.m_20188_();
        double dz = wantedZ - f_24937_.m_20189_();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        if (Math.abs(dy) > 1.0E-5 || horizontal > 1.0E-5) {
            float wantedYRot = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0);
            float wantedXRot = (float) -Math.toDegrees(Math.atan2(dy, horizontal));
            f_24937_.m_5616_(rotateTowards(f_24937_.m_6080_(), wantedYRot, yMaxRotSpeed));
            f_24937_.m_146926_(rotateTowards(f_24937_.m_146909_(), wantedXRot, xMaxRotAngle));
        }
    }

    private static float rotateTowards(float from, float to, float maxDelta) {
        float delta = ((to - from) % 360.0F + 540.0F) % 360.0F - 180.0F;
        return from + Math.max(-maxDelta, Math.min(maxDelta, delta));
    }
}

// Stand-in for Minecraft's AreaEffectCloud: a lingering cloud's particle, radius and lifetime.
package net.minecraft.world.entity;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.level.Level;

/**
 * Holds a lingering cloud's particle, radius and timers; each server tick may resize the cloud or
 * discard it.
 */
public class AreaEffectCloud extends Entity {
    private ParticleOptions particle = ParticleTypes.ENTITY_EFFECT;
    private float radius;
    private float radiusOnUse;
    private float radiusPerTick;
    private int duration = 600;
    private int waitTime = 20;

    public AreaEffectCloud(EntityType<? extends AreaEffectCloud> type, Level level) {
        super(type, level);
        m_19712_(3.0F);
    }

    public AreaEffectCloud(Level level, double x, double y, double z) {
        this(EntityType.f_20476_, level);
        m_6034_(x, y, z);
    }

    /** getParticle */
    public ParticleOptions m_19745_() {
        return particle;
    }

    /** setParticle */
    public void m_19724_(ParticleOptions particle) {
        this.particle = particle;
    }

    /** getRadius */
    public float m_19743_() {
        return radius;
    }

    /** setRadius: the bounding box follows (width twice the radius) */
    public void m_19712_(float radius) {
        this.radius = radius;
        m_6034_(m_20185_(), m_20186_(), m_20189_());
    }

    @Override
    public float m_20205_() {
        return radius * 2.0F;
    }

    @Override
    public float m_20206_() {
        return 0.5F;
    }

    /** setRadiusOnUse */
    public void m_19732_(float radiusOnUse) {
        this.radiusOnUse = radiusOnUse;
    }

    /** setRadiusPerTick */
    public void m_19738_(float radiusPerTick) {
        this.radiusPerTick = radiusPerTick;
    }

    /** getDuration */
    public int m_19748_() {
        return duration;
    }

    /** setDuration */
    public void m_19734_(int duration) {
        this.duration = duration;
    }

    /** setWaitTime */
    public void m_19740_(int waitTime) {
        this.waitTime = waitTime;
    }

    /** isWaiting */
    public boolean m_19747_() {
        return f_19797_ < waitTime;
    }

    /** tick (server): expires after waitTime + duration; after the wait the radius grows by radiusPerTick, gone below 0.5 */
    @Override
    public void m_8119_() {
        // Minecraft's clouds also give their potion effects to living entities inside them; this
        // stub's tick only counts time, resizes and discards.
        super.m_8119_();
        if (m_9236_().m_5776_()) {
            return;
        }
        if (f_19797_ >= waitTime + duration) {
            m_146870_();
            return;
        }
        if (m_19747_()) {
            return;
        }
        if (radiusPerTick != 0.0F) {
            float newRadius = radius + radiusPerTick;
            if (newRadius < 0.5F) {
                m_146870_();
                return;
            }
            m_19712_(newRadius);
        }
    }
}

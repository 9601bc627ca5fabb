// Stand-in for Minecraft's Particle: position, velocity, age and colour fields with a plain tick.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;

public abstract class Particle {
    /** level */
    protected final ClientLevel f_107208_;
    /** xo */
    protected double f_107209_;
    /** yo */
    protected double f_107210_;
    /** zo */
    protected double f_107211_;
    /** x */
    protected double f_107212_;
    /** y */
    protected double f_107213_;
    /** z */
    protected double f_107214_;
    /** xd */
    protected double f_107215_;
    /** yd */
    protected double f_107216_;
    /** zd */
    protected double f_107217_;
    /** hasPhysics */
    protected boolean f_107219_ = true;
    /** removed */
    protected boolean f_107220_;
    /** random */
    protected final RandomSource f_107223_ = RandomSource.m_216327_();
    /** age */
    protected int f_107224_;
    /** lifetime */
    protected int f_107225_;
    /** gravity */
    protected float f_107226_;
    /** rCol */
    protected float f_107227_ = 1f;
    /** gCol */
    protected float f_107228_ = 1f;
    /** bCol */
    protected float f_107229_ = 1f;
    /** alpha */
    protected float f_107230_ = 1f;
    /** friction */
    protected float f_172258_ = 0.98f;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.f_107208_ = level;
        m_107264_(x, y, z);
        this.f_107209_ = x;
        this.f_107210_ = y;
        this.f_107211_ = z;
        this.f_107225_ = (int) (4f / (f_107223_.m_188501_() * 0.9f + 0.1f));
    }

    /** The given velocity plus a small random spread on each axis. */
    public Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this(level, x, y, z);
        this.f_107215_ = xd + (f_107223_.m_188501_() * 2f - 1f) * 0.4f * 0.1f;
        this.f_107216_ = yd + (f_107223_.m_188501_() * 2f - 1f) * 0.4f * 0.1f;
        this.f_107217_ = zd + (f_107223_.m_188501_() * 2f - 1f) * 0.4f * 0.1f;
    }

    /** setPos */
    public void m_107264_(double x, double y, double z) {
        this.f_107212_ = x;
        this.f_107213_ = y;
        this.f_107214_ = z;
    }

    /** tick: age, gravity, move, friction */
    public void m_5989_() {
        f_107209_ = f_107212_;
        f_107210_ = f_107213_;
        f_107211_ = f_107214_;
        if (f_107224_++ >= f_107225_) {
            m_107274_();
            return;
        }
        f_107216_ -= 0.04 * f_107226_;
        m_6257_(f_107215_, f_107216_, f_107217_);
        f_107215_ *= f_172258_;
        f_107216_ *= f_172258_;
        f_107217_ *= f_172258_;
    }

    /** move: straight, no block collision in the stand-in */
    public void m_6257_(double dx, double dy, double dz) {
        m_107264_(f_107212_ + dx, f_107213_ + dy, f_107214_ + dz);
    }

    /** remove */
    public void m_107274_() {
        this.f_107220_ = true;
    }

    /** isAlive */
    public boolean m_107276_() {
        return !f_107220_;
    }

    /** getLifetime */
    public int m_107273_() {
        return f_107225_;
    }

    /** getRenderType */
    public abstract ParticleRenderType m_7556_();
}

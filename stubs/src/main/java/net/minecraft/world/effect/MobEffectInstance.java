// Stand-in for Minecraft's MobEffectInstance: an effect with duration (-1 for ever), amplifier and the vanilla update rules.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

/**
 * Tracks one effect's duration, amplifier and display flags. When update merges in a stronger
 * application, the longer, weaker one is kept in a chain of hidden instances. These tick down
 * alongside and take over when this one runs out.
 */
public class MobEffectInstance implements Comparable<MobEffectInstance> {
    private static final int INFINITE_DURATION = -1;

    private final MobEffect effect;
    private int duration;
    private int amplifier;
    private boolean ambient;
    private boolean visible;
    private boolean showIcon;
    private MobEffectInstance hiddenEffect;

    public MobEffectInstance(MobEffect effect, int duration) {
        this(effect, duration, 0);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this(effect, duration, amplifier, ambient, visible, visible);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this(effect, duration, amplifier, ambient, visible, showIcon, null);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon,
                             MobEffectInstance hiddenEffect) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.visible = visible;
        this.showIcon = showIcon;
        this.hiddenEffect = hiddenEffect;
    }

    public MobEffectInstance(MobEffectInstance other) {
        this.effect = other.effect;
        setDetailsFrom(other);
    }

    private void setDetailsFrom(MobEffectInstance other) {
        this.duration = other.duration;
        this.amplifier = other.amplifier;
        this.ambient = other.ambient;
        this.visible = other.visible;
        this.showIcon = other.showIcon;
    }

    /** getEffect */
    public MobEffect m_19544_() {
        return effect;
    }

    /** getDuration */
    public int m_19557_() {
        return duration;
    }

    /** getAmplifier */
    public int m_19564_() {
        return amplifier;
    }

    /** isInfiniteDuration */
    public boolean m_267633_() {
        return duration == INFINITE_DURATION;
    }

    private boolean hasRemainingDuration() {
        return m_267633_() || duration > 0;
    }

    private boolean isShorterDurationThan(MobEffectInstance other) {
        return !m_267633_() && (duration < other.duration || other.m_267633_());
    }

    /** update: a stronger amplifier replaces (the weaker, longer one is kept hidden); the same amplifier extends */
    public boolean m_19558_(MobEffectInstance other) {
        // No check is made that both instances hold the same effect, while Minecraft's method logs
        // a warning when they differ.
        boolean changed = false;
        if (other.amplifier > amplifier) {
            if (other.isShorterDurationThan(this)) {
                MobEffectInstance oldHidden = hiddenEffect;
                hiddenEffect = new MobEffectInstance(this);
                hiddenEffect.hiddenEffect = oldHidden;
            }
            amplifier = other.amplifier;
            duration = other.duration;
            changed = true;
        } else if (isShorterDurationThan(other)) {
            if (other.amplifier == amplifier) {
                duration = other.duration;
                changed = true;
            } else if (hiddenEffect == null) {
                hiddenEffect = new MobEffectInstance(other);
            } else {
                hiddenEffect.m_19558_(other);
            }
        }
        if (!other.ambient && ambient || changed) {
            ambient = other.ambient;
            changed = true;
        }
        if (other.visible != visible) {
            visible = other.visible;
            changed = true;
        }
        if (other.showIcon != showIcon) {
            showIcon = other.showIcon;
            changed = true;
        }
        return changed;
    }

    /** tick: applies the effect when due, counts down; a hidden weaker effect takes over at 0. False once expired. */
    public boolean m_19552_(LivingEntity entity, Runnable onHiddenTakeOver) {
        if (hasRemainingDuration()) {
            int clock = m_267633_() ? entity.f_19797_ : duration;
            if (effect.m_6584_(clock, amplifier)) {
                effect.m_6742_(entity, amplifier);
            }
            tickDownDuration();
            if (duration == 0 && hiddenEffect != null) {
                setDetailsFrom(hiddenEffect);
                hiddenEffect = hiddenEffect.hiddenEffect;
                onHiddenTakeOver.run();
            }
        }
        return hasRemainingDuration();
    }

    private void tickDownDuration() {
        if (hiddenEffect != null) {
            hiddenEffect.tickDownDuration();
        }
        if (!m_267633_()) {
            --duration;
        }
    }

    /** getDescriptionId */
    public String m_19576_() {
        return effect.m_19481_();
    }

    @Override
    public int compareTo(MobEffectInstance other) {
        // Orders by duration alone, longest first, while Minecraft's ordering also weighs
        // ambience, infinite duration and effect colour.
        return Integer.compare(other.duration, duration);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MobEffectInstance other && effect == other.effect && duration == other.duration
                && amplifier == other.amplifier && ambient == other.ambient;
    }

    @Override
    public int hashCode() {
        return ((effect.hashCode() * 31 + duration) * 31 + amplifier) * 31 + (ambient ? 1 : 0);
    }

    @Override
    public String toString() {
        String s = m_19576_() + (amplifier > 0 ? " x " + (amplifier + 1) : "") + ", Duration: "
                + (m_267633_() ? "infinite" : String.valueOf(duration));
        // Minecraft's text also adds notes when particles or the icon are hidden.
        return s;
    }
}

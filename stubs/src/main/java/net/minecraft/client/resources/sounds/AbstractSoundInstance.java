// Stand-in for Minecraft's AbstractSoundInstance: sound id, volume, pitch.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public abstract class AbstractSoundInstance implements SoundInstance {
    /** location */
    protected final ResourceLocation f_119570_;
    /** volume */
    protected float f_119573_ = 1f;
    /** pitch */
    protected float f_119574_ = 1f;

    /**
     * Unlike the game's constructor, takes no source category or random source.
     */
    protected AbstractSoundInstance(SoundEvent sound) {
        this.f_119570_ = sound.m_11660_();
    }

    @Override
    public ResourceLocation m_7904_() {
        return f_119570_;
    }

    @Override
    public float m_7769_() {
        return f_119573_;
    }

    @Override
    public float m_7783_() {
        return f_119574_;
    }
}

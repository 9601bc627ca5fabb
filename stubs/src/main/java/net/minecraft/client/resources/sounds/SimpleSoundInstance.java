// Stand-in for Minecraft's SimpleSoundInstance.
package net.minecraft.client.resources.sounds;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;

public class SimpleSoundInstance extends AbstractSoundInstance {
    public SimpleSoundInstance(SoundEvent sound, float volume, float pitch) {
        super(sound);
        this.f_119573_ = volume;
        this.f_119574_ = pitch;
    }

    /** forUI(Holder, pitch): volume 0.25 */
    public static SimpleSoundInstance m_263171_(Holder<SoundEvent> sound, float pitch) {
        // Unlike the game's, sets no MASTER category or attenuation.
        return new SimpleSoundInstance(sound.m_203334_(), 0.25f, pitch);
    }
}

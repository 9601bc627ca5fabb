// Stand-in for Minecraft's SoundManager: records the sounds played, no audio.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    private final List<SoundInstance> played = new ArrayList<>();

    /** play */
    public void m_120367_(SoundInstance sound) {
        played.add(sound);
    }

    /** Every sound played, oldest first. */
    public List<SoundInstance> played() {
        return played;
    }
}

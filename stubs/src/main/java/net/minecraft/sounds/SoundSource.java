// Stand-in for Minecraft's SoundSource: sound categories.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS, HOSTILE, NEUTRAL, PLAYERS, AMBIENT
}

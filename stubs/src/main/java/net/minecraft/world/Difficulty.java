// Stand-in for Minecraft's Difficulty: the difficulty levels in use.
package net.minecraft.world;

public enum Difficulty {
    NORMAL
}

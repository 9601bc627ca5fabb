// Stand-in for Minecraft's Abilities: the player's creative and invulnerability flags.
package net.minecraft.world.entity.player;

public class Abilities {
    /** invulnerable */
    public boolean f_35934_;
    /** instabuild (creative) */
    public boolean f_35937_;
}

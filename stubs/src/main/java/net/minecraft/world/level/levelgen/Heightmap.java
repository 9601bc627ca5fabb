// Stand-in for Minecraft's Heightmap: only the kinds of height a level can be asked for.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types {
        WORLD_SURFACE_WG
    }
}

// Stand-in for Minecraft's Heightmap: only the kinds of height a level can be asked for.
package net.minecraft.world.level.levelgen;

import net.minecraft.util.StringRepresentable;

public class Heightmap {
    public enum Types implements StringRepresentable {
        WORLD_SURFACE_WG("WORLD_SURFACE_WG"),
        WORLD_SURFACE("WORLD_SURFACE"),
        OCEAN_FLOOR_WG("OCEAN_FLOOR_WG"),
        OCEAN_FLOOR("OCEAN_FLOOR"),
        MOTION_BLOCKING("MOTION_BLOCKING"),
        MOTION_BLOCKING_NO_LEAVES("MOTION_BLOCKING_NO_LEAVES");

        private final String serializationKey;

        Types(String serializationKey) { this.serializationKey = serializationKey; }

        @Override
        public String m_7912_() { return serializationKey; }
    }
}

// Stand-in for Minecraft's LevelChunk: a chunk view of a level (the level stores the blocks).
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.Level;

public class LevelChunk extends ChunkAccess {
    public LevelChunk(Level level, int chunkX, int chunkZ) {
        super(chunkX, chunkZ);
    }
}

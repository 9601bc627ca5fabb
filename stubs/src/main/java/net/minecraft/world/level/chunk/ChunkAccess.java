// Stand-in for Minecraft's ChunkAccess: a chunk's coordinates (blocks live in the level's own storage).
package net.minecraft.world.level.chunk;

public abstract class ChunkAccess {
    protected final int chunkX;
    protected final int chunkZ;

    protected ChunkAccess(int chunkX, int chunkZ) {
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
    }

    public int chunkX() { return chunkX; }

    public int chunkZ() { return chunkZ; }
}

// Stand-in for Minecraft's FlatLevelSource: the plain chunk generator the stand-in's levels use.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.chunk.ChunkGenerator;

public class FlatLevelSource extends ChunkGenerator {
    public FlatLevelSource() {}
}

// Stand-in for Minecraft's StructureManager: looks structures up among the starts the chunk generator holds.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public class StructureManager {
    private final ChunkGenerator generator;

    public StructureManager(ChunkGenerator generator) {
        this.generator = generator;
    }

    /** getStructureAt: the start of that structure whose box holds pos, else INVALID_START */
    public StructureStart m_220494_(BlockPos pos, Structure structure) {
        for (StructureStart start : generator.getStructureStarts()) {
            if (start.m_226861_() == structure && start.m_73603_() && start.m_73601_().m_71051_(pos)) return start;
        }
        return StructureStart.INVALID_START;
    }
}

// Stand-in for Minecraft's ChunkGenerator: no terrain; keeps the structure starts the host places and searches them.
package net.minecraft.world.level.chunk;

import com.mojang.datafixers.util.Pair;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public abstract class ChunkGenerator {
    private final List<StructureStart> structureStarts = new ArrayList<>();

    /** Records a generated structure start (what world generation would have produced). */
    public void addStructureStart(StructureStart start) { structureStarts.add(start); }

    public List<StructureStart> getStructureStarts() { return Collections.unmodifiableList(structureStarts); }

    /**
     * findNearestMapStructure: the placed start of one of the structures nearest to pos, within radius
     * chunks on both axes, as (its locate position = chunk's corner block at y 0, the structure's holder);
     * null if none. skipKnown is not modelled (no exploration state).
     */
    public Pair<BlockPos, Holder<Structure>> m_223037_(ServerLevel level, HolderSet<Structure> structures, BlockPos pos, int radius, boolean skipKnown) {
        int cx = pos.m_123341_() >> 4, cz = pos.m_123343_() >> 4;
        Pair<BlockPos, Holder<Structure>> best = null;
        double bestDist = Double.MAX_VALUE;
        for (StructureStart start : structureStarts) {
            if (!start.m_73603_()) continue;
            if (Math.abs(start.getChunkX() - cx) > radius || Math.abs(start.getChunkZ() - cz) > radius) continue;
            Holder<Structure> holder = null;
            for (Holder<Structure> h : structures) {
                if (h.m_203334_() == start.m_226861_()) { holder = h; break; }
            }
            if (holder == null) continue;
            BlockPos locate = new BlockPos(start.getChunkX() << 4, 0, start.getChunkZ() << 4);
            double d = pos.m_123331_(locate);
            if (d < bestDist) {
                bestDist = d;
                best = Pair.of(locate, holder);
            }
        }
        return best;
    }
}

// Stand-in for Minecraft's JigsawStructure: a structure grown from a start template pool (villages); no generation.
package net.minecraft.world.level.levelgen.structure.structures;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

public class JigsawStructure extends Structure {
    public JigsawStructure(Holder<StructureTemplatePool> startPool) {
    }
}

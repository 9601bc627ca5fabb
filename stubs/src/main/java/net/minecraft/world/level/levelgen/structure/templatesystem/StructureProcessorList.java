// Stand-in for Minecraft's StructureProcessorList: an ordered list of processors.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.List;

public class StructureProcessorList {
    private final List<StructureProcessor> list;

    public StructureProcessorList(List<StructureProcessor> list) {
        this.list = list;
    }

    @Override
    public String toString() { return "ProcessorList[" + list + "]"; }
}

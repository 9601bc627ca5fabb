// Stand-in for Minecraft's StructurePoolElement: one entry of a template pool, with its projection.
package net.minecraft.world.level.levelgen.structure.pools;

import java.util.function.Function;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorList;

public abstract class StructurePoolElement {
    private volatile StructureTemplatePool.Projection projection;

    protected StructurePoolElement(StructureTemplatePool.Projection projection) {
        this.projection = projection;
    }

    /** getProjection */
    public StructureTemplatePool.Projection m_210539_() { return projection; }

    /** single: a factory of one-template elements for a projection */
    public static Function<StructureTemplatePool.Projection, SinglePoolElement> m_210512_(String id, Holder<StructureProcessorList> processors) {
        ResourceLocation location = new ResourceLocation(id);
        return projection -> new SinglePoolElement(location, processors, projection);
    }
}

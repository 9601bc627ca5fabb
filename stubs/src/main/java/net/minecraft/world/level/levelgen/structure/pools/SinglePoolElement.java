// Stand-in for Minecraft's SinglePoolElement: an element that places one template.
package net.minecraft.world.level.levelgen.structure.pools;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorList;

public class SinglePoolElement extends StructurePoolElement {
    protected final ResourceLocation template;

    protected SinglePoolElement(ResourceLocation template, Holder<StructureProcessorList> processors, StructureTemplatePool.Projection projection) {
        super(projection);
        this.template = template;
    }

    /** As the game prints it: the template id wrapped as a left Either. */
    @Override
    public String toString() { return "Single[Left[" + template + "]]"; }
}

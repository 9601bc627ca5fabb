// Stand-in for Minecraft's StructureTemplatePool: weighted elements kept both as pairs and expanded.
package net.minecraft.world.level.levelgen.structure.pools;

import com.mojang.datafixers.util.Pair;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.List;
import net.minecraft.core.Holder;

public class StructureTemplatePool {
    // The mod finds these two by reflection: keep exactly these two List fields, non-static.
    private final ObjectArrayList<StructurePoolElement> templates;
    private List<Pair<StructurePoolElement, Integer>> rawTemplates;

    /** Each (element, weight) pair puts weight references to the element in the element list. */
    public StructureTemplatePool(Holder<StructureTemplatePool> fallback, List<Pair<StructurePoolElement, Integer>> rawTemplates) {
        this.rawTemplates = rawTemplates;
        this.templates = new ObjectArrayList<>();
        for (Pair<StructurePoolElement, Integer> p : rawTemplates) {
            for (int i = 0; i < p.getSecond(); i++) templates.add(p.getFirst());
        }
    }

    /** The expanded element list (live). */
    public List<StructurePoolElement> getTemplates() { return templates; }

    /** The (element, weight) pairs as currently stored. */
    public List<Pair<StructurePoolElement, Integer>> getRawTemplates() { return rawTemplates; }

    public enum Projection {
        RIGID
    }
}

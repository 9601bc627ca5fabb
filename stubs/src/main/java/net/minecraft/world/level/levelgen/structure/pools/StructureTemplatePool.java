// Stand-in for Minecraft's StructureTemplatePool: weighted elements kept both as pairs and expanded.
package net.minecraft.world.level.levelgen.structure.pools;

import com.mojang.datafixers.util.Pair;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.util.StringRepresentable;

public class StructureTemplatePool {
    // The mod finds these two by reflection: keep exactly these two List fields, non-static.
    private final ObjectArrayList<StructurePoolElement> templates;
    private List<Pair<StructurePoolElement, Integer>> rawTemplates;
    private final Holder<StructureTemplatePool> fallback;

    /** Each (element, weight) pair puts weight references to the element in the element list. */
    public StructureTemplatePool(Holder<StructureTemplatePool> fallback, List<Pair<StructurePoolElement, Integer>> rawTemplates) {
        this.fallback = fallback;
        this.rawTemplates = rawTemplates;
        this.templates = new ObjectArrayList<>();
        for (Pair<StructurePoolElement, Integer> p : rawTemplates) {
            for (int i = 0; i < p.getSecond(); i++) templates.add(p.getFirst());
        }
    }

    /** getFallback */
    public Holder<StructureTemplatePool> m_254935_() { return fallback; }

    /** The expanded element list (live). */
    public List<StructurePoolElement> getTemplates() { return templates; }

    /** The (element, weight) pairs as currently stored. */
    public List<Pair<StructurePoolElement, Integer>> getRawTemplates() { return rawTemplates; }

    /** size: number of expanded elements */
    public int m_210585_() { return templates.size(); }

    public enum Projection implements StringRepresentable {
        TERRAIN_MATCHING("terrain_matching"),
        RIGID("rigid");

        private final String name;

        Projection(String name) { this.name = name; }

        @Override
        public String m_7912_() { return name; }
    }
}

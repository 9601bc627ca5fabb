// Stand-in for Minecraft's StatType: a family of statistics, one per value (item, block...).
package net.minecraft.stats;

import java.util.IdentityHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class StatType<T> {
    private final ResourceLocation id;
    private final Map<T, Stat<T>> map = new IdentityHashMap<>();

    public StatType(ResourceLocation id) {
        this.id = id;
    }

    /** get: the one stat of this type for the value */
    public Stat<T> m_12902_(T value) {
        return map.computeIfAbsent(value, v -> new Stat<>(this, v));
    }

    @Override
    public String toString() { return id.toString(); }
}

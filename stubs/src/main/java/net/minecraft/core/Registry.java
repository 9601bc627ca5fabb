// Stand-in for Minecraft's Registry: id -> value storage with holders.
package net.minecraft.core;

import java.util.Optional;
import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface Registry<T> extends Iterable<T> {
    /** key: this registry's own key */
    ResourceKey<? extends Registry<T>> m_123023_();

    /** get(ResourceLocation): the value or null */
    T m_7745_(ResourceLocation location);

    /** get(ResourceKey): the value or null */
    T m_6246_(ResourceKey<T> key);

    /** getKey(value): its id or null */
    ResourceLocation m_7981_(T value);

    /** getResourceKey(value) */
    Optional<ResourceKey<T>> m_7854_(T value);

    /** getHolder(ResourceKey) */
    Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> key);

    /** getHolderOrThrow */
    default Holder.Reference<T> m_246971_(ResourceKey<T> key) {
        return m_203636_(key).orElseThrow(() -> new IllegalStateException("Missing key in " + m_123023_() + ": " + key));
    }

    /** keySet */
    Set<ResourceLocation> m_6566_();

    /** containsKey */
    boolean m_7804_(ResourceLocation location);

    /** size */
    int size();
}

// Stand-in for Minecraft's MappedRegistry: an ordered, writable registry the host fills.
package net.minecraft.core;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byLocation = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    /** Registers (or replaces) the value under the key; returns its holder. */
    public Holder.Reference<T> register(ResourceKey<T> entryKey, T value) {
        // Unlike the game's registry, this takes no lifecycle and never freezes, so writes are
        // accepted at any time; a known id keeps its holder and is rebound to the new value.
        if (!entryKey.m_135783_(key)) throw new IllegalArgumentException(entryKey + " does not belong to " + key);
        Holder.Reference<T> holder = byLocation.get(entryKey.m_135782_());
        if (holder == null) {
            holder = new Holder.Reference<>(entryKey, value);
            byLocation.put(entryKey.m_135782_(), holder);
        } else {
            byValue.remove(holder.m_203334_());
            holder.bindValue(value);
        }
        byValue.put(value, holder);
        return holder;
    }

    /** Registers the value under the id in this registry. */
    public Holder.Reference<T> register(ResourceLocation location, T value) {
        return register(ResourceKey.m_135785_(key, location), value);
    }

    @Override public ResourceKey<? extends Registry<T>> m_123023_() { return key; }

    @Override public T m_7745_(ResourceLocation location) {
        Holder.Reference<T> h = byLocation.get(location);
        return h == null ? null : h.m_203334_();
    }

    @Override public T m_6246_(ResourceKey<T> entryKey) {
        return entryKey.m_135783_(key) ? m_7745_(entryKey.m_135782_()) : null;
    }

    @Override public ResourceLocation m_7981_(T value) {
        Holder.Reference<T> h = byValue.get(value);
        return h == null ? null : h.m_205785_().m_135782_();
    }

    @Override public Optional<ResourceKey<T>> m_7854_(T value) {
        return Optional.ofNullable(byValue.get(value)).map(Holder.Reference::m_205785_);
    }

    @Override public Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> entryKey) {
        return entryKey.m_135783_(key) ? Optional.ofNullable(byLocation.get(entryKey.m_135782_())) : Optional.empty();
    }

    @Override public Set<ResourceLocation> m_6566_() { return Collections.unmodifiableSet(byLocation.keySet()); }

    @Override public boolean m_7804_(ResourceLocation location) { return byLocation.containsKey(location); }

    @Override public int size() { return byLocation.size(); }

    @Override public Iterator<T> iterator() {
        return byLocation.values().stream().map(Holder.Reference::m_203334_).iterator();
    }

    @Override public String toString() { return "Registry[" + key + "]"; }
}

// Stand-in for Minecraft's TagKey: the interned name of a tag in one registry; membership lives with the tagged things.
package net.minecraft.tags;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    private static final ConcurrentMap<TagKey<?>, TagKey<?>> VALUES = new ConcurrentHashMap<>();

    /** create */
    @SuppressWarnings("unchecked")
    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        TagKey<T> key = new TagKey<>(registry, location);
        return (TagKey<T>) VALUES.computeIfAbsent(key, k -> k);
    }

    @Override
    public String toString() { return "TagKey[" + registry.m_135782_() + " / " + location + "]"; }
}

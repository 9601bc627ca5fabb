// Stand-in for Forge's RegistryManager: every IForgeRegistry by its registry id, in creation order.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class RegistryManager {
    private static final Map<ResourceLocation, IForgeRegistry<?>> REGISTRIES = new LinkedHashMap<>();

    /** The registry for this key, created (empty) on first request. */
    @SuppressWarnings("unchecked")
    public static synchronized <V> IForgeRegistry<V> getOrCreate(ResourceKey<? extends Registry<V>> key) {
        return (IForgeRegistry<V>) REGISTRIES.computeIfAbsent(key.m_135782_(),
                k -> new ForgeRegistry<>((ResourceKey<Registry<V>>) key));
    }

    /** Every registry, in the order it was created. */
    public static synchronized List<IForgeRegistry<?>> getRegistries() {
        return new ArrayList<>(REGISTRIES.values());
    }

    static <V> IForgeRegistry<V> create(String vanillaName) {
        return getOrCreate(ResourceKey.m_135788_(new ResourceLocation(vanillaName)));
    }
}

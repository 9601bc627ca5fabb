// Stand-in for Forge's ForgeRegistry: the one IForgeRegistry implementation, backed by insertion-ordered maps.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger(ForgeRegistry.class);

    private final ResourceKey<Registry<V>> registryKey;
    private final Map<ResourceLocation, V> byKey = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();

    public ForgeRegistry(ResourceKey<Registry<V>> registryKey) {
        this.registryKey = registryKey;
    }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() {
        return registryKey;
    }

    @Override
    public ResourceLocation getRegistryName() {
        return registryKey.m_135782_();
    }

    @Override
    public synchronized void register(ResourceLocation key, V value) {
        if (key == null || value == null) {
            throw new IllegalArgumentException("Null key or value for registry " + getRegistryName() + ": " + key);
        }
        V old = byKey.get(key);
        // A taken key keeps its first value and only a warning is logged. Forge's registry throws
        // IllegalArgumentException for a name registered twice.
        if (old != null) {
            if (old != value) {
                LOGGER.warn("Registry {}: {} is already registered; the later value is ignored", getRegistryName(), key);
            }
            return;
        }
        byKey.put(key, value);
        // The same object under a second key is accepted and keeps its first key for getKey. Forge
        // rejects an object registered twice.
        byValue.putIfAbsent(value, key);
    }

    @Override
    public void register(String name, V value) {
        register(new ResourceLocation(name), value);
    }

    @Override
    public synchronized boolean containsKey(ResourceLocation key) {
        return byKey.containsKey(key);
    }

    @Override
    public synchronized boolean containsValue(V value) {
        return byValue.containsKey(value);
    }

    @Override
    public synchronized V getValue(ResourceLocation key) {
        return byKey.get(key);
    }

    @Override
    public synchronized ResourceLocation getKey(V value) {
        return byValue.get(value);
    }

    @Override
    public synchronized Collection<V> getValues() {
        return Collections.unmodifiableList(new java.util.ArrayList<>(byKey.values()));
    }

    @Override
    public synchronized Set<ResourceLocation> getKeys() {
        return Collections.unmodifiableSet(new java.util.LinkedHashSet<>(byKey.keySet()));
    }

    @Override
    public synchronized boolean isEmpty() {
        return byKey.isEmpty();
    }

    @Override
    public Iterator<V> iterator() {
        return getValues().iterator();
    }

    @Override
    public String toString() {
        return "ForgeRegistry[" + getRegistryName() + "]";
    }
}

// Stand-in for Forge's RegistryObject: a named reference filled once its registry entry is registered.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private final ResourceKey<T> key;
    private final IForgeRegistry<?> registry;
    private T value;

    @SuppressWarnings("unchecked")
    RegistryObject(ResourceLocation name, IForgeRegistry<?> registry) {
        this.name = name;
        this.registry = registry;
        this.key = ResourceKey.m_135785_((ResourceKey<? extends Registry<T>>) (ResourceKey<?>) registry.getRegistryKey(), name);
    }

    public static <T, U extends T> RegistryObject<U> create(ResourceLocation name, IForgeRegistry<T> registry) {
        return new RegistryObject<>(name, registry);
    }

    /** Throws NullPointerException (as Forge does) while the entry is not registered yet. */
    @Override
    public T get() {
        T current = resolve();
        return Objects.requireNonNull(current, () -> "Registry Object not present: " + name);
    }

    public boolean isPresent() {
        return resolve() != null;
    }

    public ResourceLocation getId() {
        return name;
    }

    public ResourceKey<T> getKey() {
        return key;
    }

    void updateReference(T registered) {
        this.value = registered;
    }

    @SuppressWarnings("unchecked")
    private T resolve() {
        // Until a value is found, this looks the name up in the registry on every call and then
        // keeps it. Forge instead returns only the value that updateReference set.
        if (value == null) {
            value = (T) registry.getValue(name);
        }
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RegistryObject<?> other && other.name.equals(name) && other.registry == registry;
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return "RegistryObject[" + name + "]";
    }
}

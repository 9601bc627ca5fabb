// Stand-in for Minecraft's Holder: a value, optionally with its registry key (Reference) or without (Direct).
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface Holder<T> {
    /** value */
    T m_203334_();

    /** unwrapKey */
    Optional<ResourceKey<T>> m_203543_();

    /** is(ResourceKey) */
    boolean m_203565_(ResourceKey<T> key);

    /** is(ResourceLocation) */
    boolean m_203373_(ResourceLocation location);

    class Direct<T> implements Holder<T> {
        private final T value;

        public Direct(T value) { this.value = value; }

        @Override public T m_203334_() { return value; }
        @Override public Optional<ResourceKey<T>> m_203543_() { return Optional.empty(); }
        @Override public boolean m_203565_(ResourceKey<T> key) { return false; }
        @Override public boolean m_203373_(ResourceLocation location) { return false; }
        @Override public boolean equals(Object o) { return o instanceof Direct<?> d && java.util.Objects.equals(value, d.value); }
        @Override public int hashCode() { return java.util.Objects.hashCode(value); }
        @Override public String toString() { return "Direct{" + value + "}"; }
    }

    class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private T value;

        /**
         * Public and ownerless here; the game's constructor is protected and also takes a holder
         * owner and type.
         */
        public Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        /** key */
        public ResourceKey<T> m_205785_() { return key; }

        /** bindValue */
        void bindValue(T value) { this.value = value; }

        @Override public T m_203334_() {
            if (value == null) throw new IllegalStateException("Trying to access unbound value '" + key + "' from registry");
            return value;
        }
        @Override public Optional<ResourceKey<T>> m_203543_() { return Optional.of(key); }
        @Override public boolean m_203565_(ResourceKey<T> other) { return key == other; }
        @Override public boolean m_203373_(ResourceLocation location) { return key.m_135782_().equals(location); }
        @Override public String toString() { return "Reference{" + key + "=" + value + "}"; }
    }
}

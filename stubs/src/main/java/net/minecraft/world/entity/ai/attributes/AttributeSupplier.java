// Stand-in for Minecraft's AttributeSupplier: the default attribute values of an entity type.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

public class AttributeSupplier {
    private final Map<Attribute, Double> instances;

    public AttributeSupplier(Map<Attribute, Double> instances) {
        this.instances = Collections.unmodifiableMap(new LinkedHashMap<>(instances));
    }

    /** builder */
    public static Builder m_22244_() {
        return new Builder();
    }

    /** getValue: the base value; an attribute not supplied is an error, as in the game */
    public double m_22245_(Attribute attribute) {
        Double value = instances.get(attribute);
        if (value == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute.m_22087_());
        }
        return attribute.m_6740_(value);
    }

    /** createInstance: a fresh instance at the supplied base value, or null */
    public AttributeInstance m_22250_(Consumer<AttributeInstance> onDirty, Attribute attribute) {
        Double value = instances.get(attribute);
        if (value == null) {
            return null;
        }
        AttributeInstance instance = new AttributeInstance(attribute, onDirty);
        instance.m_22100_(value);
        return instance;
    }

    /** The supplied attributes and their base values. */
    public Map<Attribute, Double> getValues() {
        return instances;
    }

    public static class Builder {
        private final Map<Attribute, Double> builder = new LinkedHashMap<>();

        public Builder() {
        }

        /** Forge: a builder starting from an existing supplier */
        public Builder(AttributeSupplier supplier) {
            builder.putAll(supplier.instances);
        }

        /** add: at the attribute's default value */
        public Builder m_22266_(Attribute attribute) {
            builder.put(attribute, attribute.m_22082_());
            return this;
        }

        /** add */
        public Builder m_22268_(Attribute attribute, double value) {
            builder.put(attribute, value);
            return this;
        }

        /** build */
        public AttributeSupplier m_22265_() {
            return new AttributeSupplier(builder);
        }
    }
}

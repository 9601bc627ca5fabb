// Stand-in for Minecraft's StateHolder: one immutable combination of property values, linked to its neighbours.
package net.minecraft.world.level.block.state;

import com.google.common.collect.ImmutableMap;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;
import net.minecraft.world.level.block.state.properties.Property;

public abstract class StateHolder<O, S> {
    protected final O f_61112_;
    private final ImmutableMap<Property<?>, Comparable<?>> values;
    private Map<Property<?>, Map<Comparable<?>, S>> neighbours;

    protected StateHolder(O owner, ImmutableMap<Property<?>, Comparable<?>> values) {
        this.f_61112_ = owner;
        this.values = values;
    }

    /** getValue: throws when this state has no such property */
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Comparable<?> v = values.get(property);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + f_61112_);
        return property.m_61709_().cast(v);
    }

    /** setValue: the precomputed state with that value; throws for an absent property or an unknown value */
    public <T extends Comparable<T>, V extends T> S m_61124_(Property<T> property, V value) {
        Comparable<?> current = values.get(property);
        if (current == null) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + f_61112_);
        if (current.equals(value)) return self();
        S s = neighbours.get(property).get(value);
        if (s == null) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + f_61112_ + ", it is not an allowed value");
        return s;
    }

    /** hasProperty */
    public boolean m_61138_(Property<?> property) {
        return values.containsKey(property);
    }

    @SuppressWarnings("unchecked")
    private S self() {
        return (S) this;
    }

    /** populateNeighbours: link each single-property change to the matching state */
    public void m_61133_(Map<Map<Property<?>, Comparable<?>>, S> all) {
        if (neighbours != null) throw new IllegalStateException();
        Map<Property<?>, Map<Comparable<?>, S>> table = new HashMap<>();
        for (Map.Entry<Property<?>, Comparable<?>> e : values.entrySet()) {
            Property<?> p = e.getKey();
            Map<Comparable<?>, S> row = new HashMap<>();
            for (Comparable<?> v : p.m_6908_()) {
                if (v.equals(e.getValue())) continue;
                Map<Property<?>, Comparable<?>> key = new HashMap<>(values);
                key.put(p, v);
                // A combination missing from all is stored here as null, so the fault surfaces
                // only when m_61124_ later asks for that value and throws
                // IllegalArgumentException; the game's table refuses null entries and throws while
                // populating.
                row.put(v, all.get(key));
            }
            table.put(p, row);
        }
        this.neighbours = table;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String name(Property p, Comparable v) {
        return p.m_6940_(v);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(String.valueOf(f_61112_));
        if (!values.isEmpty()) {
            sb.append('[').append(values.entrySet().stream()
                    .map(e -> e.getKey().m_61708_() + "=" + name(e.getKey(), e.getValue()))
                    .collect(Collectors.joining(","))).append(']');
        }
        return sb.toString();
    }
}

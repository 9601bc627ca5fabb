// Stand-in for Minecraft's StateDefinition: every combination of a block's properties, built once.
package net.minecraft.world.level.block.state;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSortedMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S extends StateHolder<O, S>> {
    private static final Pattern NAME_PATTERN = Pattern.compile("^[a-z0-9_]+$");
    private final O owner;
    private final ImmutableSortedMap<String, Property<?>> propertiesByName;
    private final ImmutableList<S> states;

    /**
     * Takes no default-state function and builds no state codec, unlike Minecraft's
     * StateDefinition, so these states cannot be encoded or decoded through a codec.
     */
    protected StateDefinition(O owner, Factory<O, S> factory, Map<String, Property<?>> properties) {
        this.owner = owner;
        this.propertiesByName = ImmutableSortedMap.copyOf(properties);
        List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (Property<?> p : propertiesByName.values()) {
            List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> c : combos) {
                for (Comparable<?> v : p.m_6908_()) {
                    Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(c);
                    m.put(p, v);
                    next.add(m);
                }
            }
            combos = next;
        }
        Map<Map<Property<?>, Comparable<?>>, S> byValues = new HashMap<>();
        List<S> list = new ArrayList<>();
        for (Map<Property<?>, Comparable<?>> c : combos) {
            S s = factory.create(owner, ImmutableMap.copyOf(c));
            byValues.put(c, s);
            list.add(s);
        }
        for (S s : list) s.m_61133_(byValues);
        this.states = ImmutableList.copyOf(list);
    }

    /** getPossibleStates */
    public ImmutableList<S> m_61056_() { return states; }

    /** any: the first combination */
    public S m_61090_() { return states.get(0); }

    /** getProperty(name) */
    public Property<?> m_61081_(String name) { return propertiesByName.get(name); }

    @Override
    public String toString() {
        return "StateDefinition{" + owner + ", " + propertiesByName.keySet() + "}";
    }

    /** Builds a state object for one combination of values. */
    public interface Factory<O, S> {
        S create(O owner, ImmutableMap<Property<?>, Comparable<?>> values);
    }

    public static class Builder<O, S extends StateHolder<O, S>> {
        private final O owner;
        private final Map<String, Property<?>> properties = new HashMap<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        /** add */
        public Builder<O, S> m_61104_(Property<?>... toAdd) {
            for (Property<?> p : toAdd) {
                String name = p.m_61708_();
                // Only the property's own name is matched against the pattern; Minecraft's builder
                // also rejects a property whose value names fail it.
                if (!NAME_PATTERN.matcher(name).matches()) throw new IllegalArgumentException(owner + " has invalidly named property: " + name);
                if (p.m_6908_().size() <= 1) throw new IllegalArgumentException(owner + " attempted use property " + name + " with <= 1 possible values");
                if (properties.containsKey(name)) throw new IllegalArgumentException(owner + " has duplicate property: " + name);
                properties.put(name, p);
            }
            return this;
        }

        /** create */
        public StateDefinition<O, S> m_61101_(Factory<O, S> factory) {
            return new StateDefinition<>(owner, factory, properties);
        }
    }
}

// Stand-in for Minecraft's EnumProperty: a subset of an enum's constants, named by their serialized names.
package net.minecraft.world.level.block.state.properties;

import com.google.common.collect.ImmutableSet;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.minecraft.util.StringRepresentable;

public class EnumProperty<T extends Enum<T> & StringRepresentable> extends Property<T> {
    private final ImmutableSet<T> values;
    private final Map<String, T> names = new HashMap<>();

    protected EnumProperty(String name, Class<T> clazz, Collection<T> values) {
        super(name, clazz);
        this.values = ImmutableSet.copyOf(values);
        for (T v : values) {
            if (names.put(v.m_7912_(), v) != null) throw new IllegalArgumentException("Multiple values have the same name '" + v.m_7912_() + "'");
        }
    }

    /** create(name, class): every constant */
    public static <T extends Enum<T> & StringRepresentable> EnumProperty<T> m_61587_(String name, Class<T> clazz) {
        return m_61594_(name, clazz, v -> true);
    }

    /** create(name, class, filter) */
    public static <T extends Enum<T> & StringRepresentable> EnumProperty<T> m_61594_(String name, Class<T> clazz, Predicate<T> filter) {
        return new EnumProperty<>(name, clazz, Arrays.stream(clazz.getEnumConstants()).filter(filter).collect(Collectors.toList()));
    }

    /** create(name, class, values...) */
    @SafeVarargs
    public static <T extends Enum<T> & StringRepresentable> EnumProperty<T> m_61598_(String name, Class<T> clazz, T... values) {
        return new EnumProperty<>(name, clazz, Arrays.asList(values));
    }

    @Override
    public Collection<T> m_6908_() { return values; }

    @Override
    public String m_6940_(T value) { return value.m_7912_(); }

    @Override
    public Optional<T> m_6215_(String name) { return Optional.ofNullable(names.get(name)); }
}

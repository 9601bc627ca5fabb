// Stand-in for Minecraft's AttributeInstance: base value plus modifiers, computed as the game does.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

public class AttributeInstance {
    private final Attribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private final Consumer<AttributeInstance> onDirty;
    private double baseValue;

    public AttributeInstance(Attribute attribute, Consumer<AttributeInstance> onDirty) {
        this.attribute = attribute;
        this.onDirty = onDirty;
        this.baseValue = attribute.m_22082_();
    }

    /** setBaseValue */
    public void m_22100_(double value) {
        if (value != baseValue) {
            baseValue = value;
            onDirty.accept(this);
        }
    }

    /** addTransientModifier: an id already present is an error, as in the game */
    public void m_22118_(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.m_22209_(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
        onDirty.accept(this);
    }

    /** addPermanentModifier */
    public void m_22125_(AttributeModifier modifier) {
        // Unlike the game, which also records the modifier as permanent so it is saved with the
        // entity, the stub stores it as a transient one.
        m_22118_(modifier);
    }

    /** removeModifier */
    public void m_22130_(AttributeModifier modifier) {
        m_22120_(modifier.m_22209_());
    }

    /** removeModifier(id) */
    public void m_22120_(UUID id) {
        if (modifiers.remove(id) != null) {
            onDirty.accept(this);
        }
    }

    /** getValue: (base + additions) * (1 + sum of base multipliers), then each total multiplier, then clamped */
    public double m_22135_() {
        // The game caches this result until a change marks it dirty, while this stub recomputes it
        // on every call.
        double base = baseValue;
        for (AttributeModifier m : modifiersOf(AttributeModifier.Operation.ADDITION)) {
            base += m.m_22218_();
        }
        double value = base;
        for (AttributeModifier m : modifiersOf(AttributeModifier.Operation.MULTIPLY_BASE)) {
            value += base * m.m_22218_();
        }
        for (AttributeModifier m : modifiersOf(AttributeModifier.Operation.MULTIPLY_TOTAL)) {
            value *= 1.0 + m.m_22218_();
        }
        return attribute.m_6740_(value);
    }

    private Collection<AttributeModifier> modifiersOf(AttributeModifier.Operation operation) {
        return modifiers.values().stream().filter(m -> m.m_22217_() == operation).toList();
    }
}

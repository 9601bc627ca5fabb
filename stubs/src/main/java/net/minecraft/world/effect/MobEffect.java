// Stand-in for Minecraft's MobEffect: the attribute modifiers it puts on an entity.
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Keeps attribute-modifier templates that are scaled by the amplifier and put on or taken off an
 * entity; the base class does nothing per tick.
 */
public class MobEffect {
    private final Map<Attribute, AttributeModifier> attributeModifiers = new LinkedHashMap<>();
    private String descriptionId;

    /**
     * Category and colour are dropped here, while Minecraft's class stores them.
     */
    protected MobEffect(MobEffectCategory category, int color) {
    }

    /** applyEffectTick: nothing for a plain effect */
    public void m_6742_(LivingEntity entity, int amplifier) {
    }

    /** isDurationEffectTick: whether applyEffectTick runs this tick */
    public boolean m_6584_(int duration, int amplifier) {
        // Always false here, while Minecraft's base method answers for regeneration, poison,
        // wither and hunger; in this stub those effects override it.
        return false;
    }

    /** getDescriptionId: "effect.<namespace>.<path>" from the registry key */
    public String m_19481_() {
        if (descriptionId == null) {
            ResourceLocation key = ForgeRegistries.MOB_EFFECTS.getKey(this);
            if (key == null) {
                // Minecraft gives "effect.unregistered_sadface" for an unregistered effect.
                return "effect.unregistered";
            }
            descriptionId = "effect." + key.m_135827_() + "." + key.m_135815_().replace('/', '.');
        }
        return descriptionId;
    }

    /** addAttributeModifier: the template applied (scaled by amplifier + 1) while the effect is active */
    public MobEffect m_19472_(Attribute attribute, String uuid, double amount, AttributeModifier.Operation operation) {
        attributeModifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), this::m_19481_, amount, operation));
        return this;
    }

    /** removeAttributeModifiers */
    public void m_6386_(LivingEntity entity, AttributeMap attributes, int amplifier) {
        for (Map.Entry<Attribute, AttributeModifier> entry : attributeModifiers.entrySet()) {
            AttributeInstance instance = attributes.m_22146_(entry.getKey());
            if (instance != null) {
                instance.m_22130_(entry.getValue());
            }
        }
    }

    /** addAttributeModifiers: one permanent modifier per template, amount scaled by the amplifier */
    public void m_6385_(LivingEntity entity, AttributeMap attributes, int amplifier) {
        for (Map.Entry<Attribute, AttributeModifier> entry : attributeModifiers.entrySet()) {
            AttributeInstance instance = attributes.m_22146_(entry.getKey());
            if (instance != null) {
                AttributeModifier template = entry.getValue();
                instance.m_22130_(template);
                instance.m_22125_(new AttributeModifier(template.m_22209_(), m_19481_() + " " + amplifier,
                        m_7048_(amplifier, template), template.m_22217_()));
            }
        }
    }

    /** getAttributeModifierValue */
    public double m_7048_(int amplifier, AttributeModifier modifier) {
        return modifier.m_22218_() * (amplifier + 1);
    }

    @Override
    public String toString() {
        ResourceLocation key = ForgeRegistries.MOB_EFFECTS.getKey(this);
        return key == null ? super.toString() : key.toString();
    }
}

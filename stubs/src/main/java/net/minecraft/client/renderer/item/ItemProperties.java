// Stand-in for Minecraft's ItemProperties: item model predicates stored per item and id.
package net.minecraft.client.renderer.item;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemProperties {
    private static final Map<Item, Map<ResourceLocation, ItemPropertyFunction>> PROPERTIES = new HashMap<>();

    /** Forge's public register (vanilla's is private) */
    public static ItemPropertyFunction register(Item item, ResourceLocation name, ClampedItemPropertyFunction property) {
        PROPERTIES.computeIfAbsent(item, i -> new HashMap<>()).put(name, property);
        return property;
    }

    /** getProperty */
    @Nullable
    public static ItemPropertyFunction m_117829_(Item item, ResourceLocation name) {
        Map<ResourceLocation, ItemPropertyFunction> forItem = PROPERTIES.get(item);
        return forItem == null ? null : forItem.get(name);
    }
}

// Stand-in for Minecraft's EntityRenderers: entity type -> renderer provider registry.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderers {
    private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new HashMap<>();

    /** register */
    public static <T extends Entity> void m_174036_(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        PROVIDERS.put(type, provider);
    }

    /** The provider registered for a type, or null. */
    @Nullable
    @SuppressWarnings("unchecked")
    public static <T extends Entity> EntityRendererProvider<T> get(EntityType<T> type) {
        return (EntityRendererProvider<T>) PROVIDERS.get(type);
    }

    /** createEntityRenderers: one renderer per registered type */
    public static Map<EntityType<?>, EntityRenderer<?>> m_174049_(EntityRendererProvider.Context context) {
        // Returns a mutable HashMap and lets a provider's exception pass unwrapped, where
        // Minecraft builds an immutable map and wraps such a failure.
        Map<EntityType<?>, EntityRenderer<?>> out = new HashMap<>();
        PROVIDERS.forEach((type, provider) -> out.put(type, provider.m_174009_(context)));
        return out;
    }

    /** createPlayerRenderers: "default" (wide arms) and "slim" */
    public static Map<String, PlayerRenderer> m_174051_(EntityRendererProvider.Context context) {
        Map<String, PlayerRenderer> out = new HashMap<>();
        out.put("default", new PlayerRenderer(context, false));
        out.put("slim", new PlayerRenderer(context, true));
        return out;
    }
}

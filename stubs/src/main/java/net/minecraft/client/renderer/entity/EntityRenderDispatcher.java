// Stand-in for Minecraft's EntityRenderDispatcher: builds the registered renderers and the two player skins.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.client.event.EntityRenderersEvent;

public class EntityRenderDispatcher {
    private final EntityRendererProvider.Context context;
    /** renderers */
    public Map<EntityType<?>, EntityRenderer<?>> f_114362_ = new HashMap<>();
    private Map<String, PlayerRenderer> playerRenderers = new HashMap<>();

    public EntityRenderDispatcher(ItemRenderer itemRenderer, Font font) {
        this.context = new EntityRendererProvider.Context(itemRenderer, new EntityModelSet(), font);
    }

    public EntityRendererProvider.Context context() {
        return context;
    }

    /**
     * Rebuilds every renderer from the registered providers (what the resource reload does) and
     * returns the AddLayers event for the caller to post on the mod buses.
     */
    public EntityRenderersEvent.AddLayers rebuildRenderers() {
        f_114362_ = EntityRenderers.m_174049_(context);
        playerRenderers = EntityRenderers.m_174051_(context);
        return new EntityRenderersEvent.AddLayers(f_114362_, new HashMap<>(playerRenderers), context);
    }

    /** Forge's getSkinMap: "default" and "slim" player renderers */
    public Map<String, PlayerRenderer> getSkinMap() {
        return playerRenderers;
    }

    /** getRenderer */
    @Nullable
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        if (entity instanceof net.minecraft.client.player.AbstractClientPlayer player) {
            return (EntityRenderer<? super T>) (Object) playerRenderers.get(player.m_108564_());
        }
        return (EntityRenderer<? super T>) f_114362_.get(entity.m_6095_());
    }
}

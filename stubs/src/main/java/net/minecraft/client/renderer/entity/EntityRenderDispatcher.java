// Stand-in for Minecraft's EntityRenderDispatcher: builds the registered renderers and the two player skins.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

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

    public EntityRenderDispatcher() {
        this.context = new EntityRendererProvider.Context(new EntityModelSet());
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

    /** render: the entity's renderer at (x, y, z) relative to the camera */
    public <E extends Entity> void m_114384_(E entity, double x, double y, double z, float yaw, float partialTick,
                                             com.mojang.blaze3d.vertex.PoseStack poseStack, net.minecraft.client.renderer.MultiBufferSource buffer, int packedLight) {
        EntityRenderer<? super E> renderer = m_114382_(entity);
        if (renderer == null) return;
        poseStack.m_85836_();
        poseStack.m_85837_(x, y, z);
        renderer.m_7392_(entity, yaw, partialTick, poseStack, buffer, packedLight);
        poseStack.m_85849_();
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

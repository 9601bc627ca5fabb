// Stand-in for Minecraft's AbstractClientPlayer: a Player living in a ClientLevel.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
    /** clientLevel */
    public final ClientLevel f_108545_;
    private boolean slim;

    public AbstractClientPlayer(ClientLevel level, String name) {
        super(level, name);
        this.f_108545_ = level;
    }

    /** getSkinTextureLocation: the default skin for the model type */
    public ResourceLocation m_108560_() {
        return new ResourceLocation("minecraft", slim ? "textures/entity/player/slim/alex.png" : "textures/entity/player/wide/steve.png");
    }

    /** getModelName: "default" or "slim" */
    public String m_108564_() {
        return slim ? "slim" : "default";
    }

    public void setSlim(boolean slim) {
        this.slim = slim;
    }
}

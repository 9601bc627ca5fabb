// Stand-in for Minecraft's AbstractClientPlayer: a Player living in a ClientLevel.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
    /** clientLevel */
    public final ClientLevel f_108545_;

    public AbstractClientPlayer(ClientLevel level, String name) {
        super(level, name);
        this.f_108545_ = level;
    }

    /** getSkinTextureLocation: the default skin */
    public ResourceLocation m_108560_() {
        return new ResourceLocation("minecraft", "textures/entity/player/wide/steve.png");
    }

    /** getModelName */
    public String m_108564_() {
        return "default";
    }
}

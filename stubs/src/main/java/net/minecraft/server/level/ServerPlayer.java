// Stand-in for Minecraft's ServerPlayer: a server-side player without a network connection.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    /** server */
    public final MinecraftServer f_8924_;
    /** gameMode */
    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode(this);

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.f_8924_ = server;
    }

    /** serverLevel */
    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }
}

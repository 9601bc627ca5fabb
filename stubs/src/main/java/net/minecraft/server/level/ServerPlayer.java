// Stand-in for Minecraft's ServerPlayer: a server-side player with its recipe book, without a network connection; the single-player client gets its menus.
package net.minecraft.server.level;

import java.util.Collection;
import javax.annotation.Nullable;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.server.MinecraftServer;
import net.minecraft.stats.ServerRecipeBook;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.crafting.Recipe;

public class ServerPlayer extends Player {
    /** server */
    public final MinecraftServer f_8924_;
    /** gameMode */
    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode(this);
    /** The client this player plays on when it runs in this process (single player), else null. */
    @Nullable
    public ClientPacketListener client;
    private final ServerRecipeBook recipeBook = new ServerRecipeBook();

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.f_8924_ = server;
    }

    /** awardRecipes: into the player's recipe book */
    @Override
    public int m_7281_(Collection<Recipe<?>> recipes) {
        return recipeBook.m_12790_(recipes, this);
    }

    /** serverLevel */
    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    /** initMenu: an opened menu sends its changes to this player's client */
    public void m_143399_(AbstractContainerMenu menu) {
        if (client != null) menu.m_150416_(client);
    }

    /** tick: the player's tick, then the open menu's changes go out */
    @Override
    public void m_8119_() {
        super.m_8119_();
        f_36096_.m_38946_();
    }
}

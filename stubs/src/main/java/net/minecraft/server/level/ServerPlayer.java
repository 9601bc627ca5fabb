// Stand-in for Minecraft's ServerPlayer: a server-side player with its recipe book, without a network connection.
package net.minecraft.server.level;

import java.util.Collection;
import net.minecraft.server.MinecraftServer;
import net.minecraft.stats.ServerRecipeBook;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.Recipe;

public class ServerPlayer extends Player {
    /** server */
    public final MinecraftServer f_8924_;
    /** gameMode */
    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode(this);
    private final ServerRecipeBook recipeBook = new ServerRecipeBook();

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.f_8924_ = server;
    }

    /** getRecipeBook */
    public ServerRecipeBook m_8952_() {
        return recipeBook;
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
}

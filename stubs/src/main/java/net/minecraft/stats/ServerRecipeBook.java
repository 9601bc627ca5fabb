// Stand-in for Minecraft's ServerRecipeBook: the recipes a player knows on the server; new ones are sent to the player's client.
package net.minecraft.stats;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.crafting.Recipe;

public class ServerRecipeBook {
    private final Set<ResourceLocation> known = new HashSet<>();

    /**
     * addRecipes: learns the recipes not known yet and sends their ids to the player (the recipe packet, ADD); the
     * client playing as this player here (the login gave it the player's entity id) has its book learn each one its
     * own recipe manager holds. Returns how many were new.
     */
    public int m_12790_(Collection<Recipe<?>> recipes, ServerPlayer player) {
        List<ResourceLocation> added = new ArrayList<>();
        for (Recipe<?> recipe : recipes) if (known.add(recipe.m_6423_())) added.add(recipe.m_6423_());
        Minecraft client = Minecraft.m_91087_();
        if (client.f_91074_ != null && client.f_91074_.m_19879_() == player.m_19879_()) {
            for (ResourceLocation id : added) client.f_91073_.m_7465_().m_44043_(id).ifPresent(client.f_91074_.m_108631_()::m_12700_);
        }
        return added.size();
    }
}

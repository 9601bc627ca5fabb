// Stand-in for Minecraft's client recipe book: the set of recipes the player knows.
package net.minecraft.client;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Recipe;

public class ClientRecipeBook {
    private final Set<ResourceLocation> known = new HashSet<>();

    /** add */
    public void m_12700_(Recipe<?> recipe) {
        known.add(recipe.m_6423_());
    }

    /** remove */
    public void m_12713_(Recipe<?> recipe) {
        known.remove(recipe.m_6423_());
    }

    /** contains(Recipe) */
    public boolean m_12709_(Recipe<?> recipe) {
        return recipe != null && known.contains(recipe.m_6423_());
    }
}

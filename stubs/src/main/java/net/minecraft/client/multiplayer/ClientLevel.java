// Stand-in for Minecraft's ClientLevel: a Level with isClientSide = true and the recipes the server sent.
package net.minecraft.client.multiplayer;

import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final RecipeManager recipeManager = new RecipeManager();

    public ClientLevel() {
        super(true);
    }

    /** getRecipeManager */
    public RecipeManager m_7465_() {
        return recipeManager;
    }
}

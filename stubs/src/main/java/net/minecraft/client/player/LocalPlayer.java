// Stand-in for Minecraft's LocalPlayer: the client's own player with its recipe book.
package net.minecraft.client.player;

import net.minecraft.client.ClientRecipeBook;
import net.minecraft.client.multiplayer.ClientLevel;

public class LocalPlayer extends AbstractClientPlayer {
    private final ClientRecipeBook recipeBook = new ClientRecipeBook();

    public LocalPlayer(ClientLevel level, String name) {
        super(level, name);
    }

    /** getRecipeBook */
    public ClientRecipeBook m_108631_() {
        return recipeBook;
    }
}

// Stand-in for Minecraft's ClientLevel: a Level with isClientSide = true, the recipes the server sent, particles made by the particle engine.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final RecipeManager recipeManager = new RecipeManager();

    public ClientLevel() {
        super(true);
    }

    /** addParticle: recorded, and made by the particle engine through the provider registered for its type */
    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        super.m_7106_(particle, x, y, z, dx, dy, dz);
        Minecraft.m_91087_().f_91061_.m_107370_(particle, x, y, z, dx, dy, dz);
    }

    /** getRecipeManager */
    public RecipeManager m_7465_() {
        return recipeManager;
    }
}

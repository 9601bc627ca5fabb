// Stand-in for Minecraft's Potions: the vanilla potions the mod names, registered under their ids.
package net.minecraft.world.item.alchemy;

import net.minecraftforge.registries.ForgeRegistries;

public class Potions {
    /** EMPTY */
    public static final Potion f_43598_ = register("empty", new Potion());
    /** WATER */
    public static final Potion f_43599_ = register("water", new Potion());

    private static Potion register(String name, Potion potion) {
        ForgeRegistries.POTIONS.register(name, potion);
        return potion;
    }
}

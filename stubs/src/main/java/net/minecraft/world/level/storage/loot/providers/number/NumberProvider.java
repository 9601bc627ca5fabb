// Stand-in for Minecraft's NumberProvider: a number used by loot (rolls, counts), drawn with the loot roll's random.
package net.minecraft.world.level.storage.loot.providers.number;

import net.minecraft.util.RandomSource;

public interface NumberProvider {
    /** getFloat (the game passes a LootContext; the stand-in its random) */
    float getFloat(RandomSource random);

    /** getInt: the float rounded, as the game does */
    default int getInt(RandomSource random) {
        return Math.round(getFloat(random));
    }
}

// Stand-in for Minecraft's NumberProvider: a number used by loot (rolls, counts); evaluating against a loot context is not modelled yet.
package net.minecraft.world.level.storage.loot.providers.number;

public interface NumberProvider {
}

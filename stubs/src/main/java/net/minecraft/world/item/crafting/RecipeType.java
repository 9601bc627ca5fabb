// Stand-in for Minecraft's RecipeType: the kind of a recipe (smelting, crafting...); only named here.
package net.minecraft.world.item.crafting;

public interface RecipeType<T extends Recipe<?>> {
}

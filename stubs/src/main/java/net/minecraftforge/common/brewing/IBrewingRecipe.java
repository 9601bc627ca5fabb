// Stand-in for Forge's IBrewingRecipe: a brewing-stand recipe checked slot by slot.
package net.minecraftforge.common.brewing;

import net.minecraft.world.item.ItemStack;

public interface IBrewingRecipe {
    boolean isInput(ItemStack input);

    boolean isIngredient(ItemStack ingredient);

    /** The result, or an empty stack when the pair does not match. */
    ItemStack getOutput(ItemStack input, ItemStack ingredient);
}

// Stand-in for Forge's BrewingRecipeRegistry: the added brewing recipes and the lookup over them.
package net.minecraftforge.common.brewing;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class BrewingRecipeRegistry {
    private static final List<IBrewingRecipe> RECIPES = new ArrayList<>();

    public static synchronized boolean addRecipe(IBrewingRecipe recipe) {
        return RECIPES.add(recipe);
    }

    /** The first non-empty output of the added recipes, or an empty stack. */
    public static synchronized ItemStack getOutput(ItemStack input, ItemStack ingredient) {
        if (input.m_41619_() || ingredient.m_41619_()) {
            return ItemStack.f_41583_;
        }
        for (IBrewingRecipe recipe : RECIPES) {
            ItemStack out = recipe.getOutput(input, ingredient);
            if (!out.m_41619_()) {
                return out;
            }
        }
        return ItemStack.f_41583_;
    }
}

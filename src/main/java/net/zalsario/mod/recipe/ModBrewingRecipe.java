/*
 * Implements IBrewingRecipe with all three parts supplied by the caller: two Ingredient matchers
 * and a result stack. isInput and isIngredient each test one slot through Ingredient.test.
 */
package net.zalsario.mod.recipe;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.brewing.IBrewingRecipe;

import org.jetbrains.annotations.NotNull;

/**
 * Generic brewing recipe for mod-specific brewing combinations.
 */
public class ModBrewingRecipe implements IBrewingRecipe {

    private final Ingredient input;
    private final Ingredient ingredient;
    private final ItemStack output;

    public ModBrewingRecipe(Ingredient input, Ingredient ingredient, ItemStack output) {
        this.input = input;
        this.ingredient = ingredient;
        this.output = output;
    }

    @Override
    public boolean isInput(@NotNull ItemStack stack) {
        return input.test(stack);
    }

    @Override
    public boolean isIngredient(@NotNull ItemStack stack) {
        return ingredient.test(stack);
    }

    @Override
    public @NotNull ItemStack getOutput(@NotNull ItemStack input, @NotNull ItemStack ingredient) {
        // Both checks are repeated so the result depends only on the two stacks passed in. Any
        // mismatch returns ItemStack.f_41583_.
        if (isInput(input) && isIngredient(ingredient)) {
            return output.m_41777_();
        }
        return ItemStack.f_41583_;
    }
}

/*
 * Implements Forge's IBrewingRecipe so a brewing stand can turn one fixed kind of input stack plus
 * a configurable ingredient into a stored result stack. isInput and isIngredient each test one
 * slot. getOutput repeats both tests before producing anything, so it does not depend on the stand
 * having checked first.
 */
package net.zalsario.mod.recipe;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.brewing.IBrewingRecipe;

import org.jetbrains.annotations.NotNull;

/**
 * Brewing recipe for Coca Tea.
 * Water Bottle + ingredient = output
 */
public class CocaTeaBrewingRecipe implements IBrewingRecipe {

    /**
     * Matched through Ingredient.test, so one recipe accepts every stack this Ingredient allows.
     */
    private final Ingredient ingredient;
    private final ItemStack output;

    public CocaTeaBrewingRecipe(Ingredient ingredient, ItemStack output) {
        this.ingredient = ingredient;
        this.output = output;
    }

    @Override
    public boolean isInput(@NotNull ItemStack stack) {
        // The input is not configurable. Both parts must hold: m_150930_ passes for
        // Items.f_42589_, and PotionUtils.m_43579_ reports exactly Potions.f_43599_.
        return stack.m_150930_(Items.f_42589_) && PotionUtils.m_43579_(stack) == Potions.f_43599_;
    }

    @Override
    public boolean isIngredient(@NotNull ItemStack stack) {
        return ingredient.test(stack);
    }

    @Override
    public @NotNull ItemStack getOutput(@NotNull ItemStack input, @NotNull ItemStack ingredient) {
        if (isInput(input) && isIngredient(ingredient)) {
            // The result is whatever m_41777_ yields from the stored output; a failed match gives
            // ItemStack.f_41583_ instead.
            return output.m_41777_();
        }
        return ItemStack.f_41583_;
    }
}

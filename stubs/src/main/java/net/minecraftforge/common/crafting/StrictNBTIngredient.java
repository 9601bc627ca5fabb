// Stand-in for Forge's StrictNBTIngredient (forge:nbt): one item whose tag must equal the given stack's.
package net.minecraftforge.common.crafting;

import java.util.Objects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import org.jetbrains.annotations.Nullable;

public class StrictNBTIngredient extends Ingredient {
    private final ItemStack stack;

    protected StrictNBTIngredient(ItemStack stack) {
        super(new ItemStack[] {stack});
        this.stack = stack;
    }

    public static StrictNBTIngredient of(ItemStack stack) {
        return new StrictNBTIngredient(stack);
    }

    /** test: the same item with an equal tag */
    @Override
    public boolean test(@Nullable ItemStack input) {
        return input != null && input.m_150930_(stack.m_41720_()) && Objects.equals(stack.m_41783_(), input.m_41783_());
    }
}

// Stand-in for Minecraft's ShapelessRecipe: its ingredients, one item each, anywhere in the grid.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ShapelessRecipe implements CraftingRecipe {
    private final ResourceLocation id;
    private final ItemStack result;
    private final List<Ingredient> ingredients;

    public ShapelessRecipe(ResourceLocation id, ItemStack result, List<Ingredient> ingredients) {
        this.id = id;
        this.result = result;
        this.ingredients = ingredients;
    }

    /** matches: as many items in the grid as ingredients, and each ingredient takes a different one of them */
    @Override
    public boolean m_5818_(CraftingContainer grid, Level level) {
        List<ItemStack> items = new ArrayList<>();
        for (int i = 0; i < grid.m_6643_(); i++) if (!grid.m_8020_(i).m_41619_()) items.add(grid.m_8020_(i));
        return items.size() == ingredients.size() && takeEach(ingredients, items);
    }

    /** Every way of giving the first ingredient an item is tried (as Forge's matcher does for NBT ingredients). */
    private static boolean takeEach(List<Ingredient> left, List<ItemStack> items) {
        if (left.isEmpty()) return true;
        for (int i = 0; i < items.size(); i++) {
            if (!left.get(0).test(items.get(i))) continue;
            List<ItemStack> rest = new ArrayList<>(items);
            rest.remove(i);
            if (takeEach(left.subList(1, left.size()), rest)) return true;
        }
        return false;
    }

    @Override
    public ItemStack m_5874_(CraftingContainer grid, RegistryAccess registryAccess) {
        return result.m_41777_();
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }
}

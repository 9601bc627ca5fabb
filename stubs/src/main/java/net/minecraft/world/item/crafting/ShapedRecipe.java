// Stand-in for Minecraft's ShapedRecipe: a pattern of ingredients matched anywhere in the grid, also mirrored.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import java.util.List;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class ShapedRecipe implements CraftingRecipe {
    private final ResourceLocation id;
    private final int width;
    private final int height;
    private final List<Ingredient> recipeItems;
    private final ItemStack result;

    /** recipeItems: row by row, Ingredient.EMPTY where the pattern has a space */
    public ShapedRecipe(ResourceLocation id, int width, int height, List<Ingredient> recipeItems, ItemStack result) {
        this.id = id;
        this.width = width;
        this.height = height;
        this.recipeItems = recipeItems;
        this.result = result;
    }

    /** matches: the pattern or its mirror image at some place in the grid, every other cell empty */
    @Override
    public boolean m_5818_(CraftingContainer grid, Level level) {
        for (int x = 0; x <= grid.m_39347_() - width; x++)
            for (int y = 0; y <= grid.m_39346_() - height; y++)
                if (matches(grid, x, y, false) || matches(grid, x, y, true)) return true;
        return false;
    }

    private boolean matches(CraftingContainer grid, int x, int y, boolean mirrored) {
        for (int i = 0; i < grid.m_39347_(); i++)
            for (int j = 0; j < grid.m_39346_(); j++) {
                int col = i - x;
                int row = j - y;
                Ingredient wanted = col < 0 || row < 0 || col >= width || row >= height ? Ingredient.f_43901_
                        : recipeItems.get((mirrored ? width - 1 - col : col) + row * width);
                if (!wanted.test(grid.m_8020_(i + j * grid.m_39347_()))) return false;
            }
        return true;
    }

    @Override
    public ItemStack m_5874_(CraftingContainer grid, RegistryAccess registryAccess) {
        return result.m_41777_();
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    /** itemStackFromJson: {"item": id, "count": n (default 1)} */
    public static ItemStack m_151274_(JsonObject json) {
        return new ItemStack(m_151278_(json), json.has("count") ? json.get("count").getAsInt() : 1);
    }

    /** itemFromJson: the registered item named by "item" */
    public static Item m_151278_(JsonObject json) {
        String name = json.get("item").getAsString();
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(name));
        if (item == null) throw new IllegalArgumentException("Unknown item " + name);
        return item;
    }
}

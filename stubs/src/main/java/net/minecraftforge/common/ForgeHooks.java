// Stand-in for Forge's ForgeHooks: only the fuel burn-time lookup, over the usual vanilla fuels by item id.
package net.minecraftforge.common;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.registries.ForgeRegistries;

public class ForgeHooks {
    private static final Map<String, Integer> FUELS = Map.ofEntries(
            Map.entry("minecraft:lava_bucket", 20000),
            Map.entry("minecraft:coal_block", 16000),
            Map.entry("minecraft:dried_kelp_block", 4001),
            Map.entry("minecraft:blaze_rod", 2400),
            Map.entry("minecraft:coal", 1600),
            Map.entry("minecraft:charcoal", 1600),
            Map.entry("minecraft:bookshelf", 300),
            Map.entry("minecraft:crafting_table", 300),
            Map.entry("minecraft:chest", 300),
            Map.entry("minecraft:bowl", 100),
            Map.entry("minecraft:stick", 100));

    /** Burn time in ticks of one item of this stack; 0 for non-fuels. The recipe type is not used. */
    public static int getBurnTime(ItemStack stack, RecipeType<?> recipeType) {
        if (stack.m_41619_()) {
            return 0;
        }
        Item item = stack.m_41720_();
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
        if (id == null) {
            return 0;
        }
        Integer known = FUELS.get(id.toString());
        if (known != null) {
            return known;
        }
        if (!"minecraft".equals(id.m_135827_())) {
            return 0;
        }
        // Overworld wood burns; crimson and warped (nether) wood does not.
        String path = id.m_135815_();
        boolean netherWood = path.contains("crimson") || path.contains("warped");
        if (!netherWood && (path.endsWith("_planks") || path.endsWith("_log") || path.endsWith("_wood"))) {
            return 300;
        }
        return 0;
    }
}

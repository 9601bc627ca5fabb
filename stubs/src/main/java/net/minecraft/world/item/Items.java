// Stand-in for Minecraft's Items: the vanilla items the mod names, as plain Items (block items and special item classes other than the potion are not modelled), registered under their ids.
package net.minecraft.world.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    /** AIR */
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    /** GLASS_BOTTLE */
    public static final Item f_42590_ = register("glass_bottle", new Item(new Item.Properties()));
    /** BUCKET */
    public static final Item f_42446_ = register("bucket", new Item(new Item.Properties().m_41487_(16)));
    /** POTION */
    public static final Item f_42589_ = register("potion", new PotionItem(new Item.Properties().m_41487_(1)));
    /** BOWL */
    public static final Item f_42399_ = register("bowl", new Item(new Item.Properties()));
    /** FLINT_AND_STEEL */
    public static final Item f_42409_ = register("flint_and_steel", new Item(new Item.Properties().m_41503_(64)));
    /** COAL */
    public static final Item f_42413_ = register("coal", new Item(new Item.Properties()));
    /** CHARCOAL */
    public static final Item f_42414_ = register("charcoal", new Item(new Item.Properties()));
    /** REDSTONE */
    public static final Item f_42451_ = register("redstone", new Item(new Item.Properties()));
    /** GLOWSTONE_DUST */
    public static final Item f_42525_ = register("glowstone_dust", new Item(new Item.Properties()));
    /** EMERALD */
    public static final Item f_42616_ = register("emerald", new Item(new Item.Properties()));
    /** WATER_BUCKET */
    public static final Item f_42447_ = register("water_bucket", new Item(new Item.Properties().m_41495_(f_42446_).m_41487_(1)));
    /** LAVA_BUCKET */
    public static final Item f_42448_ = register("lava_bucket", new Item(new Item.Properties().m_41495_(f_42446_).m_41487_(1)));
    /** APPLE */
    public static final Item f_42410_ = register("apple", new Item(new Item.Properties().m_41489_(food(4, 0.3F))));
    /** WHEAT */
    public static final Item f_42405_ = register("wheat", new Item(new Item.Properties()));
    /** WHEAT_SEEDS */
    public static final Item f_42404_ = register("wheat_seeds", new Item(new Item.Properties()));
    /** POTATO */
    public static final Item f_42620_ = register("potato", new Item(new Item.Properties().m_41489_(food(1, 0.3F))));
    /** SUGAR_CANE */
    public static final Item f_41909_ = register("sugar_cane", new Item(new Item.Properties()));
    /** NETHER_WART */
    public static final Item f_42588_ = register("nether_wart", new Item(new Item.Properties()));
    /** HONEY_BOTTLE */
    public static final Item f_42787_ = register("honey_bottle", new Item(new Item.Properties().m_41495_(f_42590_).m_41489_(food(6, 0.1F)).m_41487_(16)));
    /** CACTUS */
    public static final Item f_41982_ = register("cactus", new Item(new Item.Properties()));
    /** GLOW_BERRIES */
    public static final Item f_151079_ = register("glow_berries", new Item(new Item.Properties().m_41489_(food(2, 0.1F))));
    /** SWEET_BERRIES */
    public static final Item f_42780_ = register("sweet_berries", new Item(new Item.Properties().m_41489_(food(2, 0.1F))));
    /** IRON_INGOT */
    public static final Item f_42416_ = register("iron_ingot", new Item(new Item.Properties()));
    /** IRON_BARS */
    public static final Item f_42025_ = register("iron_bars", new Item(new Item.Properties()));
    /** GLASS */
    public static final Item f_41904_ = register("glass", new Item(new Item.Properties()));
    /** GLASS_PANE */
    public static final Item f_42027_ = register("glass_pane", new Item(new Item.Properties()));
    /** SUGAR */
    public static final Item f_42501_ = register("sugar", new Item(new Item.Properties()));
    /** PAPER */
    public static final Item f_42516_ = register("paper", new Item(new Item.Properties()));
    /** IRON_NUGGET */
    public static final Item f_42749_ = register("iron_nugget", new Item(new Item.Properties()));
    /** BAMBOO */
    public static final Item f_41911_ = register("bamboo", new Item(new Item.Properties()));
    /** STICK */
    public static final Item f_42398_ = register("stick", new Item(new Item.Properties()));
    /** OAK_PLANKS */
    public static final Item f_42647_ = register("oak_planks", new Item(new Item.Properties()));
    /** BARREL */
    public static final Item f_42768_ = register("barrel", new Item(new Item.Properties()));
    /** COPPER_INGOT */
    public static final Item f_151052_ = register("copper_ingot", new Item(new Item.Properties()));
    /** FURNACE */
    public static final Item f_41962_ = register("furnace", new Item(new Item.Properties()));
    /** RED_DYE */
    public static final Item f_42497_ = register("red_dye", new Item(new Item.Properties()));
    /** RED_MUSHROOM */
    public static final Item f_41953_ = register("red_mushroom", new Item(new Item.Properties()));
    /** BROWN_MUSHROOM */
    public static final Item f_41952_ = register("brown_mushroom", new Item(new Item.Properties()));
    /** IRON_PICKAXE */
    public static final Item f_42385_ = register("iron_pickaxe", new PickaxeItem(Tiers.IRON, 1, -2.8F, new Item.Properties()));
    /** BONE_MEAL */
    public static final Item f_42499_ = register("bone_meal", new BoneMealItem(new Item.Properties()));
    /** Its vanilla id is not known here, so it stays unregistered. */
    public static final Item f_42129_ = new Item(new Item.Properties());

    private static Item register(String name, Item item) {
        // Unlike the game's Items, whose register also records a block item's block in
        // Item.BY_BLOCK, this only adds the item to the registry under the given name, so nothing
        // registered here reaches byBlock through this method.
        ForgeRegistries.ITEMS.register(name, item);
        return item;
    }

    private static FoodProperties food(int nutrition, float saturation) {
        return new FoodProperties.Builder().m_38760_(nutrition).m_38758_(saturation).m_38767_();
    }
}

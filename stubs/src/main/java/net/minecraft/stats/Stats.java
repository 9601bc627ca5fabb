// Stand-in for Minecraft's Stats: only the statistic types the mod awards.
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class Stats {
    /** ITEM_USED */
    public static final StatType<Item> f_12982_ = new StatType<>(new ResourceLocation("minecraft", "used"));
}

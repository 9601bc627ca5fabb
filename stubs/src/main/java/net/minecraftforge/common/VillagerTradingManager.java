// Stand-in for Forge's VillagerTradingManager: at server start, each profession's trades go through VillagerTradesEvent into VillagerTrades.TRADES.
package net.minecraftforge.common;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class VillagerTradingManager {
    /** Levels 1-5 start as lists (empty: the stand-in has no vanilla trades); listeners edit them; the arrays are stored. */
    public static void loadTrades() {
        for (VillagerProfession profession : ForgeRegistries.VILLAGER_PROFESSIONS) {
            Int2ObjectMap<List<VillagerTrades.ItemListing>> trades = new Int2ObjectOpenHashMap<>();
            for (int level = 1; level <= 5; level++) trades.put(level, new ArrayList<>());
            MinecraftForge.EVENT_BUS.post(new VillagerTradesEvent(trades, profession));
            Int2ObjectMap<VillagerTrades.ItemListing[]> stored = new Int2ObjectOpenHashMap<>();
            trades.forEach((level, list) -> stored.put((int) level, list.toArray(new VillagerTrades.ItemListing[0])));
            VillagerTrades.f_35627_.put(profession, stored);
        }
    }
}

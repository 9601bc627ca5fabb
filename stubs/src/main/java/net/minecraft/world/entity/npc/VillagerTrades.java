// Stand-in for Minecraft's VillagerTrades: the trade listing interface and the trades by profession and level (no vanilla trade tables).
package net.minecraft.world.entity.npc;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.trading.MerchantOffer;

public class VillagerTrades {
    /** TRADES: filled at server start by Forge's VillagerTradingManager */
    public static final Map<VillagerProfession, Int2ObjectMap<ItemListing[]>> f_35627_ = new HashMap<>();

    public interface ItemListing {
        /** getOffer */
        MerchantOffer m_213663_(Entity trader, RandomSource random);
    }
}

// Stand-in for Minecraft's AbstractVillager: base of villagers and wandering traders, with their offers (no trading UI).
package net.minecraft.world.entity.npc;

import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

public abstract class AbstractVillager extends AgeableMob {
    /** offers */
    protected MerchantOffers f_35261_;

    public AbstractVillager(EntityType<? extends AbstractVillager> type, Level level) {
        super(type, level);
    }

    /** getOffers: filled by updateTrades on first use */
    public MerchantOffers m_6616_() {
        if (f_35261_ == null) {
            f_35261_ = new MerchantOffers();
            m_7604_();
        }
        return f_35261_;
    }

    /** updateTrades */
    protected void m_7604_() {
    }

    /** addOffersFromItemListings: max distinct random listings, or all when there are no more than max */
    protected void m_35277_(MerchantOffers offers, VillagerTrades.ItemListing[] listings, int max) {
        Set<Integer> picked = new LinkedHashSet<>();
        if (listings.length > max) {
            while (picked.size() < max) picked.add(f_19796_.m_188503_(listings.length));
        } else {
            for (int i = 0; i < listings.length; i++) picked.add(i);
        }
        for (int i : picked) {
            MerchantOffer offer = listings[i].m_213663_(this, f_19796_);
            if (offer != null) offers.add(offer);
        }
    }
}

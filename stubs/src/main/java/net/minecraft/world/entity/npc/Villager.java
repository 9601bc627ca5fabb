// Stand-in for Minecraft's Villager: villager data, experience and its level's offers from VillagerTrades (no brain).
package net.minecraft.world.entity.npc;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Villager extends AbstractVillager implements VillagerDataHolder {
    private VillagerData villagerData = new VillagerData(VillagerType.PLAINS, VillagerProfession.f_35585_, 1);
    private int villagerXp;

    public Villager(EntityType<? extends Villager> type, Level level) {
        super(type, level);
    }

    @Override
    public VillagerData m_7141_() {
        return villagerData;
    }

    @Override
    public void m_34375_(VillagerData data) {
        if (data.m_35571_() != villagerData.m_35571_()) f_35261_ = null;
        this.villagerData = data;
    }

    /** setVillagerXp */
    public void m_35546_(int xp) {
        this.villagerXp = xp;
    }

    /** updateTrades: two offers from the listings of the profession's current level */
    @Override
    protected void m_7604_() {
        Int2ObjectMap<VillagerTrades.ItemListing[]> trades = VillagerTrades.f_35627_.get(villagerData.m_35571_());
        VillagerTrades.ItemListing[] listings = trades == null ? null : trades.get(villagerData.m_35576_());
        if (listings != null) m_35277_(m_6616_(), listings, 2);
    }

    /** getVillagerXp */
    public int m_7809_() {
        return villagerXp;
    }
}

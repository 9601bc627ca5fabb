// Stand-in for Minecraft's Villager: villager data and experience (no brain, no trading).
package net.minecraft.world.entity.npc;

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
        this.villagerData = data;
    }

    /** setVillagerXp */
    public void m_35546_(int xp) {
        this.villagerXp = xp;
    }

    /** getVillagerXp */
    public int m_7809_() {
        return villagerXp;
    }
}

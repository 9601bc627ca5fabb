// Stand-in for Minecraft's VillagerDataHolder: something that carries VillagerData.
package net.minecraft.world.entity.npc;

public interface VillagerDataHolder {
    /** setVillagerData */
    void m_34375_(VillagerData data);

    /** getVillagerData */
    VillagerData m_7141_();
}

// Stand-in for Minecraft's VillagerData: immutable type, profession and level (1-5) of a villager.
package net.minecraft.world.entity.npc;

public class VillagerData {
    private final VillagerType type;
    private final VillagerProfession profession;
    private final int level;

    public VillagerData(VillagerType type, VillagerProfession profession, int level) {
        this.type = type;
        this.profession = profession;
        this.level = Math.max(1, level);
    }

    /** getProfession */
    public VillagerProfession m_35571_() {
        return profession;
    }

    /** getLevel */
    public int m_35576_() {
        return level;
    }

    /** setProfession: a copy with the profession */
    public VillagerData m_35565_(VillagerProfession profession) {
        return new VillagerData(type, profession, level);
    }

    /** setLevel: a copy with the level */
    public VillagerData m_35561_(int level) {
        return new VillagerData(type, profession, level);
    }

    @Override
    public String toString() {
        return "VillagerData[" + type + ", " + profession + ", " + level + "]";
    }
}

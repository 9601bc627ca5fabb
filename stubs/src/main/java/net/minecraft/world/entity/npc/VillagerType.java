// Stand-in for Minecraft's VillagerType: the biome type of a villager (only plains is made).
package net.minecraft.world.entity.npc;

public final class VillagerType {
    public static final VillagerType PLAINS = new VillagerType("plains");

    private final String name;

    public VillagerType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

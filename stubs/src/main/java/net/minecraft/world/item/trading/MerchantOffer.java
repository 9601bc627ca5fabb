// Stand-in for Minecraft's MerchantOffer: one villager trade with its cost, result and limits (price changes not modelled).
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

public class MerchantOffer {
    private final ItemStack baseCostA;
    private final ItemStack result;
    private final int maxUses;
    private final int xp;

    public MerchantOffer(ItemStack costA, ItemStack result, int maxUses, int xp, float priceMultiplier) {
        this.baseCostA = costA;
        this.result = result;
        this.maxUses = maxUses;
        this.xp = xp;
    }

    /** getBaseCostA */
    public ItemStack m_45352_() {
        return baseCostA;
    }

    /** getResult */
    public ItemStack m_45368_() {
        return result;
    }

    /** getMaxUses */
    public int m_45373_() {
        return maxUses;
    }

    /** getXp */
    public int m_45379_() {
        return xp;
    }
}

// Stand-in for Minecraft's MerchantOffer: one villager trade with its costs, result and limits (price changes not modelled).
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

public class MerchantOffer {
    private final ItemStack baseCostA;
    private final ItemStack costB;
    private final ItemStack result;
    private final int maxUses;
    private final int xp;
    private final float priceMultiplier;
    private int uses;

    public MerchantOffer(ItemStack costA, ItemStack result, int maxUses, int xp, float priceMultiplier) {
        this(costA, ItemStack.f_41583_, result, maxUses, xp, priceMultiplier);
    }

    public MerchantOffer(ItemStack costA, ItemStack costB, ItemStack result, int maxUses, int xp, float priceMultiplier) {
        this.baseCostA = costA;
        this.costB = costB;
        this.result = result;
        this.maxUses = maxUses;
        this.xp = xp;
        this.priceMultiplier = priceMultiplier;
    }

    /** getBaseCostA */
    public ItemStack m_45352_() {
        return baseCostA;
    }

    /** getCostB */
    public ItemStack m_45364_() {
        return costB;
    }

    /** getResult */
    public ItemStack m_45368_() {
        return result;
    }

    /** getUses */
    public int m_45371_() {
        return uses;
    }

    /** getMaxUses */
    public int m_45373_() {
        return maxUses;
    }

    /** getXp */
    public int m_45379_() {
        return xp;
    }

    /** getPriceMultiplier */
    public float m_45378_() {
        return priceMultiplier;
    }

    /** increaseUses */
    public void m_45374_() {
        uses++;
    }

    /** isOutOfStock */
    public boolean m_45380_() {
        return uses >= maxUses;
    }
}

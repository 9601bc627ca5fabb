// Stand-in for Minecraft's SwordItem: tier damage, and one point of wear per hit (attack speed and attribute modifiers not modelled).
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;

public class SwordItem extends TieredItem {
    private final float attackDamage;

    public SwordItem(Tier tier, int attackDamageModifier, float attackSpeedModifier, Item.Properties properties) {
        super(tier, properties);
        this.attackDamage = (float) attackDamageModifier + tier.m_6631_();
    }

    /** getDamage */
    public float m_43299_() {
        return attackDamage;
    }

    /** hurtEnemy: the sword wears by one and reports the hit */
    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        stack.m_41622_(1, attacker, e -> e.m_21190_(InteractionHand.MAIN_HAND));
        return true;
    }
}

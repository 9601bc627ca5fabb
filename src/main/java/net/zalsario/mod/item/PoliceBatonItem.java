/*
 * Gives every target it hits a 60-tick and a 40-tick effect, both at amplifier 0, and then
 * delegates to SwordItem's m_7579_. The parent's hit handling and its return value are therefore
 * kept; the durations are fixed.
 */
package net.zalsario.mod.item;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;

/**
 * Police Baton — sword that applies two short effects to the target on hit.
 */
public class PoliceBatonItem extends SwordItem {

    public PoliceBatonItem(Tier tier, int attackDamageModifier, float attackSpeedModifier, Properties properties) {
        super(tier, attackDamageModifier, attackSpeedModifier, properties);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        target.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 60, 0)); // 3s
        target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 40, 0)); // 2s
        return super.m_7579_(stack, target, attacker);
    }
}

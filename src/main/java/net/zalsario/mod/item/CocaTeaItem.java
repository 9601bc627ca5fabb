/*
 * Makes a drink that, once used, applies STIMULATED and a second effect for 900 ticks (45 seconds)
 * each and gives back a bottle. Use begins through ItemUtils.m_150959_ and ends in m_5922_, which
 * consumes one tea, records criteria and statistics, applies the effects and returns the bottle.
 */
package net.zalsario.mod.item;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.zalsario.mod.init.ModEffects;

public class CocaTeaItem extends Item {
    public CocaTeaItem(Properties properties) {
        super(properties);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entityLiving) {
        // One tea is used up first (not in creative); whether the stack is empty afterward decides
        // how the bottle is returned.
        if (!(entityLiving instanceof Player p && p.m_150110_().f_35937_)) stack.m_41774_(1);
        // Criteria and the use statistic are recorded only for a ServerPlayer, and they see the
        // stack after the shrink.
        if (entityLiving instanceof ServerPlayer serverPlayer) {
            CriteriaTriggers.f_10592_.m_23682_(serverPlayer, stack);
            serverPlayer.m_36246_(Stats.f_12982_.m_12902_(this));
        }

        // Effects are added only when level.f_46443_ is false; the stack changes above happen
        // regardless.
        if (!level.f_46443_) {
            entityLiving.m_7292_(new MobEffectInstance(ModEffects.STIMULATED.get(), 900, 0));
            entityLiving.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 900, 0));
        }

        // A stack emptied by the drink is replaced in the result by the bottle. A stack with teas
        // left stays in hand, and the bottle goes to the inventory or is dropped when it does not
        // fit. Example: three teas for a player without f_35937_ leave two in hand plus one
        // bottle; with f_35937_ the count never drops, so no bottle is given.
        if (stack.m_41619_()) {
            return new ItemStack(Items.f_42590_);
        } else {
            // Always give the player a glass bottle if they don't have infinite resources
            if (entityLiving instanceof Player player && !player.m_150110_().f_35937_) {
                ItemStack glassBottle = new ItemStack(Items.f_42590_);
                if (!player.m_150109_().m_36054_(glassBottle)) {
                    player.m_36176_(glassBottle, false);
                }
            }
            return stack;
        }
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 40;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.DRINK;
    }

    /**
     * Both sound methods return the same event.
     */
    @Override
    public SoundEvent m_6023_() {
        return SoundEvents.f_11911_;
    }

    @Override
    public SoundEvent m_6061_() {
        return SoundEvents.f_11911_;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return ItemUtils.m_150959_(level, player, hand);
    }
}

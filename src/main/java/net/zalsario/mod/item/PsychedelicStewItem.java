/*
 * Edible stew item: the use runs 32 ticks with the eating animation, and when it completes the
 * stack shrinks by one outside creative, server players get a criteria trigger and a stat
 * increment, the server adds four mob effects, and a new Items.f_42399_ stack is returned or given
 * to the player.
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

public class PsychedelicStewItem extends Item {
    public PsychedelicStewItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public ItemStack m_5922_(ItemStack pStack, Level pLevel, LivingEntity pLivingEntity) {
        // One stew is used up first (not in creative), so the emptiness check below sees the stack
        // after eating.
        if (!(pLivingEntity instanceof Player p && p.m_150110_().f_35937_)) pStack.m_41774_(1);
        if (pLivingEntity instanceof ServerPlayer serverplayer) {
            CriteriaTriggers.f_10592_.m_23682_(serverplayer, pStack);
            serverplayer.m_36246_(Stats.f_12982_.m_12902_(this));
        }

        // Effects are added only when the level's f_46443_ flag is false, so they come from one
        // side; the two custom effects last 1200 ticks and the two vanilla ones 200, all at
        // amplifier 0.
        if (!pLevel.f_46443_) {
            pLivingEntity.m_7292_(new MobEffectInstance(ModEffects.PSILOCYBIN.get(), 1200, 0));
            pLivingEntity.m_7292_(new MobEffectInstance(ModEffects.TRIPPY.get(), 1200, 0));
            pLivingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 0));
            pLivingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 200, 0));
        }

        // An emptied stack is replaced by a new Items.f_42399_ stack, so the hand holds that item
        // instead of nothing.
        if (pStack.m_41619_()) {
            return new ItemStack(Items.f_42399_);
        } else {
            // With stew left, a non-creative player gets the Items.f_42399_ stack in inventory,
            // and when m_36054_ returns false it goes to m_36176_ instead; creative players get
            // none.
            if (pLivingEntity instanceof Player player && !player.m_150110_().f_35937_) {
                ItemStack itemstack = new ItemStack(Items.f_42399_);
                if (!player.m_150109_().m_36054_(itemstack)) {
                    player.m_36176_(itemstack, false);
                }
            }

            return pStack;
        }
    }

    /**
     * The use runs for these 32 ticks before the completion method above is called.
     */
    public int m_8105_(ItemStack pStack) {
        return 32;
    }

    public UseAnim m_6164_(ItemStack pStack) {
        return UseAnim.EAT;
    }

    public SoundEvent m_6023_() {
        return SoundEvents.f_11912_;
    }

    public SoundEvent m_6061_() {
        return SoundEvents.f_11912_;
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pHand) {
        return ItemUtils.m_150959_(pLevel, pPlayer, pHand);
    }
}

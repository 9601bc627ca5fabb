package net.zalsario.mod.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.zalsario.mod.init.ModEffects;

/**
 * Distilled mushroom extract: drinking it applies PSILOCYBIN and hands back a glass bottle.
 */
public class PsilocybinExtractItem extends Item {

    public PsilocybinExtractItem(Properties properties) {
        super(properties);
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.DRINK;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 32;
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        if (!level.m_5776_()) {
            // Dose taken from PsychedelicStewItem: 1200 ticks (one minute) at level I.
            entity.m_7292_(new MobEffectInstance(ModEffects.PSILOCYBIN.get(), 1200, 0));
        }

        // Entities that are not players, and players whose f_35937_ flag is set, keep the stack
        // and get no bottle.
        if (entity instanceof Player player) {
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
                if (stack.m_41619_()) {
                    return new ItemStack(Items.f_42590_);
                }
                ItemStack bottle = new ItemStack(Items.f_42590_);
                if (!player.m_150109_().m_36054_(bottle)) {
                    player.m_36176_(bottle, false);
                }
            }
        }
        return stack;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return ItemUtils.m_150959_(level, player, hand);
    }
}

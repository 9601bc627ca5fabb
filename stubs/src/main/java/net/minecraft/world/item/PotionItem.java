// Stand-in for Minecraft's PotionItem: drunk in 32 ticks, its potion's effects applied, the bottle handed back.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.Level;

public class PotionItem extends Item {
    public PotionItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        Player player = entity instanceof Player p ? p : null;
        if (!level.m_5776_()) {
            // Instant effects are added here as timed effects, while vanilla applies them at once
            // instead of adding them.
            for (MobEffectInstance effect : PotionUtils.m_43579_(stack).m_43488_()) entity.m_7292_(new MobEffectInstance(effect));
        }
        if (player == null || !player.m_150110_().f_35937_) {
            if (player != null) stack.m_41774_(1);
            if (stack.m_41619_()) return new ItemStack(Items.f_42590_);
            if (player != null) player.m_150109_().m_36054_(new ItemStack(Items.f_42590_));
        }
        return stack;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 32;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.DRINK;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return ItemUtils.m_150959_(level, player, hand);
    }
}

/*
 * Injector with three shots. It is used either on oneself by holding use, or on another living
 * entity by interacting with it. Both paths play a sound, spawn particles on the server, apply the
 * high effect plus three vanilla effects, set a 300-tick cooldown and count a shot in the stack's
 * damage value. Self-use scales the high duration by the stack's quality from QualityHelper and
 * may add side effects, while the entity path uses a fixed 600 and none. After the third shot the
 * injector becomes an empty ModItems.CHEMICAL_INJECTOR.
 */
package net.zalsario.mod.item;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.zalsario.mod.init.ModEffects;
import net.zalsario.mod.init.ModItems;
import net.zalsario.mod.util.QualityHelper;

public class BlueCrystalInjectorItem extends Item {
    private static final int USE_DURATION = 30;

    public BlueCrystalInjectorItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.SPYGLASS;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return USE_DURATION;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player,
            InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Refuses to start while the cooldown set after a shot is active, returning the stack
        // unchanged.
        if (player.m_36335_().m_41519_(this)) {
            return InteractionResultHolder.m_19100_(stack);
        } else {
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11797_, SoundSource.PLAYERS, 0.4F, 1.5F);
            player.m_6672_(hand);
            return InteractionResultHolder.m_19096_(stack);
        }
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        if (entity instanceof Player player) {
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12312_, SoundSource.PLAYERS, 0.8F, 1.8F);

            // The sound plays on both sides, but effects, cooldown and shot counting happen only
            // where f_46443_ is false, so that side's stack comes back unchanged.
            if (!level.f_46443_) {
                if (level instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(ParticleTypes.f_123796_,
                            player.m_20185_(), player.m_20188_() - 0.2, player.m_20189_(), 15, 0.2, 0.1, 0.2, 0.05);
                }

                // quality feeds both the duration scaling from a base of 600 and the side-effect
                // check.
                float quality = QualityHelper.getQuality(stack);

                int highDur = QualityHelper.scaleDuration(600, quality);

                player.m_7292_(new MobEffectInstance(ModEffects.BLUE_CRYSTAL_HIGH.get(), highDur, 0));

                player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1200, 1));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 1200, 1));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 300, 0));

                if (QualityHelper.hasSideEffects(quality)) {
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 200, 0));
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 600, 0));
                }

                // This is the cooldown that m_7203_ and m_6880_ check before any new shot.
                player.m_36335_().m_41524_(this, 300);

                // 3 shots per injector
                int damage = stack.m_41773_();
                // Worked count: a fresh injector has damage 0, which becomes 1 after the first
                // shot and 2 after the second. The third shot finds 2 and returns the empty
                // injector instead of the stack.
                if (damage >= 2) {
                    return new ItemStack(ModItems.CHEMICAL_INJECTOR.get());
                }
                stack.m_41721_(damage + 1);
            }
        }
        return stack;
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player,
            LivingEntity target, InteractionHand hand) {
        // Same cooldown gate as m_7203_; FAIL ends the interaction.
        if (player.m_36335_().m_41519_(this))
            return InteractionResult.FAIL;

        Level level = player.m_9236_();
        level.m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(),
                SoundEvents.f_12312_, SoundSource.PLAYERS, 0.8F, 1.8F);
        if (!level.f_46443_) {
            if (level instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123796_,
                        target.m_20185_(), target.m_20188_() - 0.2, target.m_20189_(), 15, 0.2, 0.1, 0.2, 0.05);
            }
            target.m_7292_(new MobEffectInstance(ModEffects.BLUE_CRYSTAL_HIGH.get(), 600, 0));
            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1200, 1));
            target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 1200, 1));
            target.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 300, 0));

            player.m_36335_().m_41524_(this, 300);

            // A player with f_35937_ set uses no shot here. The empty injector goes straight into
            // the hand through m_21008_, because this method returns a result, not a stack.
            if (!player.m_150110_().f_35937_) {
                int damage = stack.m_41773_();
                if (damage >= 2) {
                    player.m_21008_(hand, new ItemStack(ModItems.CHEMICAL_INJECTOR.get()));
                } else {
                    stack.m_41721_(damage + 1);
                }
            }
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}

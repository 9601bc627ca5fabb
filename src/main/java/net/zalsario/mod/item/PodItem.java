/*
 * Turns an empty pod into a filled one over a 40-tick use, drawing one charge from a jija bottle
 * held in the off hand. m_7203_ starts the use only from the main hand and only while jija is
 * present, and m_5929_ adds sound and particles on every count divisible by 5. m_5922_ checks the
 * off hand again, spends a charge by raising the bottle's damage value and returns a new filled
 * pod that carries the bottle's flavor tag.
 */
package net.zalsario.mod.item;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.zalsario.mod.init.ModItems;

/**
 * Empty pod, filled from jija.
 * <p>
 * Usage: hold the pod in the main hand with a jija bottle in the off hand, right-click to start filling.
 * If no jija at the end of the 40 ticks (2s), nothing happens, the pod is preserved.
 */
public class PodItem extends Item {

    /**
     * Use length in ticks, returned as-is by m_8105_.
     */
    private static final int FILL_DURATION = 40;

    public PodItem(Properties properties) {
        super(properties);
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.SPYGLASS;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return FILL_DURATION;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // The pod is held ONLY in the MAIN HAND; the jija is in the off hand.
        if (hand == InteractionHand.OFF_HAND) {
            return InteractionResultHolder.m_19100_(stack);
        }

        ItemStack offhand = player.m_21120_(InteractionHand.OFF_HAND);
        if (offhand.m_150930_(ModItems.JIJA.get())) {
            player.m_6672_(hand);
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11769_, SoundSource.PLAYERS, 0.8f, 1.2f);
            return InteractionResultHolder.m_19096_(stack);
        }

        // Without jija no use starts, and the red hint is sent only when f_46443_ is false.
        if (!level.f_46443_) {
            player.m_5661_(Component.m_237115_("tooltip.zalsario.pod.needs_juice")
                .m_130940_(ChatFormatting.RED), true);
        }
        return InteractionResultHolder.m_19100_(stack);
    }

    @Override
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int count) {
        if (!(entity instanceof Player player)) return;

        if (count % 5 == 0) {
            // Particles are sent only from a ServerLevel, 0.35 ahead of the eyes and 0.2 below
            // them, while the sound call after this block runs on both sides.
            if (level instanceof ServerLevel serverLevel) {
                Vec3 look   = player.m_20154_();
                Vec3 refillPos = player.m_146892_()
                    .m_82549_(look.m_82490_(0.35))
                    .m_82520_(0, -0.2, 0);

                serverLevel.m_8767_(
                    ParticleTypes.f_123804_,
                    refillPos.f_82479_, refillPos.f_82480_, refillPos.f_82481_,
                    2, 0.05, 0.05, 0.05, 0.01);
                serverLevel.m_8767_(
                    ParticleTypes.f_123769_,
                    refillPos.f_82479_, refillPos.f_82480_, refillPos.f_82481_,
                    1, 0.05, 0.05, 0.05, 0.01
                );
            }

            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11772_, SoundSource.PLAYERS, 0.5f, 1.5f);
        }
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        if (!(entity instanceof Player player)) return stack;

        ItemStack offhand = player.m_21120_(InteractionHand.OFF_HAND);
        // The jija is checked again because the off hand can change during the use. If it is gone,
        // or f_46443_ is true, the pod is returned unchanged.
        if (!offhand.m_150930_(ModItems.JIJA.get()) || level.f_46443_) return stack;

        // Consume one charge from the jija
        if (!player.m_150110_().f_35937_) {
            // Charges are tracked as damage, outside creative only. Values 0 and 1 go up by one,
            // and at 2 or more the bottle is removed and an empty bottle is given, so a bottle
            // starting at 0 fills three pods.
            int damage = offhand.m_41773_();
            if (damage >= 2) {
                offhand.m_41774_(1);
                // Return an empty bottle
                ItemStack emptyBottle = new ItemStack(Items.f_42590_);
                // If the empty bottle cannot be added to the inventory, m_36176_ hands it out
                // instead.
                if (!player.m_150109_().m_36054_(emptyBottle)) {
                    player.m_36176_(emptyBottle, false);
                }
            } else {
                offhand.m_41721_(damage + 1);
            }
        }

        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
            SoundEvents.f_11770_, SoundSource.PLAYERS, 1.0f, 1.0f);
        // Return the filled pod, propagating the jija's flavor.
        String flavor = offhand.m_41783_() != null ? offhand.m_41783_().m_128461_("flavor") : "";
        ItemStack filledPod = new ItemStack(ModItems.FILLED_POD.get());
        if (!flavor.isEmpty()) filledPod.m_41784_().m_128359_("flavor", flavor);
        return filledPod;
    }

}

/*
 * Lets a player trigger an alert on a 300-tick cooldown: it plays one of two alert sounds, shows a
 * message and applies two timed effects plus particles to every nearby Enemy except
 * DeaAgentEntity. All of this runs only when level.f_46443_ is false, while both sides return the
 * same holder.
 */
package net.zalsario.mod.item;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.zalsario.mod.entity.DeaAgentEntity;
import net.zalsario.mod.init.ModSounds;

public class DeaBadgeItem extends Item {

    public DeaBadgeItem(Properties properties) {
        // Properties are always passed through m_41487_(1) before reaching Item, whatever the
        // caller set.
        super(properties.m_41487_(1));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);

        if (!level.f_46443_) {
            // Apply a cooldown: 15 seconds at 20 ticks per second
            player.m_36335_().m_41524_(this, 300);

            // Random sound selection between the two alerts
            SoundEvent alertSound = level.f_46441_.m_188499_() ? ModSounds.DEA_ALERT_1.get()
                    : ModSounds.DEA_ALERT_2.get();

            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), alertSound, SoundSource.PLAYERS, 1.5F,
                    1.0F);

            // Reveal signal message
            player.m_5661_(Component.m_237115_("message.zalsario.dea_badge_show"), true);

            // Area effect logic
            double radius = 10.0D;
            // Targets come from a box, the player's m_20191_ grown with m_82400_ by radius, rather
            // than from per-entity distance checks.
            AABB area = player.m_20191_().m_82400_(radius);

            // The filter keeps only Enemy instances and excludes DeaAgentEntity, so those agents
            // are never affected even if they count as enemies.
            List<LivingEntity> entities = level.m_6443_(LivingEntity.class, area,
                    entity -> entity instanceof Enemy && !(entity instanceof DeaAgentEntity));

            for (LivingEntity target : entities) {
                // Apply effects to nearby hostile mobs
                target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 2));
                // Both effects last 100 ticks (5 seconds), at amplifiers 2 and 1, that is levels
                // III and II.
                target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 1));

                // Particle burst at each affected target
                if (level instanceof ServerLevel serverLevel) {
                    // Particles are sent only through a ServerLevel, centred 0.75 times m_20192_
                    // above the target's m_20186_ and spread by 0.25 on each axis.
                    serverLevel.m_8767_(ParticleTypes.f_123792_,
                            target.m_20185_(), target.m_20186_() + target.m_20192_() * 0.75D,
                            target.m_20189_(), 4, 0.25D, 0.25D, 0.25D, 0.0D);
                }
            }
        }

        // Both sides return this holder, with m_5776_ setting its flag, while only the branch
        // above changes anything.
        return InteractionResultHolder.m_19092_(itemstack, level.m_5776_());
    }
}

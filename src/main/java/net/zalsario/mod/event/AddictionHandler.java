/*
 * Drives per-tick smoking and addiction state for each player and sends clients what a player
 * holds in the mouth slot. On each END-phase player tick, a lit cigarette, Cuban cigarette or
 * joint in the mouth slot burns down puff by puff through counters in its item tag. On the last
 * puff it grants effects scaled by quality and empties the slot. The same tick then updates two
 * separate countdowns in the player's persistent data, one refilled while any of five high effects
 * is active and one for nicotine, and applies withdrawal once a countdown goes negative until it
 * reaches the cure threshold. Tracking and login events send sync packets, and right-click events
 * go through handleMouthInteract, which can take the item out of the mouth slot.
 */
package net.zalsario.mod.event;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.zalsario.mod.init.ModEffects;
import net.zalsario.mod.init.ModItems;
import net.zalsario.mod.network.PacketHandler;
import net.zalsario.mod.network.SyncMouthItemPacket;
import net.zalsario.mod.util.MouthItemHelper;
import net.zalsario.mod.util.QualityHelper;

@Mod.EventBusSubscriber(modid = "zalsario", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AddictionHandler {
    /**
     * Level acts as an on/off flag, since this file only ever writes 1 or 0, and ticks holds the
     * remaining countdown, which goes negative during withdrawal.
     */
    private static final String ADDICTION_LEVEL_KEY = "zalsario_addiction_level";
    private static final String ADDICTION_TICKS_KEY = "zalsario_addiction_ticks";
    
    // Nicotine Addiction Constants
    private static final String NICOTINE_ADDICTION_LEVEL_KEY = "zalsario_nicotine_addiction_level";
    /**
     * This file only reads and counts down this pair; it never raises the nicotine level itself.
     */
    private static final String NICOTINE_ADDICTION_TICKS_KEY = "zalsario_nicotine_addiction_ticks";

    
    // 10 real minutes = 600 seconds = 12000 ticks (20 ticks/sec)
    private static final int SATISFACTION_DURATION = 12000; 
    /**
     * Countdown value at which withdrawal ends: with SATISFACTION_DURATION that is 12000 satisfied
     * ticks plus 12000 withdrawal ticks, 24000 ticks in all after the last high.
     */
    private static final int REHAB_CURE_THRESHOLD = -12000;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Forge fires player tick events in both START and END phases, so filtering to END keeps
        // every counter below advancing once per tick.
        if (event.phase != TickEvent.Phase.END) return;

        Player player = event.player;

        // This branch only spawns local smoke for the two cigarette types, on about 12% of ticks,
        // and returns, so burn, puff and addiction state only advance on the other path; joints
        // get no smoke here.
        if (player.m_9236_().m_5776_()) {

            ItemStack mouthStack = MouthItemHelper.getMouthItem(player);
            if (mouthStack.m_150930_(ModItems.CUBAN_CIGARETTE.get()) || mouthStack.m_150930_(ModItems.CIGARETTE.get())) {
                boolean lit = mouthStack.m_41782_() && mouthStack.m_41783_().m_128471_("lit");
                if (lit && player.m_9236_().f_46441_.m_188501_() < 0.12f) {
                    Vec3 look = player.m_20154_();
                    Vec3 side = look.m_82537_(new Vec3(0,1,0)).m_82541_();
                    // Smoke origin: eye position, 0.35 forward along the look vector, 0.12
                    // sideways along look crossed with straight up, then 0.18 down.
                    Vec3 mouth = player.m_146892_().m_82549_(look.m_82490_(0.35)).m_82549_(side.m_82490_(0.12)).m_82492_(0, 0.18, 0);
                    player.m_9236_().m_7106_(ParticleTypes.f_123762_, mouth.f_82479_, mouth.f_82480_, mouth.f_82481_, 0.0, 0.015, 0.0);
                }
            }
            return;
        }


        ItemStack mouthStack = MouthItemHelper.getMouthItem(player);
        // Unlike the smoke check above, joints are included here, so they burn and pay off the
        // same way.
        if (mouthStack.m_150930_(ModItems.CUBAN_CIGARETTE.get()) || mouthStack.m_150930_(ModItems.CIGARETTE.get()) || mouthStack.m_150930_(ModItems.JOINT.get())) {
            CompoundTag tag = mouthStack.m_41784_();
            boolean lit = tag.m_128471_("lit");
            
            if (lit) {

                // burn_ticks counts lit ticks since the last puff and is written back at once so
                // the count carries to the next tick.
                int burnTicks = tag.m_128451_("burn_ticks");
                burnTicks++;
                tag.m_128405_("burn_ticks", burnTicks);

                // Server smoke appears every 20 burn ticks, once a second, as a single particle
                // with a small spread.
                if (burnTicks % 20 == 0 && player.m_9236_() instanceof ServerLevel serverLevel) {
                    Vec3 look = player.m_20154_();
                    Vec3 side = look.m_82537_(new Vec3(0,1,0)).m_82541_(); 
                    Vec3 mouth = player.m_146892_().m_82549_(look.m_82490_(0.35)).m_82549_(side.m_82490_(0.12)).m_82492_(0, 0.18, 0);
                    serverLevel.m_8767_(ParticleTypes.f_123762_, mouth.f_82479_, mouth.f_82480_, mouth.f_82481_, 1, 0.02, 0.02, 0.02, 0.01);
                }

                boolean shouldSync = false;
                // Every 240 burn ticks one puff is used and the counter restarts, so a 3-puff
                // cigarette finishes after 720 lit ticks, a 4-puff joint after 960 and a 5-puff
                // Cuban cigarette after 1200.
                if (burnTicks >= 240) {
                    tag.m_128405_("burn_ticks", 0);
                    int baseMaxPuffs = mouthStack.m_150930_(ModItems.CUBAN_CIGARETTE.get()) ? 5 : (mouthStack.m_150930_(ModItems.JOINT.get()) ? 4 : 3);

                    // With no puffs key yet the count starts at the full base value, so a
                    // cigarette stores 2, then 1, then 0, and the third puff triggers the payoff.
                    int puffs = tag.m_128441_("puffs") ? tag.m_128451_("puffs") : baseMaxPuffs;
                    puffs--;
                    tag.m_128405_("puffs", puffs);
                    
                    if (puffs <= 0) {
                        // The same quality value scales every base duration below and decides the
                        // side-effect checks.
                        float itemQuality = QualityHelper.getQuality(mouthStack);
                        
                        if (mouthStack.m_150930_(ModItems.CUBAN_CIGARETTE.get())) {
                            int speedDur = QualityHelper.scaleDuration(1200, itemQuality);
                            int hasteDur = QualityHelper.scaleDuration(1200, itemQuality);
                            int resistDur = QualityHelper.scaleDuration(1200, itemQuality);
                            // The Cuban cigarette gives its first two effects at amplifier 1 for a
                            // 1200-tick base, against amplifier 0 and 600 ticks for the plain
                            // cigarette.
                            player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, speedDur, 1));
                            player.m_7292_(new MobEffectInstance(MobEffects.f_19598_, hasteDur, 1));
                            player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, resistDur, 0));

                            // Side-effect durations are fixed and are not scaled by quality.
                            if (QualityHelper.hasSideEffects(itemQuality)) {
                                player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 200, 0));
                                player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 80, 0));
                            }
                        } else if (mouthStack.m_150930_(ModItems.CIGARETTE.get())) {
                            int speedDur = QualityHelper.scaleDuration(600, itemQuality);
                            int hasteDur = QualityHelper.scaleDuration(600, itemQuality);
                            player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, speedDur, 0));
                            player.m_7292_(new MobEffectInstance(MobEffects.f_19598_, hasteDur, 0));
                            if (QualityHelper.hasSideEffects(itemQuality)) {
                                player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 200, 0));
                                player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 80, 0));
                            }
                        } else if (mouthStack.m_150930_(ModItems.JOINT.get())) {
                            int speedDur = QualityHelper.scaleDuration(400, itemQuality);
                            int regenDur = QualityHelper.scaleDuration(300, itemQuality);
                            int stonedDur = QualityHelper.scaleDuration(400, itemQuality);
                            player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, speedDur, 1));
                            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, regenDur, 0));
                            player.m_7292_(new MobEffectInstance(ModEffects.STONED.get(), stonedDur, 0));

                            if (QualityHelper.hasSideEffects(itemQuality)) {
                                player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 300, 0));
                                player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100, 0));
                            } else if (QualityHelper.hasMildSideEffects(itemQuality) && player.m_9236_().f_46441_.m_188501_() < 0.3f) {
                                player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 60, 0));
                            }
                        }
                        // Clearing the slot and setting shouldSync skips the write-back below,
                        // which would otherwise store the spent stack again.
                        MouthItemHelper.setMouthItem(player, ItemStack.f_41583_);
                        player.m_5496_(SoundEvents.f_11937_, 0.5F, 1.2F);
                        shouldSync = true;
                    }
                }
                
                // Each lit tick that doesn't finish the item writes the changed stack back through
                // MouthItemHelper, so the new burn_ticks and puffs are kept.
                if (!shouldSync) {
                    MouthItemHelper.setMouthItem(player, mouthStack);
                }
            }
        }
        
        CompoundTag persistentData = player.getPersistentData();


        // Any one of these five effects counts as satisfied; nicotine plays no part in this check.
        boolean isHigh = player.m_21023_(ModEffects.STONED.get()) || 
                        player.m_21023_(ModEffects.HIGH.get()) ||
                        player.m_21023_(ModEffects.BLUE_CRYSTAL_HIGH.get()) ||
                        player.m_21023_(ModEffects.TRIPPY.get()) ||
                        player.m_21023_(ModEffects.PSILOCYBIN.get());

        if (isHigh) {

            if (player.m_21023_(ModEffects.WITHDRAWAL.get())) {
                player.m_21195_(ModEffects.WITHDRAWAL.get());
            }


            // While high, the level is set to 1 and the countdown refilled to 12000 on every tick,
            // so it only starts falling on the first tick without any of these effects.
            persistentData.m_128405_(ADDICTION_LEVEL_KEY, 1);
            persistentData.m_128405_(ADDICTION_TICKS_KEY, SATISFACTION_DURATION);
        } else {
            int addictionLevel = persistentData.m_128451_(ADDICTION_LEVEL_KEY);
            if (addictionLevel > 0) {
                int ticksLeft = persistentData.m_128451_(ADDICTION_TICKS_KEY);
                ticksLeft--;
                persistentData.m_128405_(ADDICTION_TICKS_KEY, ticksLeft);

                // Negative ticks mean withdrawal: the effect is reapplied for 300 ticks whenever
                // it has lapsed, so it lasts until the cure threshold.
                if (ticksLeft < 0) {

                    if (!player.m_21023_(ModEffects.WITHDRAWAL.get())) {

                        player.m_7292_(new MobEffectInstance(ModEffects.WITHDRAWAL.get(), 300, 0));
                    }
                    // This is keyed to the player field f_19797_ rather than ticksLeft, so the
                    // extra effect recurs every 400 ticks of that field, no matter when withdrawal
                    // began.
                    if (player.f_19797_ % 400 == 0) {
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 300, 0));
                    }
                    // Java's remainder is also 0 for negative multiples, so the warning goes out
                    // at -600, -1200 and so on, 20 times in all, the last on the same tick as the
                    // cure message.
                    if (ticksLeft % 600 == 0) {
                        player.m_213846_(Component.m_237115_("chat.zalsario.withdrawal.warning"));
                    }


                    // Resetting both values to 0 ends the cycle; with level 0 the countdown branch
                    // is skipped until a high sets the level again.
                    if (ticksLeft <= REHAB_CURE_THRESHOLD) {
                        persistentData.m_128405_(ADDICTION_LEVEL_KEY, 0);
                        persistentData.m_128405_(ADDICTION_TICKS_KEY, 0);
                        player.m_21195_(ModEffects.WITHDRAWAL.get());
                        player.m_213846_(Component.m_237115_("chat.zalsario.withdrawal.cured"));
                    }
                }
            }
        }


        // Nothing in this method refills the nicotine countdown, so once the level is positive it
        // falls every tick until the cure reset.
        int nicotineAddictionLevel = persistentData.m_128451_(NICOTINE_ADDICTION_LEVEL_KEY);
        if (nicotineAddictionLevel > 0) {
            int nicotineTicksLeft = persistentData.m_128451_(NICOTINE_ADDICTION_TICKS_KEY);
            nicotineTicksLeft--;
            persistentData.m_128405_(NICOTINE_ADDICTION_TICKS_KEY, nicotineTicksLeft);


            if (nicotineTicksLeft < 0) {
                if (!player.m_21023_(ModEffects.NICOTINE_WITHDRAWAL.get())) {
                    player.m_7292_(new MobEffectInstance(ModEffects.NICOTINE_WITHDRAWAL.get(), 300, 0));
                }


                // The same negative-remainder rule applies: warnings at every 600-tick step below
                // zero.
                if (nicotineTicksLeft % 600 == 0) {
                    player.m_213846_(Component.m_237115_("chat.zalsario.nicotine_withdrawal.warning"));
                }

                if (nicotineTicksLeft <= REHAB_CURE_THRESHOLD) {
                    persistentData.m_128405_(NICOTINE_ADDICTION_LEVEL_KEY, 0);
                    persistentData.m_128405_(NICOTINE_ADDICTION_TICKS_KEY, 0);
                    player.m_21195_(ModEffects.NICOTINE_WITHDRAWAL.get());
                    player.m_213846_(Component.m_237115_("chat.zalsario.nicotine_withdrawal.cured"));
                }
            }
        }
    }


    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        // When a player starts tracking another player, the server sends the tracker
        // (event.getEntity()) the target's mouth item; an empty item is not sent.
        if (event.getTarget() instanceof Player targetPlayer && !targetPlayer.m_9236_().m_5776_()) {
            ItemStack mouthItem = MouthItemHelper.getMouthItem(targetPlayer);
            if (!mouthItem.m_41619_()) {
                PacketHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) event.getEntity()), new SyncMouthItemPacket(targetPlayer.m_19879_(), mouthItem));
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        Player player = event.getEntity();
        // On login the player receives their own mouth item, sent even when it is empty, unlike
        // the tracking case.
        if (!player.m_9236_().m_5776_() && player instanceof ServerPlayer serverPlayer) {
            ItemStack mouthItem = MouthItemHelper.getMouthItem(serverPlayer);
            PacketHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new SyncMouthItemPacket(serverPlayer.m_19879_(), mouthItem));
        }
    }

    @SubscribeEvent
    public static void onRightClickEmpty(PlayerInteractEvent.RightClickEmpty event) {
        handleMouthInteract(event.getEntity(), event.getHand());
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        handleMouthInteract(event.getEntity(), event.getHand());
    }

    /**
     * Forge fires interact events once per hand, so limiting this to MAIN_HAND stops a single
     * click from running it twice. The item goes to the inventory, or through m_36176_ when that
     * insert returns false, and the slot is cleared after either path.
     */
    private static void handleMouthInteract(Player player, InteractionHand hand) {
        if (player.m_6047_() && hand == InteractionHand.MAIN_HAND && player.m_21205_().m_41619_()) {
            ItemStack mouthItem = MouthItemHelper.getMouthItem(player);
            // This level check limits the inventory change and slot clearing to one side.
            if (!mouthItem.m_41619_() && !player.m_9236_().m_5776_()) {
                if (!player.m_150109_().m_36054_(mouthItem)) {
                    player.m_36176_(mouthItem, false);
                }
                MouthItemHelper.setMouthItem(player, ItemStack.f_41583_);
                player.m_5496_(SoundEvents.f_12016_, 1.0F, 1.0F);
            }
        }
    }
}

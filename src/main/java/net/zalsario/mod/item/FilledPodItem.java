/*
 * Implements a refillable vapor pod: a use can begin only when the mouth slot is empty and the
 * item has no cooldown, it puffs a particle every fifth tick while held, and the stack-returning
 * callback then plays the exhale sound. On the server that callback spawns a smoke ring, applies
 * effects chosen by the stack's "flavor" tag, rewrites two addiction values in the player's
 * persistent data and spends one charge. The ring's behaviour depends on world probes run in
 * order: isIndoors, then isVentilated, findNearestVentilation and, for a closed room, the bounded
 * flood fill in calculateRoomVolume. Together they decide whether vapor drifts toward an opening
 * or pools as a shared, growing AreaEffectCloud.
 */
package net.zalsario.mod.item;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.zalsario.mod.init.ModEffects;
import net.zalsario.mod.init.ModItems;
import net.zalsario.mod.init.ModParticles;
import net.zalsario.mod.init.ModSounds;
import net.zalsario.mod.util.MouthItemHelper;

public class FilledPodItem extends Item {
   /**
    * 56 is the length reported by m_8105_; 60 is the cooldown set after an exhale, which is three
    * seconds at 20 ticks per second.
    */
   private static final int INHALE_DURATION_TICKS = 56;
   private static final int EXHALE_DURATION_TICKS = 60;

   public FilledPodItem(Item.Properties properties) {
      super(properties);
   }

   public UseAnim m_6164_(ItemStack stack) {
      return UseAnim.SPYGLASS;
   }

   public int m_8105_(ItemStack stack) {
      return INHALE_DURATION_TICKS;
   }

   /**
    * All three checks must pass: m_6117_() is false, there is no cooldown and the mouth slot is
    * empty. The inhale sound plays only when use actually starts, and every refused case returns
    * the stack unchanged, wrapped with m_19100_.
    */
   public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
      ItemStack stack = player.m_21120_(hand);
      if (!player.m_6117_() && !player.m_36335_().m_41519_(this)) {
         // Cannot inhale while something is already held in the mouth
         ItemStack mouth = MouthItemHelper.getMouthItem(player);
         if (!mouth.m_41619_()) {
            return InteractionResultHolder.m_19100_(stack);
         } else {
            player.m_6672_(hand);
            player.m_5496_(ModSounds.POD_INHALE.get(), 0.5F, 1.0F);
            return InteractionResultHolder.m_19096_(stack);
         }
      } else {
         return InteractionResultHolder.m_19100_(stack);
      }
   }

   public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int count) {
      // The modulo gate emits one particle on every fifth count value, e.g. 55, 50, 45, and only
      // on a ServerLevel. The point is 0.3 blocks along the look vector from m_146892_().
      if (count % 5 == 0 && entity instanceof Player player && level instanceof ServerLevel serverLevel) {
         Vec3 look = player.m_20154_();
         Vec3 mouthPos = player.m_146892_().m_82549_(look.m_82490_(0.3));
         serverLevel.m_8767_(ModParticles.HEAVY_VAPOR.get(), mouthPos.f_82479_, mouthPos.f_82480_, mouthPos.f_82481_, 1, 0.01, 0.01, 0.01, 0.005);
      }
   }

   @Override
   public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
      if (entity instanceof Player player) {
         // The cooldown equals the timeLeft argument, so a call with 20 ticks remaining locks the
         // item for 20 ticks.
         player.m_36335_().m_41524_(this, timeLeft);
      }

      super.m_5551_(stack, level, entity, timeLeft);
   }

   @Override
   public Component m_7626_(ItemStack stack) {
      // A missing tag gives an empty flavor and the base name. Otherwise the base translation is
      // followed by the flavor's key in parentheses, e.g. "mint" adds
      // tooltip.zalsario.flavor.mint.
      String flavor = stack.m_41783_() != null ? stack.m_41783_().m_128461_("flavor") : "";
      if (!flavor.isEmpty()) {
         return Component.m_237115_(this.m_5671_(stack)).m_130946_(" (").m_7220_(Component.m_237115_("tooltip.zalsario.flavor." + flavor)).m_130946_(")");
      } else {
         return super.m_7626_(stack);
      }
   }

   @Override
   public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
      // Players hear the sound through their own method. Other entities get it only when f_46443_
      // is false, played by the level with a null player argument.
      if (entity instanceof Player player) {
         player.m_5496_(ModSounds.POD_EXHALE.get(), 0.5F, 1.0F);
      } else if (!level.f_46443_) {
         level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ModSounds.POD_EXHALE.get(), SoundSource.PLAYERS, 0.5F, 1.0F);
      }

      // Everything below runs only for players and only when f_46443_ is false; every other case
      // returns the stack untouched.
      if (entity instanceof Player player && !level.f_46443_) {
         this.spawnVapeSmokeRing(level, player);
         String flavor = stack.m_41783_() != null ? stack.m_41783_().m_128461_("flavor") : "";
         this.applyFlavorEffects(player, flavor);
         // Reset the addiction state and clear any active withdrawal
         CompoundTag persistentData = player.getPersistentData();
         // Both values are written unconditionally and overwrite whatever was stored: level 1 and
         // 12000 ticks, which is ten minutes at 20 ticks per second.
         persistentData.m_128405_("zalsario_nicotine_addiction_level", 1);
         persistentData.m_128405_("zalsario_nicotine_addiction_ticks", 12000);
         if (player.m_21023_(ModEffects.NICOTINE_WITHDRAWAL.get())) {
            player.m_21195_(ModEffects.NICOTINE_WITHDRAWAL.get());
         }

         // This overwrites any cooldown already present with a fixed 60 ticks.
         player.m_36335_().m_41524_(this, EXHALE_DURATION_TICKS);
         // Each puff uses one charge; an exhausted pod turns back into an empty one
         int damage = stack.m_41773_();
         // Damage counts puffs. A fresh stack at 0 climbs to 14 after fourteen exhales, and the
         // fifteenth, seeing 14, returns a new single POD stack instead of incrementing.
         if (damage >= 14) {
            return new ItemStack(ModItems.POD.get());
         }

         stack.m_41721_(damage + 1);
      }

      return stack;
   }

   /**
    * Each known flavor adds fixed effects, each given as a duration in ticks and an amplifier,
    * where 0 is the first level. Unknown or empty flavors fall to the default branch, and "honey"
    * removes one effect before adding two others.
    */
   private void applyFlavorEffects(Player player, String flavor) {
      switch (flavor) {
         case "apple" -> {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 300, 0));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 300, 0));
         }
         case "berry" -> player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 0));
         case "glow_berry" -> {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 1200, 0));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 300, 0));
         }
         case "melon" -> {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19601_, 1, 0));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19618_, 100, 0));
         }
         case "carrot" -> player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 300, 0));
         case "potato" -> player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 300, 0));
         case "pumpkin" -> player.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 600, 0));
         case "beetroot" -> player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 600, 0));
         case "chorus" -> player.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 60, 0));
         case "coffee" -> {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 400, 1));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 400, 1));
         }
         case "golden_apple" -> {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 100, 1));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 2400, 0));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 600, 0));
         }
         case "honey" -> {
            player.m_21195_(MobEffects.f_19614_);
            player.m_7292_(new MobEffectInstance(MobEffects.f_19616_, 600, 0));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 160, 0));
         }
         case "rose" -> {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19595_, 1200, 0));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 0));
         }
         case "allium" -> player.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 300, 0));
         case "blue_orchid" -> {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 1200, 0));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19593_, 300, 0));
         }
         case "dandelion" -> {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 300, 1));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 300, 0));
         }
         case "mint" -> player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 1200, 0));
         case "chocolate" -> {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19618_, 10, 1));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 300, 0));
         }
         case "slime" -> {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 200, 2));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 200, 1));
         }
         case "nether_wart" -> {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 300, 0));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 300, 0));
         }
         case "kelp" -> player.m_7292_(new MobEffectInstance(MobEffects.f_19592_, 600, 0));
         case "cannabis" -> {
            player.m_7292_(new MobEffectInstance(ModEffects.STONED.get(), 400, 0));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 300, 0));
         }
         case "coca" -> {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 600, 1));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 600, 1));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 400, 0));
         }
         // This branch is reached by untagged pods too, because the caller passes "" when the tag
         // is missing.
         default -> {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 300, 0));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 300, 1));
         }
      }

   }

   /**
    * The ring starts 0.3 blocks along the look vector from the eyes. Outdoors and in ventilated
    * rooms it uses 32 particles with vent drift only. In a closed room it uses 48 particles and
    * also merges into or creates a cloud.
    */
   private void spawnVapeSmokeRing(Level level, LivingEntity entity) {
      if (level instanceof ServerLevel serverLevel) {
         Vec3 eyePos = entity.m_146892_();
         Vec3 look = entity.m_20154_();
         Vec3 center = eyePos.m_82549_(look.m_82490_(0.3));
         BlockPos pos = entity.m_20183_();
         boolean indoors = this.isIndoors(level, pos);
         // isVentilated only runs when indoors; outdoors this stays false, so the cloud branch is
         // skipped.
         boolean ventilated = indoors && this.isVentilated(level, pos);
         int numParticles = 32;
         // The search covers 6 blocks sideways and from 2 below to 3 above. A null result leaves
         // pushVec at zero, so particles keep only their forward and radial velocity.
         BlockPos ventPos = this.findNearestVentilation(level, pos, 6);
         // Smoke drifts toward the nearest opening, if any
         Vec3 pushVec = Vec3.f_82478_;
         if (ventPos != null) {
            // This is a unit vector toward the vent block's centre, so drift strength does not
            // depend on how far away the vent is.
            pushVec = Vec3.m_82512_(ventPos).m_82546_(center).m_82541_();
         }

         // In a closed room the vapor lingers as a growing cloud
         if (indoors && !ventilated) {
            numParticles = 48;
            RoomInfo room = this.calculateRoomVolume(level, pos);
            int volume = room.volume;
            Vec3 roomCenter = room.center;
            // Smaller rooms grow the cloud faster. 300 blocks gives 22/300 ≈ 0.073, while 20
            // blocks gives 1.1, clamped to 0.8; volume is at least 1, so the division is defined.
            float deltaRadius = 22.0F / volume;
            deltaRadius = Math.max(0.06F, Math.min(0.8F, deltaRadius));
            // The box spans 8 blocks sideways and 5 vertically around the room centre, the same
            // extents the flood fill allows around its start.
            AABB searchArea = new AABB(roomCenter.f_82479_ - 8.0, roomCenter.f_82480_ - 5.0, roomCenter.f_82481_ - 8.0, roomCenter.f_82479_ + 8.0, roomCenter.f_82480_ + 5.0, roomCenter.f_82481_ + 8.0);
            // Only live clouds carrying HEAVY_VAPOR match, and just the first in the list is moved
            // and enlarged.
            List<AreaEffectCloud> clouds = level.m_6443_(AreaEffectCloud.class, searchArea, (cloud) -> cloud.m_19745_().m_6012_() == ModParticles.HEAVY_VAPOR.get() && !cloud.m_213877_());
            if (!clouds.isEmpty()) {
               AreaEffectCloud existingCloud = clouds.get(0);
               double mx;
               double my;
               double mz;
               if (ventPos != null) {
                  Vec3 ventVec = Vec3.m_82512_(ventPos);
                  // The cloud moves 20% of the way toward a point 0.3 below the vent centre, e.g.
                  // cloud x 10 and vent x 20 give 12.
                  mx = existingCloud.m_20185_() * 0.8 + ventVec.f_82479_ * 0.2;
                  my = existingCloud.m_20186_() * 0.8 + (ventVec.f_82480_ - 0.3) * 0.2;
                  mz = existingCloud.m_20189_() * 0.8 + ventVec.f_82481_ * 0.2;
               } else {
                  // With no vent the cloud slides 25% of the way toward the room centre on each
                  // exhale.
                  mx = existingCloud.m_20185_() * 0.75 + roomCenter.f_82479_ * 0.25;
                  my = existingCloud.m_20186_() * 0.75 + roomCenter.f_82480_ * 0.25;
                  mz = existingCloud.m_20189_() * 0.75 + roomCenter.f_82481_ * 0.25;
               }

               existingCloud.m_6027_(mx, my, mz);
               float currentRadius = existingCloud.m_19743_();
               // The radius is capped at 6 and the duration at 900, so repeated puffs saturate,
               // e.g. 450 → 700 → 900.
               float newRadius = Math.min(6.0F, currentRadius + deltaRadius);
               existingCloud.m_19712_(newRadius);
               int currentDuration = existingCloud.m_19748_();
               existingCloud.m_19734_(Math.min(900, currentDuration + 250));
            } else {
               // A new cloud sits half a block from the mouth toward the vent, or at the room
               // centre when there is none. It starts at radius 0.8 and 450 ticks, the base later
               // merges grow from.
               Vec3 spawnPos = ventPos != null ? center.m_82549_(pushVec.m_82490_(0.5)) : roomCenter;
               AreaEffectCloud cloud = new AreaEffectCloud(level, spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_);
               cloud.m_19724_(ModParticles.HEAVY_VAPOR.get());
               cloud.m_19712_(0.8F);
               cloud.m_19732_(0.0F);
               cloud.m_19738_(0.001F);
               cloud.m_19734_(450);
               cloud.m_19740_(0);
               level.m_7967_(cloud);
            }
         }

         // Ring of particles spreading out from the mouth with small random jitter
         for(int i = 0; i < numParticles; ++i) {
            // phi spaces particles evenly, 2π/numParticles apart (about 0.196 rad for 32), with
            // jitter scaled by 0.35. theta tilts each particle out of the ring's plane, and speed
            // varies from a base of 0.04.
            double phi = i * ((Math.PI * 2D) / numParticles) + (serverLevel.f_46441_.m_188500_() - 0.5) * 0.35;
            double theta = (serverLevel.f_46441_.m_188500_() - 0.5) * 1.427996660722633;
            double speed = 0.04 + serverLevel.f_46441_.m_188500_() * 0.08;
            double rx = Math.cos(phi) * Math.cos(theta) * speed;
            double ry = Math.sin(theta) * speed;
            double rz = Math.sin(phi) * Math.cos(theta) * speed;
            // Velocity is the sum of a small forward push, the radial ring motion and the vent
            // drift, weighted 0.024 sideways and 0.018 vertically.
            double vx = look.f_82479_ * 0.015 + rx + pushVec.f_82479_ * 0.024;
            double vy = look.f_82480_ * 0.015 + ry + pushVec.f_82480_ * 0.018;
            double vz = look.f_82481_ * 0.015 + rz + pushVec.f_82481_ * 0.024;
            double px = center.f_82479_ + (serverLevel.f_46441_.m_188501_() - 0.5) * 0.2;
            double py = center.f_82480_ + (serverLevel.f_46441_.m_188501_() - 0.5) * 0.2;
            double pz = center.f_82481_ + (serverLevel.f_46441_.m_188501_() - 0.5) * 0.2;
            // A count of 0 makes the three vector arguments this particle's motion rather than a
            // spread.
            serverLevel.m_8767_(ModParticles.HEAVY_VAPOR.get(), px, py, pz, 0, vx, vy, vz, 1.0);
         }

      }
   }

   /**
    * The spot counts as indoors when m_46859_ is false for any of the 12 positions directly above.
    * A roof 13 or more blocks up is not seen.
    */
   private boolean isIndoors(Level level, BlockPos pos) {
      for(int i = 1; i <= 12; ++i) {
         BlockPos above = pos.m_6630_(i);
         if (!level.m_46859_(above)) {
            return true;
         }
      }

      return false;
   }

   private boolean isVentilated(Level level, BlockPos startPos) {
      // Sky access counts as ventilated outright. Otherwise a 7×4×7 box is scanned: doors,
      // trapdoors and fence gates count only when their boolean state property is true, while iron
      // bars, leaves and campfires count as soon as one is found.
      if (level.m_45527_(startPos)) {
         return true;
      } else {
         int radius = 3;

         for(int x = -radius; x <= radius; ++x) {
            for(int y = -1; y <= 2; ++y) {
               for(int z = -radius; z <= radius; ++z) {
                  BlockPos p = startPos.m_7918_(x, y, z);
                  BlockState state = level.m_8055_(p);
                  Block block = state.m_60734_();
                  if (block instanceof IronBarsBlock || block instanceof DoorBlock || block instanceof TrapDoorBlock || block instanceof FenceGateBlock || block instanceof LeavesBlock || block instanceof CampfireBlock) {
                     if (block instanceof DoorBlock) {
                        if (state.m_61143_(DoorBlock.f_52727_)) {
                           return true;
                        }
                     } else if (block instanceof TrapDoorBlock) {
                        if (state.m_61143_(TrapDoorBlock.f_57514_)) {
                           return true;
                        }
                     } else {
                        if (!(block instanceof FenceGateBlock)) {
                           return true;
                        }

                        if (state.m_61143_(FenceGateBlock.f_53341_)) {
                           return true;
                        }
                     }
                  }
               }
            }
         }

         return false;
      }
   }

   /**
    * Holds the number of blocks the flood fill reached and their average position.
    */
   private static class RoomInfo {
      public final int volume;
      public final Vec3 center;

      public RoomInfo(int volume, Vec3 center) {
         this.volume = volume;
         this.center = center;
      }
   }

   // Flood-fills the enclosed space around the player; reaching the open sky counts as a maximum-size room
   private RoomInfo calculateRoomVolume(Level level, BlockPos startPos) {
      // Sky at the start, or at any block reached later, returns the 300 cap centred on the start
      // block. The fill is breadth-first over six neighbours and admits blocks that are m_60795_
      // or fail m_60838_.
      if (level.m_45527_(startPos)) {
         return new RoomInfo(300, Vec3.m_82512_(startPos));
      } else {
         Set<BlockPos> visited = new HashSet<>();
         Queue<BlockPos> queue = new LinkedList<>();
         queue.add(startPos);
         visited.add(startPos);
         int volume = 0;
         int maxVolume = 300;
         int maxDistance = 8;
         double sumX = 0.0;
         double sumY = 0.0;
         double sumZ = 0.0;

         // The loop stops after counting 300 blocks even if the queue still has entries, which
         // bounds the cost in large spaces.
         while(!queue.isEmpty() && volume < maxVolume) {
            BlockPos current = queue.poll();
            ++volume;
            sumX += current.m_123341_() + 0.5;
            sumY += current.m_123342_();
            sumZ += current.m_123343_() + 0.5;
            if (level.m_45527_(current)) {
               return new RoomInfo(maxVolume, Vec3.m_82512_(startPos));
            }

            for(Direction dir : Direction.values()) {
               BlockPos neighbor = current.m_121945_(dir);
               // Neighbours must stay within 8 blocks sideways and 5 vertically of the start, not
               // of the current block.
               if (Math.abs(neighbor.m_123341_() - startPos.m_123341_()) <= maxDistance && Math.abs(neighbor.m_123342_() - startPos.m_123342_()) <= 5 && Math.abs(neighbor.m_123343_() - startPos.m_123343_()) <= maxDistance && !visited.contains(neighbor)) {
                  // A neighbour is marked visited even when it is rejected, so each position's
                  // state is read at most once.
                  visited.add(neighbor);
                  BlockState state = level.m_8055_(neighbor);
                  if (state.m_60795_() || !state.m_60838_(level, neighbor)) {
                     queue.add(neighbor);
                  }
               }
            }
         }

         // The start block is always counted first, so volume is at least 1. Y uses the block's
         // floor coordinate while x and z use block centres, e.g. cells at x 0 and 1 average to
         // 1.0.
         Vec3 center = new Vec3(sumX / volume, sumY / volume, sumZ / volume);
         return new RoomInfo(volume, center);
      }
   }

   /**
    * The scan covers (2·radius+1) blocks sideways and 6 layers vertically. Open doors, trapdoors
    * and gates, any iron bars and air with sky access all count. A later block replaces the best
    * only at strictly smaller m_123331_ distance, so ties keep the first found in x, y, z loop
    * order.
    */
   private BlockPos findNearestVentilation(Level level, BlockPos startPos, int radius) {
      BlockPos nearest = null;
      double minDistance = Double.MAX_VALUE;

      for(int x = -radius; x <= radius; ++x) {
         for(int y = -2; y <= 3; ++y) {
            for(int z = -radius; z <= radius; ++z) {
               BlockPos p = startPos.m_7918_(x, y, z);
               BlockState state = level.m_8055_(p);
               Block block = state.m_60734_();
               boolean isVent = false;
               if (block instanceof DoorBlock) {
                  if (state.m_61143_(DoorBlock.f_52727_)) {
                     isVent = true;
                  }
               } else if (block instanceof TrapDoorBlock) {
                  if (state.m_61143_(TrapDoorBlock.f_57514_)) {
                     isVent = true;
                  }
               } else if (block instanceof FenceGateBlock) {
                  if (state.m_61143_(FenceGateBlock.f_53341_)) {
                     isVent = true;
                  }
               } else if (block instanceof IronBarsBlock) {
                  isVent = true;
               } else if (state.m_60795_() && level.m_45527_(p)) {
                  isVent = true;
               }

               if (isVent) {
                  double dist = p.m_123331_(startPos);
                  if (dist < minDistance) {
                     minDistance = dist;
                     nearest = p;
                  }
               }
            }
         }
      }

      return nearest;
   }
}

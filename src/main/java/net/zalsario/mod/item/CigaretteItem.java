/*
 * Implements a smokable cigarette item whose state lives in two stack tags: a boolean "lit" and an
 * integer "puffs" that counts what is left. Using it from the main hand while the off hand holds
 * Items.f_42409_ runs a short 20-tick use that lights it. Once it is lit, each use is a 56-tick
 * inhale that ends in an exhale sound, a smoke ring and one spent puff, with quality-scaled
 * effects when the last puff goes. Sneak-use instead moves one cigarette into the mouth slot
 * through MouthItemHelper, and use on a block places or piles a placed cigarette block. The bar,
 * tooltip and held-smoke particles all read the same two tags and treat a missing "puffs" as
 * maxPuffs.
 */
package net.zalsario.mod.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.zalsario.mod.block.PlacedSmokingBlock;
import net.zalsario.mod.init.ModBlocks;
import net.zalsario.mod.init.ModSounds;
import net.zalsario.mod.util.MouthItemHelper;
import net.zalsario.mod.util.QualityHelper;

/**
 * Each instance is one variant; isCuban selects both the stronger effect set and the Cuban placed
 * block.
 */
public class CigaretteItem extends Item {

    /**
     * Puff count given to a freshly lit cigarette, and the full-bar reference used by the bar
     * methods.
     */
    private final int maxPuffs;
    private final boolean isCuban;

    private static final int INHALE_DURATION_TICKS = 56;
    /**
     * Cooldown set after every completed inhale, so the next inhale waits until the exhale is
     * over.
     */
    private static final int EXHALE_DURATION_TICKS = 60;

    public CigaretteItem(Item.Properties properties, int maxPuffs, boolean isCuban) {
        super(properties);
        this.maxPuffs = maxPuffs;
        this.isCuban = isCuban;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.SPYGLASS;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // A lit stack gets the full inhale. An unlit stack gets a 20-tick use that lights it in
        // the finish handler only if it is held to the end.
        boolean isLit = stack.m_41782_() && stack.m_41783_().m_128471_("lit");
        return isLit ? INHALE_DURATION_TICKS : 20; // unlit: quick light attempt
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);

        // A new use fails while this item is on the player's cooldown, which both early release
        // and each finished inhale set.
        if (player.m_6117_() || player.m_36335_().m_41519_(this)) {
            return InteractionResultHolder.m_19100_(itemstack);
        } 

        // Sneak-use from the main hand equips one cigarette in the mouth slot instead of smoking.
        // It only works when that slot is empty, and otherwise fails and changes nothing.
        if (player.m_6047_() && hand == InteractionHand.MAIN_HAND) {
            ItemStack mouth = MouthItemHelper.getMouthItem(player);
            if (mouth.m_41619_()) {
                if (!level.m_5776_()) {
                    // A one-item copy goes to the mouth so it keeps the held stack's tags. The
                    // held stack loses one only outside creative, the case the f_35937_ ability
                    // flag marks.
                    ItemStack toEquip = itemstack.m_41777_();
                    toEquip.m_41764_(1);
                    MouthItemHelper.setMouthItem(player, toEquip);
                    if (!player.m_150110_().f_35937_) {
                        itemstack.m_41774_(1);
                    }
                    player.m_5496_(SoundEvents.f_11675_, 1.0F, 1.0F);
                }
                // The mouth-slot change happens only where m_5776_ is false, the same side check
                // the file's own comments use for server-only work.
                return InteractionResultHolder.m_19092_(itemstack, level.m_5776_());
            } else {
                return InteractionResultHolder.m_19100_(itemstack);
            }
        }

        boolean isLit = itemstack.m_41782_() && itemstack.m_41783_().m_128471_("lit");
        if (!isLit) {
            // Unlit cigarettes are lit only from the main hand with Items.f_42409_ in the off
            // hand. Starting the use here does not light anything; the finish handler does that.
            if (hand == InteractionHand.OFF_HAND) {
                return InteractionResultHolder.m_19100_(itemstack); // lighting only from the main hand
            }
            ItemStack offhandStack = player.m_21120_(InteractionHand.OFF_HAND);
            if (offhandStack.m_150930_(Items.f_42409_)) {
                player.m_6672_(hand);
                player.m_5496_(SoundEvents.f_11942_, 1.0F, 1.0F);
                return InteractionResultHolder.m_19096_(itemstack);
            } else {
                // The red hint is sent only where f_46443_ is false, so it is shown once rather
                // than from both sides.
                if (!level.f_46443_) {
                    player.m_5661_(
                        Component.m_237115_("tooltip.zalsario.cigarette.needs_lighter")
                            .m_130940_(ChatFormatting.RED),
                        true
                    );
                }
                return InteractionResultHolder.m_19100_(itemstack);
            }
        }

        // Starting the use does not spend a puff. A puff is spent only if the use runs to the end,
        // while an early release leaves a cooldown instead.
        player.m_6672_(hand); // start consuming (holds up cigarette)
        player.m_5496_(ModSounds.JOINT_INHALE.get(), 1.0F, 1.0F);

        return InteractionResultHolder.m_19096_(itemstack);
    }

    @Override
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int count) {
        boolean isLit = stack.m_41782_() && stack.m_41783_().m_128471_("lit");
        // Sound and particles only while lighting up
        if (!isLit && entity instanceof Player player) {
            // The sound and particles fire only on ticks whose remaining count is a multiple of 5,
            // so a 20-tick lighting pulses a few times instead of every tick.
            if (count % 5 == 0) {
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11942_, SoundSource.PLAYERS, 0.8F, 1.0F);
                // The particles are spawned from the ServerLevel so they are broadcast, 0.3 blocks
                // along the look vector from the m_146892_ position.
                if (level instanceof ServerLevel sl) {
                    Vec3 look = player.m_20154_();
                    Vec3 mouthPos = player.m_146892_().m_82549_(look.m_82490_(0.3));
                    sl.m_8767_(ParticleTypes.f_123744_,
                        mouthPos.f_82479_, mouthPos.f_82480_, mouthPos.f_82481_,
                        2, 0.05, 0.05, 0.05, 0.01);
                    sl.m_8767_(ParticleTypes.f_123762_,
                        mouthPos.f_82479_, mouthPos.f_82480_, mouthPos.f_82481_,
                        1, 0.05, 0.05, 0.05, 0.01);
                }
            }
        }
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        // Released early — cooldown for the remaining use time
        if (entity instanceof Player player) {
            // timeLeft is the unused part of the use. Letting go after 16 of 56 ticks therefore
            // leaves a 40-tick cooldown, and this also applies to unlit lighting attempts.
            player.m_36335_().m_41524_(this, timeLeft);
        }
        super.m_5551_(stack, level, entity, timeLeft);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        boolean isLit = stack.m_41782_() && stack.m_41783_().m_128471_("lit");
        
        if (!isLit) {
            if (entity instanceof Player player) {
                ItemStack offhandStack = player.m_21120_(InteractionHand.OFF_HAND);
                // Outside creative, the off-hand item is charged once per successful lighting
                // through m_41622_, with a callback on the off hand.
                if (offhandStack.m_150930_(Items.f_42409_) && !player.m_150110_().f_35937_) {
                    offhandStack.m_41622_(1, player, p -> p.m_21190_(InteractionHand.OFF_HAND));
                }

                player.m_5496_(SoundEvents.f_11874_, 0.8F, 1.2F);
                
                if (!level.m_5776_()) {
                    player.m_5661_(
                        Component.m_237115_("tooltip.zalsario.cigarette.lit_success")
                            .m_130940_(ChatFormatting.GREEN),
                        true
                    );
                }

                // From a stack of several, only one is split off and lit with a full maxPuffs, so
                // the unlit rest keep stacking together. For example, 5 becomes 4 unlit in hand
                // plus 1 lit placed in the inventory, or dropped if it doesn't fit.
                if (!player.m_150110_().f_35937_) {
                    if (stack.m_41613_() > 1) {
                        stack.m_41774_(1);
                        ItemStack litStack = stack.m_255036_(1);
                        litStack.m_41784_().m_128379_("lit", true);
                        litStack.m_41784_().m_128405_("puffs", maxPuffs);
                        if (!player.m_150109_().m_36054_(litStack)) {
                            player.m_36176_(litStack, false);
                        }
                        return stack;
                    } else {
                        stack.m_41784_().m_128379_("lit", true);
                        stack.m_41784_().m_128405_("puffs", maxPuffs);
                        return stack;
                    }
                } else {
                    // Creative sets only the flag and never writes "puffs", so every reader falls
                    // back to maxPuffs.
                    stack.m_41784_().m_128379_("lit", true);
                    return stack;
                }
            }
            return stack;
        }

        // Full inhale finished — exhale now
        if (entity instanceof Player player) {
            player.m_5496_(ModSounds.JOINT_EXHALE.get(), 1.0F, 1.0F);
        } else if (!level.m_5776_()) {
            level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                ModSounds.JOINT_EXHALE.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
        }

        // Smoke ring — server-side only so it syncs to all players (including self)
        if (!level.m_5776_()) {
            spawnSmokeRing(level, entity);
        }

        // If player is in survival, consume a puff
        if (entity instanceof Player player && !player.m_150110_().f_35937_) {
            // A lit stack without "puffs" counts as full. For example, with maxPuffs 8 this inhale
            // leaves 7.
            int puffs = stack.m_41782_() && stack.m_41783_().m_128441_("puffs")
                ? stack.m_41783_().m_128451_("puffs")
                : maxPuffs;
            
            puffs--;

            player.m_36335_().m_41524_(this, EXHALE_DURATION_TICKS);

            // Effects come only with the last puff and only on the server. Durations scale by the
            // stack's quality from 1200 ticks for Cuban (amplifier 1 on the first two) or from 600
            // ticks (amplifier 0).
            if (puffs == 0 && !level.m_5776_()) {
                float quality = QualityHelper.getQuality(stack);
                
                if (isCuban) {
                    int speedDur = QualityHelper.scaleDuration(1200, quality);
                    int hasteDur = QualityHelper.scaleDuration(1200, quality);
                    int resistDur = QualityHelper.scaleDuration(1200, quality);
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, speedDur, 1));
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19598_, hasteDur, 1));
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, resistDur, 0));
                } else {
                    int speedDur = QualityHelper.scaleDuration(600, quality);
                    int hasteDur = QualityHelper.scaleDuration(600, quality);
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, speedDur, 0));
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19598_, hasteDur, 0));
                }
                // When QualityHelper.hasSideEffects reports true for this quality, two extra
                // effects of 200 and 80 ticks are added on top.
                if (QualityHelper.hasSideEffects(quality)) {
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 200, 0));
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 80, 0));
                }
            }

            // A multi-item stack is split: the hand keeps the rest with their old tags, and one
            // copy carries the new puff count. A copy left with 0 puffs is neither added nor
            // dropped, which discards the finished cigarette.
            if (stack.m_41613_() > 1) {
                stack.m_41774_(1);
                ItemStack damagedStack = stack.m_255036_(1);
                damagedStack.m_41784_().m_128405_("puffs", puffs);
                damagedStack.m_41784_().m_128379_("lit", true); // preserve lit state
                if (puffs > 0 && !player.m_150109_().m_36054_(damagedStack)) {
                    player.m_36176_(damagedStack, false);
                }
                return stack;
            }

            // For a single item, the decrement is stored, or the empty stack is returned once the
            // last puff is gone, removing it from the hand.
            if (puffs > 0) {
                stack.m_41784_().m_128405_("puffs", puffs);
                return stack;
            } else {
                return ItemStack.f_41583_;
            }
        }

        // In creative, no puffs are consumed
        if (!level.m_5776_() && entity instanceof Player player && player.m_150110_().f_35937_) {
            // Re-apply effects on every inhale
            if (isCuban) {
                // These durations skip quality scaling and the side-effect check used on the
                // survival path.
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 1200, 1));
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 1200, 1));
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1200, 0));
            } else {
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 600, 0));
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 600, 0));
            }
            
            // This is the same 60-tick cooldown as survival, so inhale pacing is identical in
            // creative.
            player.m_36335_().m_41524_(this, EXHALE_DURATION_TICKS);
        }
        
        // Non-player users, and creative on the client side, reach here with the stack returned
        // unchanged.
        return stack;
    }

    private void spawnSmokeRing(Level level, LivingEntity entity) {
        if (!(level instanceof ServerLevel sl)) return;
        Vec3 eyePos = entity.m_146892_();
        Vec3 look = entity.m_20154_();
        // The ring is centred 0.4 blocks ahead of the eyes, slightly farther out than the lighting
        // particles.
        Vec3 center = eyePos.m_82549_(look.m_82490_(0.4));
        
        // Coordinate basis on the plane perpendicular to the look vector
        Vec3 v = look.m_82541_();
        // A helper axis nearly parallel to the look vector would give a near-zero cross product.
        // So when the look is almost straight up or down (|y| of 0.99 or more), the X axis is used
        // instead of Y.
        Vec3 up = Math.abs(v.f_82480_) < 0.99 ? new Vec3(0, 1, 0) : new Vec3(1, 0, 0);
        // u and w are unit vectors perpendicular to the look and to each other, and they span the
        // plane the ring is drawn in.
        Vec3 u = v.m_82537_(up).m_82541_();
        Vec3 w = v.m_82537_(u).m_82541_();
        
        double radius = 0.08;
        int numParticles = 8;
        
        for (int i = 0; i < numParticles; i++) {
            // Eight points 45° apart sit on a 0.08-block circle. For example, i = 2 gives angle
            // π/2 and offset 0.08·w.
            double angle = i * (2 * Math.PI / numParticles);
            Vec3 offset = u.m_82490_(Math.cos(angle) * radius).m_82549_(w.m_82490_(Math.sin(angle) * radius));
            Vec3 pos = center.m_82549_(offset);
            
            // Each particle drifts forward at 0.12 along the look, plus an outward push of 0.05
            // times its offset, so the ring widens as it travels.
            Vec3 vel = v.m_82490_(0.12).m_82549_(offset.m_82490_(0.05));
            // With a count of 0, the three offset arguments act as the particle's motion and the
            // last argument scales it.
            sl.m_8767_(ParticleTypes.f_123777_,
                pos.f_82479_, pos.f_82480_, pos.f_82481_,
                0, vel.f_82479_, vel.f_82480_, vel.f_82481_, 1.0);
            sl.m_8767_(ParticleTypes.f_123762_,
                pos.f_82479_, pos.f_82480_, pos.f_82481_,
                0, vel.f_82479_, vel.f_82480_, vel.f_82481_, 1.0);
        }
    }

    @Override
    public boolean m_142522_(ItemStack stack) {
        // The bar shows only once a "puffs" tag exists below maxPuffs, so fresh stacks and
        // creative-lit stacks hide it.
        if (stack.m_41783_() != null && stack.m_41783_().m_128441_("puffs")) {
            return stack.m_41783_().m_128451_("puffs") < maxPuffs;
        }
        return false;
    }

    @Override
    public int m_142158_(ItemStack stack) {
        int puffs = stack.m_41783_() != null && stack.m_41783_().m_128441_("puffs")
            ? stack.m_41783_().m_128451_("puffs")
            : maxPuffs;
        // Width is out of 13, rounded. For example, 5 of 8 puffs gives round(8.125) = 8.
        return Math.round(13.0f * puffs / maxPuffs);
    }

    @Override
    public int m_142159_(ItemStack stack) {
        // The bar uses one fixed RGB colour whatever the puffs left.
        return 0xFFAA00;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        boolean isLit = stack.m_41783_() != null && stack.m_41783_().m_128471_("lit");
        if (isLit) {
            tooltip.add(Component.m_237115_("tooltip.zalsario.cigarette.state_lit")
                .m_130940_(ChatFormatting.GREEN));
        } else {
            tooltip.add(Component.m_237115_("tooltip.zalsario.cigarette.state_unlit")
                .m_130940_(ChatFormatting.RED));
        }

        int puffs;
        if (stack.m_41783_() != null && stack.m_41783_().m_128441_("puffs")) {
            // A missing tag shows as the full maxPuffs, matching how the finish handler counts.
            puffs = stack.m_41783_().m_128451_("puffs");
        } else {
            puffs = maxPuffs;
        }
        tooltip.add(
            Component.m_237110_("tooltip.zalsario.cigarette.puffs", puffs)
                .m_130940_(ChatFormatting.GRAY)
        );

        // Quality is shown as a truncated whole percentage, so 0.876 appears as 87%.
        float quality = QualityHelper.getQuality(stack);
        tooltip.add(
            Component.m_237113_("⬡ ")
                .m_130940_(ChatFormatting.DARK_GRAY)
                .m_7220_(QualityHelper.getQualityComponent(quality))
                .m_7220_(Component.m_237113_(String.format(" (%d%%)", (int)(quality * 100)))
                    .m_130940_(ChatFormatting.DARK_GRAY))
        );

        super.m_7373_(stack, level, tooltip, flag);
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        // This runs for every slot the item sits in. isHeld narrows it to the selected slot or the
        // stack that is identical to m_21206_, compared by reference.
        boolean isHeld = isSelected || (entity instanceof Player holding && holding.m_21206_() == stack);
        if (isHeld && level.m_5776_() && entity instanceof Player player) {
            boolean isLit = stack.m_41782_() && stack.m_41783_().m_128471_("lit");
            if (isLit) {
                // Sparse smoke wisps from the cigarette tip
                if (level.f_46441_.m_188501_() < 0.12f) {
                    Vec3 look = player.m_20154_();
                    Vec3 right = look.m_82537_(new Vec3(0, 1, 0)).m_82541_();
                    Vec3 pos = player.m_146892_()
                        .m_82549_(look.m_82490_(0.35))
                        .m_82549_(right.m_82490_(0.18))
                        .m_82492_(0, 0.22, 0);
                    level.m_7106_(ParticleTypes.f_123762_, pos.f_82479_, pos.f_82480_, pos.f_82481_,
                        0, 0.015, 0);
                }
            }
        }
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        Direction face = context.m_43719_();
        Player player = context.m_43723_();

        // Sneaking: no placing, pass on
        if (player != null && player.m_6047_()) {
            return InteractionResult.PASS;
        }

        // Check if clicking an existing placed cigarette to stack
        BlockState clickedState = level.m_8055_(pos);
        Block targetPlacedBlock = isCuban ? ModBlocks.CUBAN_CIGARETTE_PLACED.get() : ModBlocks.CIGARETTE_PLACED.get();
        
        // Clicking a matching placed block raises its COUNT by one, up to 4. A full pile falls
        // through to normal placement on the clicked face.
        if (clickedState.m_60713_(targetPlacedBlock)) {
            int currentCount = clickedState.m_61143_(PlacedSmokingBlock.COUNT);
            if (currentCount < 4) {
                if (!level.m_5776_()) {
                    level.m_46597_(pos, clickedState.m_61124_(PlacedSmokingBlock.COUNT, currentCount + 1));
                    level.m_5594_(null, pos, SoundEvents.f_12642_, SoundSource.BLOCKS, 1.0F, 1.0F);
                    if (player != null && !player.m_150110_().f_35937_) {
                        context.m_43722_().m_41774_(1);
                    }
                }
                // Both sides report the click as handled, while only the server changes the block
                // and the held stack.
                return InteractionResult.m_19078_(level.m_5776_());
            }
        }

        // Only place on top faces
        if (face == Direction.UP) {
            BlockPos placePos = pos.m_121945_(face);
            // Placement needs the space above to pass m_60795_ and the new state to pass m_60710_
            // at that spot. The facing, when present, comes from m_6350_ reversed through
            // m_122424_.
            if (level.m_8055_(placePos).m_60795_()) {
                BlockState state = (isCuban ? ModBlocks.CUBAN_CIGARETTE_PLACED.get() : ModBlocks.CIGARETTE_PLACED.get()).m_49966_();
                
                // Set facing if possible
                if (state.m_61138_(PlacedSmokingBlock.FACING) && player != null) {
                    state = state.m_61124_(PlacedSmokingBlock.FACING, player.m_6350_().m_122424_());
                }
                
                if (state.m_60710_(level, placePos)) {
                    if (!level.m_5776_()) {
                        level.m_46597_(placePos, state);
                        level.m_5594_(null, placePos, SoundEvents.f_12642_, SoundSource.BLOCKS, 1.0F, 1.0F);
                        if (player != null && !player.m_150110_().f_35937_) {
                            context.m_43722_().m_41774_(1);
                        }
                    }
                    return InteractionResult.m_19078_(level.m_5776_());
                }
            }
        }

        // A click that neither piles nor places is handed to the base item behaviour.
        return super.m_6225_(context);
    }
}

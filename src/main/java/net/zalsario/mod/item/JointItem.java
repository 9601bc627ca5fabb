/*
 * Implements a smokable item whose state is held in two tags on the stack: a boolean "lit" and an
 * integer "puffs" that counts down from MAX_PUFFS. m_7203_ chooses one of three actions: equip one
 * copy in the mouth slot through MouthItemHelper, start a short lighting use that needs flint and
 * steel in the off hand, or start a long inhale. m_5929_ adds sound and particles while an unlit
 * joint is in use. m_5922_ reads the tags and then either lights the joint or takes one puff, with
 * QualityHelper scaling the effects of the final puff. m_6225_ places the item as a block or
 * raises a placed block's COUNT, and the remaining overrides only read the tags for display.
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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.zalsario.mod.block.PlacedSmokingBlock;
import net.zalsario.mod.init.ModBlocks;
import net.zalsario.mod.init.ModEffects;
import net.zalsario.mod.init.ModSounds;
import net.zalsario.mod.util.MouthItemHelper;
import net.zalsario.mod.util.QualityHelper;

/**
 * The Joint.
 *
 * States:
 *   - UNLIT: NBT.lit absent or false. Using it with flint and steel in the off hand lights it.
 *   - LIT  : NBT.lit == true. Each use takes one puff; effects are applied on the last puff.
 */
public class JointItem extends Item {

    /**
     * Full and starting value of the "puffs" tag. It is also the fallback wherever the tag is
     * missing, so an untagged stack reads as full. It is also the divisor of the bar width in
     * m_142158_.
     */
    private static final int MAX_PUFFS = 4;
    /**
     * Use length returned by m_8105_ for a lit joint; an unlit one gets a fixed 20 ticks instead.
     */
    private static final int INHALE_DURATION_TICKS = 56;
    /**
     * Cooldown set after every puff in m_5922_, in both the survival branch and the creative
     * branch, so m_7203_ refuses the next inhale until it runs out.
     */
    private static final int EXHALE_DURATION_TICKS = 60;

    public JointItem(Properties properties) {
        super(properties);
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.SPYGLASS;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // Long inhale when lit, short use when lighting
        boolean isLit = stack.m_41782_() && stack.m_41783_().m_128471_("lit");
        // The lit check treats a stack with no tag as unlit, so a fresh joint always gets the
        // 20-tick lighting use.
        return isLit ? INHALE_DURATION_TICKS : 20;
    }

    /**
     * The checks run in a fixed order, and each one returns before the later ones. A cooldown
     * blocks everything; sneaking with the main hand only ever equips; a filled mouth slot blocks
     * smoking; an unlit joint needs a lighter; only then does a lit joint inhale. Only the unlit
     * main-hand branch with a lighter and the lit branch start a use.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);

        // Besides player.m_6117_(), a cooldown left by m_5551_ or m_5922_ makes the click fail, so
        // no puff can start during the exhale cooldown.
        if (player.m_6117_() || player.m_36335_().m_41519_(this)) {
            return InteractionResultHolder.m_19100_(itemstack);
        }

        // Shift + main hand → equip in mouth
        if (player.m_6047_() && hand == InteractionHand.MAIN_HAND) {
            ItemStack mouth = MouthItemHelper.getMouthItem(player);
            // Equipping happens only into an empty mouth slot; otherwise the sneak click fails
            // instead of falling through to lighting or smoking.
            if (mouth.m_41619_()) {
                if (!level.m_5776_()) {
                    // Only the server changes items. A copy trimmed to one goes into the mouth
                    // slot, and one is taken from the hand unless the f_35937_ flag is set. For
                    // example, a hand stack of 3 leaves 2 in the hand and 1 in the mouth.
                    ItemStack toEquip = itemstack.m_41777_();
                    toEquip.m_41764_(1);
                    MouthItemHelper.setMouthItem(player, toEquip);
                    if (!player.m_150110_().f_35937_) itemstack.m_41774_(1);
                    player.m_5496_(SoundEvents.f_11675_, 1.0f, 1.0f);
                }
                return InteractionResultHolder.m_19092_(itemstack, level.m_5776_());
            }
            return InteractionResultHolder.m_19100_(itemstack);
        }

        // Cannot smoke from the hand while something is in the mouth slot
        ItemStack mouth = MouthItemHelper.getMouthItem(player);
        if (!mouth.m_41619_()) {
            return InteractionResultHolder.m_19100_(itemstack);
        }

        // Light from offhand if lighter is present and joint is unlit
        boolean isLit = itemstack.m_41782_() && itemstack.m_41783_().m_128471_("lit");
        if (!isLit) {
            // An unlit joint cannot be lit from the off hand, because the lighter itself is looked
            // for in the off hand.
            if (hand == InteractionHand.OFF_HAND) {
                return InteractionResultHolder.m_19100_(itemstack);
            }

            ItemStack offhandStack = player.m_21120_(InteractionHand.OFF_HAND);
            // This only starts the 20-tick use. The lighter is damaged later, in m_5922_, and only
            // if it is still in the off hand then.
            if (offhandStack.m_150930_(Items.f_42409_)) {  // Vanilla flint_and_steel
                player.m_6672_(hand);
                player.m_5496_(SoundEvents.f_11942_, 1.0f, 1.0f); // FLINTANDSTEEL_USE
                return InteractionResultHolder.m_19096_(itemstack);
            } else {
                // Without a lighter no use starts, and the red needs_lighter message is sent only
                // when level.f_46443_ is false.
                if (!level.f_46443_) {
                    player.m_5661_(Component.m_237115_("tooltip.zalsario.joint.needs_lighter")
                        .m_130940_(ChatFormatting.RED), true);
                }
                return InteractionResultHolder.m_19100_(itemstack);
            }
        }

        // A lit joint starts the 56-tick inhale and plays the mod's inhale sound; the puff itself
        // is taken in m_5922_.
        player.m_6672_(hand);
        player.m_5496_(ModSounds.JOINT_INHALE.get(), 1.0f, 1.0f);
        return InteractionResultHolder.m_19096_(itemstack);
    }

    @Override
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int count) {
        boolean isLit = stack.m_41782_() && stack.m_41783_().m_128471_("lit");
        // Only a player holding an unlit joint gets feedback, and only on count values divisible
        // by 5. The sound call runs on both sides, while the two particle bursts, 0.3 blocks in
        // front of the eyes, are sent only from a ServerLevel.
        if (!isLit && entity instanceof Player player && count % 5 == 0) {
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11942_, SoundSource.PLAYERS, 0.8f, 1.0f);

            if (level instanceof ServerLevel serverLevel) {
                Vec3 look   = player.m_20154_();
                Vec3 mouthPos = player.m_146892_().m_82549_(look.m_82490_(0.3));
                serverLevel.m_8767_(ParticleTypes.f_123744_,
                    mouthPos.f_82479_, mouthPos.f_82480_, mouthPos.f_82481_,
                    2, 0.05, 0.05, 0.05, 0.01);
                serverLevel.m_8767_(ParticleTypes.f_123762_,
                    mouthPos.f_82479_, mouthPos.f_82480_, mouthPos.f_82481_,
                    1, 0.05, 0.05, 0.05, 0.01);
            }
        }
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        // Released early: cooldown for the remaining use time
        if (entity instanceof Player player) {
            // The cooldown equals the unused ticks. For example, a lit joint (56 ticks) released
            // after 20 ticks leaves timeLeft 36, so the next use waits 36 ticks. The same applies
            // to an interrupted lighting use.
            player.m_36335_().m_41524_(this, timeLeft);
        }
        super.m_5551_(stack, level, entity, timeLeft);
    }

    /**
     * The lit tag decides the branch: unlit means this use was the lighting step, lit means one
     * puff. The returned stack is the result of the use, which is why the split branches return
     * the remaining joints and put the single changed joint in the inventory instead.
     */
    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        boolean isLit = stack.m_41782_() && stack.m_41783_().m_128471_("lit");

        if (!isLit) {
            // Lighting: damage the lighter
            if (entity instanceof Player player) {
                ItemStack offhandStack = player.m_21120_(InteractionHand.OFF_HAND);
                // The off hand is checked again because it can change during the use. The lighting
                // itself goes ahead either way; only the damage depends on this check.
                if (offhandStack.m_150930_(Items.f_42409_)) {  // Vanilla flint_and_steel
                    if (!player.m_150110_().f_35937_) {
                        // Outside creative the lighter takes 1 damage, and the callback passed
                        // with it targets the off hand.
                        offhandStack.m_41622_(1, player, p -> p.m_21190_(InteractionHand.OFF_HAND));
                    }
                }
                player.m_5496_(SoundEvents.f_11874_, 0.8f, 1.2f); // FIRECHARGE_USE

                if (!level.m_5776_()) {
                    player.m_5661_(Component.m_237115_("tooltip.zalsario.joint.lit_success")
                        .m_130940_(ChatFormatting.GREEN), true);
                }

                // A survival light writes both tags with a full MAX_PUFFS count. The creative path
                // below sets only "lit", so its puffs read as MAX_PUFFS through the missing-tag
                // fallback.
                if (!player.m_150110_().f_35937_) {
                    if (stack.m_41613_() > 1) {
                        stack.m_41774_(1); // Remove one from the stack
                        // When there is more than one joint, one is removed and the one-item stack
                        // from m_255036_(1) is lit with 4 puffs. For example, 5 unlit joints leave
                        // 4 in the hand and one lit joint goes to the inventory.
                        ItemStack litStack = stack.m_255036_(1);
                        litStack.m_41784_().m_128379_("lit", true);
                        litStack.m_41784_().m_128405_("puffs", MAX_PUFFS);
                        // If m_36054_ reports that the lit joint could not be added, m_36176_
                        // hands it out instead, so it is not lost.
                        if (!player.m_150109_().m_36054_(litStack)) {
                            player.m_36176_(litStack, false);
                        }
                        return stack; // Return the remaining unlit joints
                    } else {
                        // A single joint is lit in place and returned as the same stack.
                        stack.m_41784_().m_128379_("lit", true);
                        stack.m_41784_().m_128405_("puffs", MAX_PUFFS);
                        return stack;
                    }
                }

                // Creative mode: mutate in place
                stack.m_41784_().m_128379_("lit", true);
                return stack;
            }
            // A non-player entity leaves an unlit joint unchanged.
            return stack;
        }

        // --- LIT BEHAVIOR (Inhale) ---
        // 1. Play sound
        if (entity instanceof Player player) {
            player.m_5496_(ModSounds.JOINT_EXHALE.get(), 1.0f, 1.0f);
        } else if (!level.m_5776_()) {
            // A player gets the exhale through m_5496_, while any other entity gets a world sound
            // played from the server only.
            level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                ModSounds.JOINT_EXHALE.get(), SoundSource.PLAYERS, 1.0f, 1.0f);
        }

        // 2. Spawn server-side particles
        if (!level.m_5776_()) {
            spawnSmokeRing(level, entity);
        }

        // 3. Apply effects (if not creative)
        if (entity instanceof Player player && !player.m_150110_().f_35937_) {
            // A lit joint without a puffs tag counts as 4 before the decrement, so it goes 4 → 3
            // like a freshly lit one.
            int puffs = stack.m_41782_() && stack.m_41783_().m_128441_("puffs")
                ? stack.m_41783_().m_128451_("puffs") : MAX_PUFFS;
            puffs--; // Simulate the puff about to be taken

            player.m_36335_().m_41524_(this, EXHALE_DURATION_TICKS);

            // Apply the primary effect
            if (puffs == 0 && !level.m_5776_()) { // Only on the last puff, server-side
                // Scale duration by quality for joint potency
                float quality = QualityHelper.getQuality(stack);
                // The base durations 400, 300 and 400 are scaled by the stack's quality, while the
                // amplifiers stay fixed at 1, 0 and 0 whatever the quality.
                int speedDur = QualityHelper.scaleDuration(400, quality);
                int regenDur = QualityHelper.scaleDuration(300, quality);
                int stonedDur = QualityHelper.scaleDuration(400, quality);

                entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, speedDur, 1));
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, regenDur, 0));
                entity.m_7292_(new MobEffectInstance(ModEffects.STONED.get(), stonedDur, 0));

                // Bad quality → potential side effects; mild quality → occasional nausea
                if (QualityHelper.hasSideEffects(quality)) {
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 300, 0)); // Nausea
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100, 0)); // Blindness
                } else if (QualityHelper.hasMildSideEffects(quality)
                        && level.f_46441_.m_188501_() < 0.3f) {
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 60, 0)); // Light nausea
                }
            }

            // Consume a charge and update the item state
            if (stack.m_41613_() > 1) {
                stack.m_41774_(1); // Remove the used joint from the stack
                ItemStack damagedStack = stack.m_255036_(1);
                damagedStack.m_41784_().m_128405_("puffs", puffs);
                damagedStack.m_41784_().m_128379_("lit", true);
                if (puffs > 0 && !player.m_150109_().m_36054_(damagedStack)) {
                    player.m_36176_(damagedStack, false);
                }
                return stack; // Return the remaining stack
            } else {
                // For a single joint, a remaining count is written back. At 0 the empty stack is
                // returned, so the joint disappears from the hand.
                if (puffs > 0) {
                    stack.m_41784_().m_128405_("puffs", puffs);
                    return stack; // Stays lit with reduced puffs
                } else {
                    return ItemStack.f_41583_; // Consumed
                }
            }
        }

        // Creative mode: full effects on every puff, server-side
        if (!level.m_5776_() && entity instanceof Player player && player.m_150110_().f_35937_) {
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 400, 1));
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 300, 0));
            entity.m_7292_(new MobEffectInstance(ModEffects.STONED.get(), 400, 0));
            player.m_36335_().m_41524_(this, EXHALE_DURATION_TICKS);
        }
        return stack;
    }

    /**
     * Exhaled smoke ring. Ring is perpendicular to the look, positioned 0.4 blocks in front of the
     * eye, with a radius of 0.08. Particles drift in the look direction.
     */
    private void spawnSmokeRing(Level level, LivingEntity entity) {
        if (!(level instanceof ServerLevel serverLevel)) return;

        Vec3 eyePos = entity.m_146892_();
        Vec3 look   = entity.m_20154_();
        Vec3 center = eyePos.m_82549_(look.m_82490_(0.4));

        // Orthonormal basis perpendicular to the look
        Vec3 v  = look.m_82541_();
        // The cross products need a helper axis that is not parallel to the look. World up is used
        // unless the look is nearly vertical (|y| ≥ 0.99), where the x axis is used instead, so
        // the normalised result is never near zero length.
        Vec3 up = Math.abs(v.f_82480_) < 0.99 ? new Vec3(0, 1, 0) : new Vec3(1, 0, 0);
        Vec3 u  = v.m_82537_(up).m_82541_();
        // u and w are perpendicular to v and to each other, and together they span the plane of
        // the ring.
        Vec3 w  = v.m_82537_(u).m_82541_();

        double radius    = 0.08;
        int    numParticles = 8;

        for (int i = 0; i < numParticles; i++) {
            // The eight angles are 45° apart. Particle i sits at cos·u + sin·w times 0.08 from the
            // centre; for example, i = 2 (90°) lies exactly 0.08 along w.
            double angle   = i * (2 * Math.PI / numParticles);
            Vec3   offset  = u.m_82490_(Math.cos(angle) * radius)
                                  .m_82549_(w.m_82490_(Math.sin(angle) * radius));
            Vec3 pos  = center.m_82549_(offset);
            // The smoke drifts in the look direction + a slight push outward along the ring
            Vec3 vel  = v.m_82490_(0.12).m_82549_(offset.m_82490_(0.05));
            // With a count of 0 the three values after it act as a velocity for one particle,
            // scaled by 1.0, instead of as a random spread.
            serverLevel.m_8767_(ParticleTypes.f_123777_, pos.f_82479_, pos.f_82480_, pos.f_82481_,
                0, vel.f_82479_, vel.f_82480_, vel.f_82481_, 1.0);
            // Accompanying smoke for a denser effect
            serverLevel.m_8767_(ParticleTypes.f_123762_, pos.f_82479_, pos.f_82480_, pos.f_82481_,
                0, vel.f_82479_, vel.f_82480_, vel.f_82481_, 1.0);
        }
    }

    @Override
    public boolean m_142522_(ItemStack stack) {
        // The bar shows only when a puffs tag exists and is below MAX_PUFFS. Fresh, just-lit and
        // creative-lit joints show no bar until a survival puff has been taken.
        if (stack.m_41783_() == null || !stack.m_41783_().m_128441_("puffs")) return false;
        return stack.m_41783_().m_128451_("puffs") < MAX_PUFFS;
    }

    @Override
    public int m_142158_(ItemStack stack) {
        int puffs = stack.m_41783_() != null && stack.m_41783_().m_128441_("puffs")
            ? stack.m_41783_().m_128451_("puffs") : MAX_PUFFS;
        // Puffs are mapped onto 0..13 with rounding: 3 gives round(9.75) = 10, 1 gives round(3.25)
        // = 3, and a full 4 gives 13.
        return Math.round(13.0f * puffs / MAX_PUFFS);
    }

    @Override
    public int m_142159_(ItemStack stack) {
        return 0xFFAA00;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        boolean isLit = stack.m_41783_() != null && stack.m_41783_().m_128471_("lit");
        if (isLit) {
            tooltip.add(Component.m_237115_("tooltip.zalsario.joint.state_lit")
                .m_130940_(ChatFormatting.GREEN));
        } else {
            tooltip.add(Component.m_237115_("tooltip.zalsario.joint.state_unlit")
                .m_130940_(ChatFormatting.RED));
        }

        // The same MAX_PUFFS fallback is used here, so unlit joints show a full puff count.
        int puffs = stack.m_41783_() != null && stack.m_41783_().m_128441_("puffs")
            ? stack.m_41783_().m_128451_("puffs") : MAX_PUFFS;
        tooltip.add(Component.m_237110_("tooltip.zalsario.joint.puffs", puffs)
            .m_130940_(ChatFormatting.GRAY));

        // Quality line
        float quality = QualityHelper.getQuality(stack);
        // The percentage is truncated, not rounded; for example, a quality of 0.876 shows as 87%.
        tooltip.add(Component.m_237113_("⬡ ").m_130940_(ChatFormatting.DARK_GRAY)
            .m_7220_(QualityHelper.getQualityComponent(quality))
            .m_7220_(Component.m_237113_(String.format(" (%d%%)", (int)(quality * 100))).m_130940_(ChatFormatting.DARK_GRAY)));

        super.m_7373_(stack, level, tooltip, flag);
    }

    /** Client-side smoke particles at the tip in the LIT state, the tip is on the right side (main hand). */
    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        // The method exits early unless the stack is in the selected slot, m_5776_ holds, the
        // holder is a player and the joint is lit. Each remaining tick then emits one particle
        // with a 12% chance.
        if (!isSelected || !level.m_5776_() || !(entity instanceof Player player)) return;
        boolean isLit = stack.m_41782_() && stack.m_41783_().m_128471_("lit");
        if (!isLit) return;
        if (level.f_46441_.m_188501_() >= 0.12f) return; // 12 % of ticks

        Vec3 look  = player.m_20154_();
        // The cross product of the look with world up is horizontal, pointing to the right of the
        // view.
        Vec3 right = look.m_82537_(new Vec3(0, 1, 0)).m_82541_(); // main hand side
        // The tip is placed 0.35 ahead of the eyes, 0.18 to the right and 0.22 down.
        Vec3 pos   = player.m_146892_()
            .m_82549_(look.m_82490_(0.35))
            .m_82549_(right.m_82490_(0.18))
            .m_82492_(0, 0.22, 0); // slightly below eye level, at the tip

        level.m_7106_(ParticleTypes.f_123762_,
            pos.f_82479_, pos.f_82480_, pos.f_82481_,
            0.0, 0.015, 0.0); // slow vertical drift
    }

    /**
     * Right-click on a placed joint block → add 1 to its count (max 4).
     * Right-click on the TOP of any block → place the joint.
     */
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level  level  = context.m_43725_();
        BlockPos pos  = context.m_8083_();       // block clicked
        Direction face = context.m_43719_();     // face clicked
        Player player = context.m_43723_();

        // A sneaking click neither places nor stacks the joint.
        if (player != null && player.m_6047_()) return InteractionResult.PASS; // Shift is for mouth equip

        // ── If a placed joint is clicked → add a charge
        BlockState clickedState = level.m_8055_(pos);
        // Adding to a placed joint works from any face. At a COUNT of 4 the click is not consumed
        // here and falls through to top-face placement below.
        if (clickedState.m_60713_(ModBlocks.JOINT_PLACED.get())) {
            int currentCount = clickedState.m_61143_(PlacedSmokingBlock.COUNT);
            if (currentCount < 4) {
                if (!level.m_5776_()) {
                    // The block state is replaced with COUNT + 1 and one item is taken outside
                    // creative, both on the server only. Both sides return the same m_19078_
                    // result.
                    level.m_46597_(pos, clickedState.m_61124_(PlacedSmokingBlock.COUNT, currentCount + 1));
                    level.m_5594_(null, pos, SoundEvents.f_12642_, SoundSource.BLOCKS, 1.0f, 1.0f);
                    if (player != null && !player.m_150110_().f_35937_) {
                        context.m_43722_().m_41774_(1);
                    }
                }
                return InteractionResult.m_19078_(level.m_5776_());
            }
        }

        // ── Right-click on the TOP of a block → place the joint
        if (face == Direction.UP) {
            // Placement targets the block above the clicked one, and it needs that position to
            // pass m_60795_ and the state's m_60710_ check.
            BlockPos placePos = pos.m_121945_(face);
            if (level.m_8055_(placePos).m_60795_()) {
                BlockState state = ModBlocks.JOINT_PLACED.get().m_49966_();
                if (state.m_61138_(PlacedSmokingBlock.FACING) && player != null) {
                    // When the block has a FACING property, it is set from the player's m_6350_()
                    // turned by m_122424_(). With no player the default facing stays.
                    state = state.m_61124_(PlacedSmokingBlock.FACING, player.m_6350_().m_122424_());
                }
                if (state.m_60710_(level, placePos)) {
                    if (!level.m_5776_()) {
                        level.m_46597_(placePos, state);
                        level.m_5594_(null, placePos, SoundEvents.f_12642_, SoundSource.BLOCKS, 1.0f, 1.0f);
                        if (player != null && !player.m_150110_().f_35937_) {
                            context.m_43722_().m_41774_(1);
                        }
                    }
                    return InteractionResult.m_19078_(level.m_5776_());
                }
            }
        }

        // Any other click falls to the parent Item behaviour: a side or bottom face, an occupied
        // spot, or a failed placement check.
        return super.m_6225_(context);
    }
}

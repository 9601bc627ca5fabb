package net.zalsario.mod.entity;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreakDoorGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.zalsario.mod.init.ModBlocks;
import net.zalsario.mod.init.ModItems;
import net.zalsario.mod.init.ModSounds;

import org.jetbrains.annotations.Nullable;

/**
 * DEA Agent Entity
 * Hostile NPC that:
 * - Attacks players whose heat is 30 or more.
 * - Ignores players carrying the DEA Badge.
 * - Confiscates (destroys) illegal crops and equipment nearby.
 * - Breaks doors, trapdoors, fences and fence gates in its way.
 */
public class DeaAgentEntity extends Monster {

    // ---------- Global voice cooldown ----------
    // Shared by all DEA agents: only one agent can speak per cooldown window,
    // which keeps large groups from flooding the area with voice lines.
    private static long globalLastVoiceTime = 0L;

    public DeaAgentEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        // Stagger the first ambient sound randomly
        this.f_21363_ = -this.f_19796_.m_188503_(m_8100_());
        // Let the navigation route through doors.
        if (this.m_21573_() instanceof GroundPathNavigation gp) {
            gp.m_26477_(true);
        }
    }

    // ---------- Speech gate helper ----------
    // Called before vocalizations (idle, hurt, alert, confiscation)
    // to enforce the global cooldown. If the gate says "no voice now",
    // the sound simply isn't played.
    public boolean canSpeak(long cooldownTicks) {
        long currentTime = this.m_9236_().m_46467_();
        // Example: after a line at tick 1000, canSpeak(45) passes from tick 1045 and canSpeak(120)
        // from tick 1120.
        // Only the server's agents speak, and a world whose clock is behind the last line (another
        // world loaded) starts a fresh window.
        if (!this.m_9236_().f_46443_ && (currentTime - globalLastVoiceTime >= cooldownTicks || currentTime < globalLastVoiceTime)) {
            // A true result also claims the shared slot and starts the next window, so call this
            // only right before playing a sound.
            globalLastVoiceTime = currentTime;
            return true;
        }
        return false;
    }

    /**
     * Lower numbers preempt higher ones that share a flag. Goals at the same priority never
     * preempt each other, so whichever starts first keeps MOVE until it stops.
     */
    @Override
    protected void m_8099_() {
        // 0: Float in water
        this.f_21345_.m_25352_(0, new FloatGoal(this));

        // 1: Break obstacle in the way (trapdoors, doors, gates, fences)
        this.f_21345_.m_25352_(1, new DeaBreakObstacleGoal(this));

        // The predicate accepts every difficulty, so this runs alongside the custom obstacle goal
        // regardless of the difficulty setting.
        this.f_21345_.m_25352_(1, new BreakDoorGoal(this, diff -> true));
        // Shares priority 1 and the MOVE flag with the obstacle goals, so it cannot cut into an
        // obstacle break that is already running.
        this.f_21345_.m_25352_(1, new DeaConfiscateGoal(this));

        // 2: Melee Attack (very close range)
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.2D, false));

        // 3: Wandering police patrol
        this.f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(this, 1.0D));

        // 4: Look at player
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 8.0F));
        
        // 5: Random looking
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));

        // 1: Defensive Targeting (Highest priority)
        // If hit by anyone, target them as an aggressor instantly.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        
        // 2: Offensive Targeting (Aggressive Police behavior)
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false, (e) -> {
            // The badge is checked before heat, so a badge in any inventory slot clears a player
            // at any heat.
            if (e instanceof Player player) {
                boolean hasBadge = false;
                // Iterate through player inventory to find the DEA badge
                for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
                    if (player.m_150109_().m_8020_(i).m_150930_(ModItems.DEA_BADGE.get())) {
                        hasBadge = true;
                        break;
                    }
                }
                // If they have the badge, agents ignore them.
                if (hasBadge) return false;
                
                // Only target players whose heat is at least 30.
                int heat = player.getPersistentData().m_128451_("zalsario_heat");
                // The threshold is inclusive: heat 29 is ignored and heat 30 is targeted.
                return heat >= 30;
            }
            return false;
        }));
    }

    // Sounds
    @Override
    protected SoundEvent m_7515_() {
        // Any value other than 0 or 1 falls through to the third sound.
        int r = this.f_19796_.m_188503_(3); 
        if (r == 0) return ModSounds.DEA_AMBIENT_1.get();
        if (r == 1) return ModSounds.DEA_AMBIENT_2.get();
        return ModSounds.DEA_AMBIENT_3.get();
    }

    @Override
    public void m_8032_() {
        // The gate wraps the whole super call, so a refused gate skips it entirely.
        if (canSpeak(120)) {
            super.m_8032_();
        }
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSourceIn) {
        return this.f_19796_.m_188499_() ? ModSounds.DEA_HURT_1.get() : ModSounds.DEA_HURT_2.get();
    }

    @Override
    protected void m_6677_(DamageSource cause) {
        // Uses the same shared gate as the idle lines, with a 45-tick window. A refused hurt sound
        // is simply dropped.
        if (canSpeak(45)) {
            super.m_6677_(cause);
        }
    }

    @Override
    protected SoundEvent m_5592_() {
        return ModSounds.DEA_DEATH.get();
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        // Pitch example: a random factor of 0 gives 0.9, and a factor of 1 gives 1.1.
        this.m_5496_(ModSounds.DEA_STEP.get(), 0.6F, 0.9F + this.f_19796_.m_188501_() * 0.2F);
    }

    @Override
    public int m_8100_() {
        // The constructor also uses this value to stagger the first ambient call.
        return 500;
    }

    @Override
    public void m_6710_(@Nullable LivingEntity target) {
        // Read before super replaces it, so a change from no target to a target can be detected.
        LivingEntity oldTarget = this.m_5448_();
        super.m_6710_(target);
        // canSpeak comes last in the condition, so the shared slot is claimed only on first
        // contact, never on a retarget or a clear.
        if (target != null && oldTarget == null && canSpeak(100)) {
            // First contact with a target: play an alert line.
            SoundEvent alertSound = this.f_19796_.m_188499_() ? ModSounds.DEA_ALERT_1.get() : ModSounds.DEA_ALERT_2.get();
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), 
                alertSound, SoundSource.HOSTILE, 1.2F, 0.85F + this.f_19796_.m_188501_() * 0.3F);
        }
    }

    public static AttributeSupplier.Builder createAttributes() {
        return m_33035_()
                .m_22268_(Attributes.f_22276_, 20.0D) // 20 HP
                .m_22268_(Attributes.f_22279_, 0.28D) // faster than zombie normally
                .m_22268_(Attributes.f_22281_, 3.0D)  // baton attack
                .m_22268_(Attributes.f_22277_, 32.0D) // very high follow range
                .m_22268_(Attributes.f_22284_, 2.0D); // standard armor
    }

    @Override
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor serverLevelAccessor, DifficultyInstance difficultyInstance, MobSpawnType mobSpawnType, @Nullable SpawnGroupData spawnGroupData, @Nullable CompoundTag compoundTag) {
        SpawnGroupData data = super.m_6518_(serverLevelAccessor, difficultyInstance, mobSpawnType, spawnGroupData, compoundTag);
        // Runs after super for every spawn type, so all spawns receive the same gear.
        this.m_213945_(this.m_217043_(), difficultyInstance);
        return data;
    }

    @Override
    protected void m_213945_(RandomSource random, DifficultyInstance diff) {
        // holding a police baton in main hand
        this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.POLICE_BATON.get()));
        this.m_21409_(EquipmentSlot.MAINHAND, 0.08F);

        // Wearing the DEA badge on the chest piece
        this.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItems.DEA_BADGE.get()));
        this.m_21409_(EquipmentSlot.CHEST, 0.01F);
    }


    // ========================================================
    // CUSTOM GOAL: DEA Confiscate Goal
    // Searches for illegal blocks and destroys them with a particle + sound.
    //   - targets it cannot reach are blacklisted for 300 ticks
    //   - yields immediately when agent has a live attack target
    // ========================================================
    private static class DeaConfiscateGoal extends Goal {
        private final DeaAgentEntity agent;
        private BlockPos targetPos = null;
        private int searchTimer = 0;
        private int pathStuckTimer = 0;
        /**
         * The scan box spans 33 × 9 × 33 = 9801 positions around the agent on each search.
         */
        private static final int SEARCH_RANGE = 16;
        /**
         * This is 3.8 squared, so the agent must be within 3.8 blocks of the block centre to
         * confiscate.
         */
        private static final double REACH_DIST_SQ = 14.44;

        // Dynamic blacklist of unreachable positions
        private static class BlacklistedPos {
            final BlockPos pos;
            final long expiryTime;
            BlacklistedPos(BlockPos p, long e) { this.pos = p; this.expiryTime = e; }
        }
        /**
         * Each goal instance owns its list, so every agent keeps its own blacklist. Entries leave
         * only through cleanBlacklist.
         */
        private final List<BlacklistedPos> blacklist = new ArrayList<>();

        public DeaConfiscateGoal(DeaAgentEntity agent) {
            this.agent = agent;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        private void cleanBlacklist() {
            // Drop expired entries
            long time = agent.m_9236_().m_46467_();
            // The comparison is strict, so an entry expiring at 1300 still blocks at tick 1300 and
            // is dropped at tick 1301.
            blacklist.removeIf(bp -> time > bp.expiryTime);
        }

        private boolean isBlacklisted(BlockPos pos) {
            // Ignores expiry and relies on cleanBlacklist having run before the scan.
            for (BlacklistedPos bp : blacklist) {
                if (bp.pos.equals(pos)) return true;
            }
            return false;
        }

        private void blacklist(BlockPos pos) {
            // Ban this block for 300 ticks (15 real seconds)
            blacklist.add(new BlacklistedPos(pos, agent.m_9236_().m_46467_() + 300));
        }

        @Override
        public boolean m_8036_() {
            // Only confiscate when not in active combat
            if (this.agent.m_5448_() != null) return false;

            // Throttle search (every 60 ticks = 3s)
            this.searchTimer++;
            // The early return for a live target comes first, so the counter only advances outside
            // combat.
            if (searchTimer < 60) return false;
            searchTimer = 0;

            // Cleanup must come before the scan, because isBlacklisted does not check expiry.
            cleanBlacklist();
            this.targetPos = findIllegalBlock();
            // Each new target gets a fresh stuck budget.
            this.pathStuckTimer = 0;
            return this.targetPos != null;
        }

        @Override
        public boolean m_8045_() {
            // Yield immediately if entering combat
            if (this.agent.m_5448_() != null) return false;
            if (this.targetPos == null) return false;
            // Stuck ticks are counted in tick. Once 161 accumulate without progress, the position
            // is blacklisted.
            if (this.pathStuckTimer > 160) {
                // Path timed out ~8s — blacklist and give up
                blacklist(this.targetPos);
                return false;
            }
            // If the block disappeared some other way, the goal stops without blacklisting the
            // position.
            return isIllegal(this.agent.m_9236_().m_8055_(this.targetPos));
        }

        @Override
        public void m_8041_() {
            this.targetPos = null;
            // Stops the current path so the agent does not keep walking to a target that was
            // dropped.
            this.agent.m_21573_().m_26573_();
            this.pathStuckTimer = 0;
        }

        @Override
        public void m_8037_() {
            if (this.targetPos == null) return;

            BlockState targetState = this.agent.m_9236_().m_8055_(this.targetPos);
            // These are the four non-plant types from isIllegal; keep both lists in step. The path
            // aims one block above them, while plants are aimed at their own cell.
            boolean isSolid = targetState.m_60713_(ModBlocks.LAB_TABLE.get()) || 
                              targetState.m_60713_(ModBlocks.FERMENTATION_BARREL.get()) || 
                              targetState.m_60713_(ModBlocks.DISTILLER.get()) ||
                              targetState.m_60713_(ModBlocks.TOBACCO_SHREDDER.get());

            double targetY = isSolid ? this.targetPos.m_123342_() + 1.0D : this.targetPos.m_123342_();

            // Move toward target; detect stuck by zero-velocity or no progress
            boolean canReach = this.agent.m_21573_().m_26519_(
                this.targetPos.m_123341_() + 0.5,
                targetY,
                this.targetPos.m_123343_() + 0.5, 1.25);

            // If path fails OR agent velocity stayed zero after we tried to move, count as stuck
            if (!canReach) {
                this.pathStuckTimer++;
            } else if (this.agent.m_20184_().m_165925_() < 0.001) {
                // We tried to move but barely moved — likely hitting a wall
                this.pathStuckTimer++;
            } else {
                this.pathStuckTimer = 0; // Successfully moving, reset
            }

            // Distance is always measured to the block centre, even when the path aimed one block
            // higher.
            double distSq = this.agent.m_20275_(
                this.targetPos.m_123341_() + 0.5,
                this.targetPos.m_123342_() + 0.5,
                this.targetPos.m_123343_() + 0.5);

            if (distSq <= REACH_DIST_SQ && this.agent.m_9236_() instanceof ServerLevel serverLevel) {
                // The state is read before removal so the level event below receives the state
                // that was there.
                BlockState state = serverLevel.m_8055_(this.targetPos);
                if (isIllegal(state)) {
                    serverLevel.m_7471_(this.targetPos, false);
                    serverLevel.m_46796_(2001, this.targetPos, Block.m_49956_(state));
                    if (this.agent.canSpeak(80)) { // voice cooldown guard
                        SoundEvent confiscateSound = this.agent.f_19796_.m_188499_()
                            ? ModSounds.DEA_CONFISCATE_1.get()
                            : ModSounds.DEA_CONFISCATE_2.get();
                        this.agent.m_5496_(confiscateSound, 1.0F, 0.9F + this.agent.f_19796_.m_188501_() * 0.2F);
                    }
                }
                // Cleared even when the block was no longer illegal, so the next continue check
                // ends the goal.
                this.targetPos = null;
            }
        }

        @Nullable
        private BlockPos findIllegalBlock() {
            BlockPos origin = this.agent.m_20183_();
            // Returns the first match in scan order, not the nearest one. The vertical reach is 4
            // below to 4 above.
            for (BlockPos pos : BlockPos.m_121940_(
                    origin.m_7918_(-SEARCH_RANGE, -4, -SEARCH_RANGE),
                    origin.m_7918_(SEARCH_RANGE, 4, SEARCH_RANGE))) {
                if (isBlacklisted(pos)) continue;
                BlockState state = this.agent.m_9236_().m_8055_(pos);
                if (isIllegal(state)) return pos.m_7949_();
            }
            return null;
        }

        /**
         * Search, the continue check and removal all use this, so a type added here becomes both
         * searchable and removable.
         */
        private boolean isIllegal(BlockState state) {
            return state.m_60713_(ModBlocks.CANNABIS_CROP.get())
                    || state.m_60713_(ModBlocks.COCA_BUSH.get())
                    || state.m_60713_(ModBlocks.MAGIC_MUSHROOM.get())
                    || state.m_60713_(ModBlocks.LAB_TABLE.get())
                    || state.m_60713_(ModBlocks.FERMENTATION_BARREL.get())
                    || state.m_60713_(ModBlocks.DISTILLER.get())
                    || state.m_60713_(ModBlocks.TOBACCO_SHREDDER.get());
        }
    }


    // ========================================================
    // CUSTOM GOAL: Break Obstacle
    // Targets trapdoors, fence gates, fences, and doors.
    // ========================================================
    private static class DeaBreakObstacleGoal extends Goal {
        private final DeaAgentEntity agent;
        private BlockPos obstaclePos = null;
        private int breakProgress = 0;
        /**
         * Holds the last damage stage sent. The -1 forces the first stage to be sent.
         */
        private int lastSentStage = -1;

        public DeaBreakObstacleGoal(DeaAgentEntity agent) {
            this.agent = agent;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            // Skipped only when both are null; either one alone is enough to look for obstacles.
            if (this.agent.m_5448_() == null && this.agent.m_21573_().m_26570_() == null) return false;

            BlockPos headPos = this.agent.m_20183_().m_7494_();
            BlockPos feetPos = this.agent.m_20183_();
            BlockPos belowPos = this.agent.m_20183_().m_7495_();
            Direction dir = this.agent.m_6350_();

            // Checked in this order, and the first obstacle wins: ahead at the feet, ahead at head
            // height, the agent's own cell, then ahead one block lower.
            BlockPos[] checkPositions = {
                feetPos.m_121945_(dir),
                headPos.m_121945_(dir),
                feetPos,
                belowPos.m_121945_(dir)
            };

            for (BlockPos pos : checkPositions) {
                BlockState state = this.agent.m_9236_().m_8055_(pos);
                if (isObstacle(state)) {
                    this.obstaclePos = pos;
                    return true;
                }
            }
            return false;
        }

        private boolean isObstacle(BlockState state) {
            Block block = state.m_60734_();
            // Uses instanceof, so subclasses of these four block types count as well.
            return block instanceof TrapDoorBlock
                || block instanceof FenceGateBlock
                || block instanceof FenceBlock
                || block instanceof DoorBlock;
        }

        @Override
        public void m_8056_() {
            this.breakProgress = 0;
            // Reset only here. Stop leaves it unchanged, and start clears it before the next
            // break.
            this.lastSentStage = -1;
        }

        @Override
        public boolean m_8045_() {
            if (this.obstaclePos == null) return false;
            // Same condition as canUse, so losing both ends the break.
            if (this.agent.m_5448_() == null && this.agent.m_21573_().m_26570_() == null) return false;
            BlockState state = this.agent.m_9236_().m_8055_(this.obstaclePos);
            return isObstacle(state);
        }

        @Override
        public void m_8041_() {
            if (this.obstaclePos != null && this.agent.m_9236_() instanceof ServerLevel serverLevel) {
                // Runs on every stop, including the one tick triggers right after a break.
                serverLevel.m_6801_(this.agent.m_19879_(), this.obstaclePos, -1);
            }
            this.obstaclePos = null;
            this.breakProgress = 0;
        }

        @Override
        public void m_8037_() {
            if (this.obstaclePos == null) return;

            this.agent.m_21563_().m_24950_(
                obstaclePos.m_123341_() + 0.5,
                obstaclePos.m_123342_() + 0.5,
                obstaclePos.m_123343_() + 0.5, 30f, 30f);

            this.breakProgress++;

            // Send incremental damage stage to clients (0-10)
            int damageStage = (int)((this.breakProgress / 40.0f) * 10);
            // Stage example: progress 1 gives 0, 4 gives 1, 20 gives 5 and 40 gives 10. Each stage
            // is sent only once.
            if (damageStage != lastSentStage && this.agent.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_6801_(this.agent.m_19879_(), this.obstaclePos, damageStage);
                lastSentStage = damageStage;
            }

            // Swing arm and play a hit sound every 10 ticks
            if (this.breakProgress % 10 == 0) {
                // Fires at progress 10, 20, 30 and 40.
                this.agent.m_6674_(InteractionHand.MAIN_HAND);
                this.agent.m_9236_().m_5594_(null, this.obstaclePos,
                    SoundEvents.f_12599_, SoundSource.HOSTILE, 0.7F, 1.0F);
            }

            // 40 ticks ≈ 2 seconds = break obstacle
            if (this.breakProgress >= 40) {
                if (this.agent.m_9236_() instanceof ServerLevel serverLevel) {
                    // Read before the block is removed so the level event receives the original
                    // state.
                    BlockState state = serverLevel.m_8055_(this.obstaclePos);
                    Block.m_49881_(state, serverLevel, this.obstaclePos, null, this.agent, ItemStack.f_41583_);
                    serverLevel.m_7471_(this.obstaclePos, false);
                    serverLevel.m_46796_(2001, this.obstaclePos, Block.m_49956_(state));
                }
                // Calling stop here nulls obstaclePos, so the next continue check fails and the
                // selector's own stop call sends nothing more.
                m_8041_(); // cleanup
            }
        }
    }
}

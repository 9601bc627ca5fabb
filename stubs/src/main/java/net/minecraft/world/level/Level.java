// Stand-in for Minecraft's Level: block, block-entity and entity storage with the game's setBlock flags; column sky light and distance block light; sounds and particles recorded.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/**
 * Keeps every block in one map with no chunks, loading or build-height limits, and records sounds,
 * particles, level events and block updates in public lists instead of sending them anywhere.
 */
public abstract class Level implements LevelAccessor {
    /** Recorded sound request. */
    public record PlayedSound(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    /** Recorded particle request (addParticle has count 0 and speed 0). */
    public record SpawnedParticles(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
    }

    /** Recorded level event (2001 = block broken, data = state id). */
    public record LevelEvent(int type, BlockPos pos, int data) {
    }

    /** Recorded destroy-progress message; progress outside 0..9 clears. */
    public record DestroyProgress(int breakerId, BlockPos pos, int progress) {
    }

    public final boolean f_46443_;
    public final RandomSource f_46441_;

    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Set<BlockPos> lightSources = new HashSet<>();
    protected final List<Entity> entities = new ArrayList<>();
    private long gameTime;
    /**
     * Fixed at NORMAL with no setter, whereas Minecraft takes it from the world's settings.
     */
    private Difficulty difficulty = Difficulty.NORMAL;

    public final List<PlayedSound> playedSounds = new ArrayList<>();
    public final List<SpawnedParticles> particles = new ArrayList<>();
    public final List<LevelEvent> levelEvents = new ArrayList<>();
    public final List<DestroyProgress> destroyProgress = new ArrayList<>();
    public final List<BlockPos> blockUpdatesSent = new ArrayList<>();

    protected Level(boolean isClientSide) {
        this(isClientSide, RandomSource.m_216327_());
    }

    protected Level(boolean isClientSide, RandomSource random) {
        this.f_46443_ = isClientSide;
        this.f_46441_ = random;
    }

    // ---- stand-in controls ----

    public void setGameTime(long time) { this.gameTime = time; }

    /** Every stored non-air position (a copy). */
    public Map<BlockPos, BlockState> storedBlocks() { return new HashMap<>(blocks); }

    // ---- basics ----

    /** isClientSide */
    @Override
    public boolean m_5776_() { return f_46443_; }

    /** getRandom */
    @Override
    public RandomSource m_213780_() { return f_46441_; }

    /** getGameTime */
    public long m_46467_() { return gameTime; }

    /** getCurrentDifficultyAt */
    @Override
    public DifficultyInstance m_6436_(BlockPos pos) {
        // Inhabited time is always 0 and moon brightness always 1, and game time stands in for day
        // time; Minecraft takes these from the chunk and the moon phase.
        return new DifficultyInstance(difficulty, gameTime, 0L, 1.0F);
    }

    /** getServer: none for a plain level */
    @Override
    @Nullable
    public MinecraftServer m_7654_() { return null; }

    /** getMinBuildHeight */
    @Override
    public int m_141937_() { return -64; }

    // ---- blocks ----

    /** getBlockState: air where nothing was set */
    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState s = blocks.get(pos);
        return s == null ? Blocks.f_50016_.m_49966_() : s;
    }

    /** setBlock(pos, state, flags) */
    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        return m_6933_(pos, state, flags, 512);
    }

    /**
     * setBlock(pos, state, flags, recursionLeft). Flags: 1 neighbours get neighborChanged, 2 clients are told,
     * 16 neighbours' updateShape is skipped, 32 no drops when a shape update breaks a block, 64 moved by a piston.
     */
    public boolean m_6933_(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        // Positions outside the build height are not refused here, unlike Minecraft, whose
        // setBlock returns false for them.
        pos = pos.m_7949_();
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        boolean isMoving = (flags & 64) != 0;
        Block newBlock = state.m_60734_();
        store(pos, state);
        if (!f_46443_) {
            old.m_60734_().m_6810_(old, this, pos, state, isMoving);
        }
        if (!old.m_60713_(newBlock)) {
            removeBlockEntityQuietly(pos);
        }
        if (!m_8055_(pos).m_60713_(newBlock)) {
            return false;
        }
        if (!f_46443_) {
            newBlock.m_6807_(state, this, pos, old, isMoving);
        }
        if (state.m_155947_() && m_8055_(pos).m_60713_(newBlock)) {
            BlockEntity be = blockEntities.get(pos);
            if (be == null) {
                be = ((EntityBlock) newBlock).m_142194_(pos, state);
                if (be != null) m_151523_(be);
            } else {
                be.m_155250_(state);
            }
        }
        BlockState now = m_8055_(pos);
        if (now == state) {
            if ((flags & 2) != 0) m_7260_(pos, old, state, flags);
            if ((flags & 1) != 0) {
                m_46672_(pos, old.m_60734_());
                if (!f_46443_ && state.m_60807_()) m_46717_(pos, newBlock);
            }
            if ((flags & 16) == 0 && recursionLeft > 0) {
                // The mask ~34 clears flags 2 and 32 for the neighbours; Minecraft masks with -34,
                // clearing 1 and 32, and also runs indirect (diagonal) shape updates, which are
                // not made here.
                updateNeighbourShapes(pos, state, flags & ~34, recursionLeft - 1);
            }
        }
        return true;
    }

    private void store(BlockPos pos, BlockState state) {
        if (state.m_60795_()) blocks.remove(pos);
        else blocks.put(pos, state);
        if (state.m_60791_() > 0) lightSources.add(pos);
        else lightSources.remove(pos);
    }

    /** The neighbours' updateShape toward pos; a neighbour that turns into air is destroyed. */
    private void updateNeighbourShapes(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        for (Direction d : Direction.values()) {
            BlockPos neighbourPos = pos.m_121945_(d);
            BlockState neighbour = m_8055_(neighbourPos);
            BlockState updated = neighbour.m_60728_(d.m_122424_(), state, this, neighbourPos, pos);
            if (updated != neighbour) {
                if (updated.m_60795_()) {
                    if (!f_46443_) m_7740_(neighbourPos, (flags & 32) == 0, null, recursionLeft);
                } else {
                    m_6933_(neighbourPos, updated, flags & ~32, recursionLeft);
                }
            }
        }
    }

    /** setBlockAndUpdate */
    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    /** removeBlock */
    @Override
    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3 | (isMoving ? 64 : 0));
    }

    /** destroyBlock(pos, drop, entity): drops are computed before the block is removed */
    @Override
    public boolean m_46953_(BlockPos pos, boolean drop, @Nullable Entity entity) {
        return m_7740_(pos, drop, entity, 512);
    }

    /** destroyBlock(pos, drop, entity, recursionLeft) */
    public boolean m_7740_(BlockPos pos, boolean drop, @Nullable Entity entity, int recursionLeft) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        // Sent for every block, fire included; Minecraft skips this event for fire blocks.
        m_46796_(2001, pos, Block.m_49956_(state));
        if (drop) {
            BlockEntity be = state.m_155947_() ? m_7702_(pos) : null;
            Block.m_49881_(state, this, pos, be, entity, net.minecraft.world.item.ItemStack.f_41583_);
        }
        // The block always becomes air, so a waterlogged block leaves no water; Minecraft places
        // the fluid's own block instead.
        return m_6933_(pos, Blocks.f_50016_.m_49966_(), 3, recursionLeft);
    }

    /** updateNeighborsAt: neighborChanged on the six neighbours */
    public void m_46672_(BlockPos pos, Block block) {
        for (Direction d : Direction.values()) {
            m_46586_(pos.m_121945_(d), block, pos);
        }
    }

    /** neighborChanged(pos, sourceBlock, sourcePos): server side only */
    public void m_46586_(BlockPos pos, Block sourceBlock, BlockPos sourcePos) {
        if (f_46443_) return;
        BlockState state = m_8055_(pos);
        state.m_60734_().m_6861_(state, this, pos, sourceBlock, sourcePos, false);
    }

    /** updateNeighbourForOutputSignal: comparators are not modelled, so nothing listens */
    public void m_46717_(BlockPos pos, Block block) {
    }

    /** sendBlockUpdated: recorded */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        blockUpdatesSent.add(pos.m_7949_());
    }

    // ---- block entities ----

    /** getBlockEntity */
    @Override
    @Nullable
    public BlockEntity m_7702_(BlockPos pos) {
        BlockEntity be = blockEntities.get(pos);
        return be == null || be.m_58901_() ? null : be;
    }

    /** setBlockEntity: kept only where the block has a block entity */
    public void m_151523_(BlockEntity be) {
        BlockPos pos = be.m_58899_().m_7949_();
        if (!m_8055_(pos).m_155947_()) return;
        be.m_142339_(this);
        be.m_6339_();
        BlockEntity old = blockEntities.put(pos, be);
        if (old != null && old != be) old.m_7651_();
    }

    /** removeBlockEntity */
    public void m_46747_(BlockPos pos) {
        removeBlockEntityQuietly(pos);
    }

    private void removeBlockEntityQuietly(BlockPos pos) {
        BlockEntity be = blockEntities.remove(pos);
        if (be != null) be.m_7651_();
    }

    /** All live block entities (a copy). */
    public List<BlockEntity> blockEntitiesStandIn() {
        return new ArrayList<>(blockEntities.values());
    }

    /** tickBlockEntities: each block entity's ticker, asked from its block with the current state */
    public void m_46463_() {
        // The ticker is asked from the block on every pass; Minecraft asks once when the block
        // entity is added or its state changes, and keeps it.
        for (BlockEntity be : new ArrayList<>(blockEntities.values())) {
            if (be.m_58901_()) continue;
            BlockPos pos = be.m_58899_();
            BlockState state = m_8055_(pos);
            if (!(state.m_60734_() instanceof EntityBlock eb) || !be.m_58903_().m_155262_(state)) continue;
            tickOne(eb, state, pos, be);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void tickOne(EntityBlock block, BlockState state, BlockPos pos, BlockEntity be) {
        BlockEntityTicker ticker = block.m_142354_(this, state, (net.minecraft.world.level.block.entity.BlockEntityType) be.m_58903_());
        if (ticker != null) ticker.m_155252_(this, pos, state, be);
    }

    // ---- light and signals ----

    /** getBrightness */
    @Override
    public int m_45517_(LightLayer layer, BlockPos pos) {
        // Light neither spreads nor is blocked as in Minecraft's light engine: sky light is 15 or
        // 0 by column alone, and block light passes through walls.
        return layer == LightLayer.SKY ? skyLight(pos) : blockLight(pos);
    }

    /** getRawBrightness */
    @Override
    public int m_45524_(BlockPos pos, int skyDarken) {
        return Math.max(skyLight(pos) - skyDarken, blockLight(pos));
    }

    /** canSeeSky: nothing light-blocking above in the column */
    @Override
    public boolean m_45527_(BlockPos pos) {
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            BlockPos p = e.getKey();
            if (p.m_123341_() == pos.m_123341_() && p.m_123343_() == pos.m_123343_() && p.m_123342_() > pos.m_123342_()
                    && blocksLight(e.getValue())) {
                return false;
            }
        }
        return true;
    }

    private static boolean blocksLight(BlockState state) {
        return !state.m_60795_() && state.m_60815_();
    }

    private int skyLight(BlockPos pos) {
        return m_45527_(pos) ? 15 : 0;
    }

    /** Brightest source minus its block distance. */
    private int blockLight(BlockPos pos) {
        int best = 0;
        for (BlockPos src : lightSources) {
            // Distance is counted straight through solid blocks with nothing dimming it; a source
            // of 14 three blocks away behind a wall still gives 11.
            int dist = Math.abs(src.m_123341_() - pos.m_123341_()) + Math.abs(src.m_123342_() - pos.m_123342_()) + Math.abs(src.m_123343_() - pos.m_123343_());
            best = Math.max(best, m_8055_(src).m_60791_() - dist);
        }
        return Math.max(0, best);
    }

    /** The signal a block sends toward its neighbour (no conduction through solid blocks). */
    private int signalFrom(BlockPos pos, Direction direction) {
        return m_8055_(pos).m_60746_(this, pos, direction);
    }

    /** hasNeighborSignal */
    public boolean m_276867_(BlockPos pos) {
        for (Direction d : Direction.values()) {
            if (signalFrom(pos.m_121945_(d), d) > 0) return true;
        }
        return false;
    }

    // ---- entities ----

    /** addFreshEntity: Forge's EntityJoinLevelEvent first; a cancelled join keeps the entity out */
    @Override
    public boolean m_7967_(Entity entity) {
        if (entities.contains(entity) || net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(
                new net.minecraftforge.event.entity.EntityJoinLevelEvent(entity, this))) return false;
        entities.add(entity);
        return true;
    }

    /** getEntity(id) */
    @Nullable
    public Entity m_6815_(int id) {
        for (Entity e : entities) {
            if (e.m_19879_() == id && !e.m_213877_()) return e;
        }
        return null;
    }

    /** getEntitiesOfClass(class, box, filter) */
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : new ArrayList<>(entities)) {
            if (type.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(box)) {
                T t = type.cast(e);
                if (filter.test(t)) out.add(t);
            }
        }
        return out;
    }

    /** getEntitiesOfClass(class, box) */
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6443_(type, box, e -> true);
    }

    /** players */
    public List<? extends Player> m_6907_() {
        List<Player> out = new ArrayList<>();
        for (Entity e : entities) {
            if (e instanceof Player p && !p.m_213877_()) out.add(p);
        }
        return out;
    }

    /** Every entity not removed (a copy). */
    public List<Entity> entitiesStandIn() {
        List<Entity> out = new ArrayList<>();
        for (Entity e : entities) if (!e.m_213877_()) out.add(e);
        return out;
    }

    // ---- sounds, particles, events (recorded) ----

    /** playSound(player, x, y, z, sound, source, volume, pitch) */
    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playedSounds.add(new PlayedSound(player, x, y, z, sound, source, volume, pitch));
    }

    /** playSound(player, pos, sound, source, volume, pitch) */
    @Override
    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(player, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    /** addParticle */
    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        // Recorded on both sides; on a Minecraft server level addParticle does nothing.
        particles.add(new SpawnedParticles(particle, x, y, z, 0, dx, dy, dz, 0.0));
    }

    /** levelEvent */
    @Override
    public void m_46796_(int type, BlockPos pos, int data) {
        levelEvents.add(new LevelEvent(type, pos.m_7949_(), data));
    }

    /** destroyBlockProgress */
    public void m_6801_(int breakerId, BlockPos pos, int progress) {
        destroyProgress.add(new DestroyProgress(breakerId, pos.m_7949_(), progress));
    }
}

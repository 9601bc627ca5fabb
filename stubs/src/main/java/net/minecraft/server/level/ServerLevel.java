// Stand-in for Minecraft's ServerLevel: the server-side level with its chunk source, structures, tick and recorded particles.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.FlatLevelSource;
import net.minecraft.world.level.levelgen.Heightmap;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private final ServerChunkCache chunkSource;
    private final StructureManager structureManager;

    public ServerLevel(MinecraftServer server) {
        this(server, new FlatLevelSource(), RandomSource.m_216327_());
    }

    public ServerLevel(MinecraftServer server, ChunkGenerator generator, RandomSource random) {
        super(false, random);
        this.server = server;
        this.chunkSource = new ServerChunkCache(generator);
        this.structureManager = new StructureManager(generator);
    }

    /** getServer */
    @Override
    public MinecraftServer m_7654_() { return server; }

    /** getLevel */
    @Override
    public ServerLevel m_6018_() { return this; }

    /** getChunkSource */
    public ServerChunkCache m_7726_() { return chunkSource; }

    /** structureManager */
    public StructureManager m_215010_() { return structureManager; }

    /** registryAccess */
    public RegistryAccess m_9598_() { return server.m_206579_(); }

    /** getChunk(chunkX, chunkZ): a view of that chunk (storage is level-wide, so nothing is loaded) */
    public LevelChunk m_6325_(int chunkX, int chunkZ) {
        return new LevelChunk(this, chunkX, chunkZ);
    }

    /** getHeight(type, x, z): one above the highest non-air block in the column, or the minimum build height */
    public int m_6924_(Heightmap.Types type, int x, int z) {
        int top = m_141937_();
        for (Map.Entry<BlockPos, BlockState> e : storedBlocks().entrySet()) {
            BlockPos p = e.getKey();
            if (p.m_123341_() == x && p.m_123343_() == z) top = Math.max(top, p.m_123342_() + 1);
        }
        return top;
    }

    /** sendParticles: recorded; returns the number of players it would reach */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new SpawnedParticles(particle, x, y, z, count, dx, dy, dz, speed));
        return m_6907_().size();
    }

    /** players */
    @Override
    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> out = new ArrayList<>();
        for (Entity e : entities) {
            if (e instanceof ServerPlayer p && !p.m_213877_()) out.add(p);
        }
        return out;
    }

    /** tick: game time, block-entity tickers, then every entity; removed entities are dropped */
    public void m_8793_(BooleanSupplier hasTimeLeft) {
        setGameTime(m_46467_() + 1);
        m_46463_();
        for (Entity e : new ArrayList<>(entities)) {
            if (!e.m_213877_()) e.m_8119_();
        }
        entities.removeIf(Entity::m_213877_);
    }

    /** Random tick of one block on request: only blocks whose state ticks randomly. */
    public boolean randomTickBlock(BlockPos pos) {
        BlockState state = m_8055_(pos);
        if (!state.m_60823_()) return false;
        state.m_222967_(this, pos, f_46441_);
        return true;
    }
}

// Stand-in for Minecraft's Block: builds its state definition at construction, owns the block hooks, ids, drops and tag membership.
package net.minecraft.world.level.block;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    private static final List<BlockState> STATE_IDS = new ArrayList<>();
    private static final Map<BlockState, Integer> STATE_ID_LOOKUP = new IdentityHashMap<>();
    private static final Map<TagKey<Block>, Set<Block>> TAGS = new HashMap<>();
    private static final Set<TagKey<Block>> READ_TAGS = new HashSet<>();

    protected final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        this.m_7926_(builder);
        this.f_49792_ = builder.m_61101_(BlockState::new);
        this.m_49959_(this.f_49792_.m_61090_());
        // State ids are numbered here, in construction order, for each block built, registered or
        // not; the game numbers states from the block registry.
        synchronized (STATE_IDS) {
            for (BlockState s : f_49792_.m_61056_()) {
                STATE_ID_LOOKUP.put(s, STATE_IDS.size());
                STATE_IDS.add(s);
            }
        }
    }

    /** createBlockStateDefinition */
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
    }

    /** registerDefaultState */
    protected final void m_49959_(BlockState state) {
        this.defaultState = state;
    }

    /** defaultBlockState */
    public final BlockState m_49966_() {
        return defaultState;
    }

    /** getStateDefinition */
    public StateDefinition<Block, BlockState> m_49965_() {
        return f_49792_;
    }

    /** asItem: the BlockItem registered for this block, or air */
    @Override
    public Item m_5456_() {
        return Item.m_41439_(this);
    }

    /** isRandomlyTicking */
    public boolean m_6724_(BlockState state) {
        return f_60445_;
    }

    /** getStateForPlacement */
    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) {
        return m_49966_();
    }

    /** setPlacedBy */
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
    }

    /** playerWillDestroy: the break particles event */
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        // Only the 2001 event, excluding no player; the game also skips the breaker for it, angers
        // guarding piglins and emits a block-destroy game event.
        level.m_46796_(2001, pos, m_49956_(state));
    }

    /** destroy: called after a player removed the block */
    public void m_6786_(LevelAccessor level, BlockPos pos, BlockState state) {
    }

    /** playerDestroy: drops with the player's tool */
    public void m_6240_(Level level, Player player, BlockPos pos, BlockState state, @Nullable BlockEntity blockEntity, ItemStack tool) {
        // Drops at once; the game first awards the block-mined stat and adds food exhaustion.
        m_49881_(state, level, pos, blockEntity, player, tool);
    }

    /** getCloneItemStack */
    public ItemStack m_7397_(BlockGetter level, BlockPos pos, BlockState state) {
        return new ItemStack(this);
    }

    // ---- static helpers ----

    /** box: a shape from 1/16 block units */
    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return Shapes.m_83048_(x1 / 16.0, y1 / 16.0, z1 / 16.0, x2 / 16.0, y2 / 16.0, z2 / 16.0);
    }

    /** getId(BlockState) */
    public static int m_49956_(@Nullable BlockState state) {
        if (state == null) return 0;
        Integer id = STATE_ID_LOOKUP.get(state);
        // A state without an id gives -1 here; the game's getId returns 0 for it.
        return id == null ? -1 : id;
    }

    /** byItem */
    public static Block m_49814_(@Nullable Item item) {
        return item instanceof BlockItem bi ? bi.m_40614_() : Blocks.f_50016_;
    }

    /** isShapeFullBlock */
    public static boolean m_49916_(VoxelShape shape) {
        // Any single box covering the unit cube, even past its edges, counts; a cube split over
        // several boxes does not. The game needs the shape to equal the full block.
        for (AABB b : shape.m_83299_()) {
            if (b.f_82288_ <= 0 && b.f_82289_ <= 0 && b.f_82290_ <= 0 && b.f_82291_ >= 1 && b.f_82292_ >= 1 && b.f_82293_ >= 1) return true;
        }
        return false;
    }

    /** isFaceFull: one box of the shape covers the whole face on the block boundary */
    public static boolean m_49918_(VoxelShape shape, Direction face) {
        // One box must cover the face alone; the game checks whether the shape's face slice, all
        // boxes together, is a full block.
        for (AABB b : shape.m_83299_()) {
            boolean touches = switch (face) {
                case DOWN -> b.f_82289_ <= 0;
                case UP -> b.f_82292_ >= 1;
                case NORTH -> b.f_82290_ <= 0;
                case SOUTH -> b.f_82293_ >= 1;
                case WEST -> b.f_82288_ <= 0;
                case EAST -> b.f_82291_ >= 1;
            };
            boolean covers = switch (face.m_122434_()) {
                case Y -> b.f_82288_ <= 0 && b.f_82291_ >= 1 && b.f_82290_ <= 0 && b.f_82293_ >= 1;
                case X -> b.f_82289_ <= 0 && b.f_82292_ >= 1 && b.f_82290_ <= 0 && b.f_82293_ >= 1;
                case Z -> b.f_82288_ <= 0 && b.f_82291_ >= 1 && b.f_82289_ <= 0 && b.f_82292_ >= 1;
            };
            if (touches && covers) return true;
        }
        return false;
    }

    /** getDrops(state, level, pos, blockEntity, entity, tool) */
    public static List<ItemStack> m_49874_(BlockState state, ServerLevel level, BlockPos pos, @Nullable BlockEntity blockEntity, @Nullable Entity entity, ItemStack tool) {
        LootParams.Builder builder = new LootParams.Builder(level)
                .m_287286_(LootContextParams.f_81460_, Vec3.m_82512_(pos))
                .m_287286_(LootContextParams.f_81463_, tool)
                .m_287289_(LootContextParams.f_81455_, entity)
                .m_287289_(LootContextParams.f_81462_, blockEntity);
        return state.m_287290_(builder);
    }

    /** dropResources(state, level, pos, blockEntity, entity, tool) */
    public static void m_49881_(BlockState state, Level level, BlockPos pos, @Nullable BlockEntity blockEntity, @Nullable Entity entity, ItemStack tool) {
        if (level instanceof ServerLevel server) {
            // No spawnAfterBreak call, so no experience drops, unlike the game.
            for (ItemStack s : m_49874_(state, server, pos, blockEntity, entity, tool)) m_49840_(level, pos, s);
        }
    }

    /** popResource: an ItemEntity near the block centre (server side, non-empty stacks) */
    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
        // Ignores the doTileDrops game rule and sets no pickup delay, both of which the game
        // applies.
        if (level.m_5776_() || stack.m_41619_()) return;
        double x = pos.m_123341_() + 0.5 + (level.f_46441_.m_188500_() * 0.5 - 0.25);
        double y = pos.m_123342_() + 0.5 + (level.f_46441_.m_188500_() * 0.5 - 0.25) - 0.125;
        double z = pos.m_123343_() + 0.5 + (level.f_46441_.m_188500_() * 0.5 - 0.25);
        level.m_7967_(new ItemEntity(level, x, y, z, stack));
    }

    // ---- tag membership (the stand-in's store behind BlockState.is(TagKey)) ----

    /** Adds blocks to a block tag. */
    public static void addToTag(TagKey<Block> tag, Block... blocks) {
        synchronized (TAGS) {
            Set<Block> set = TAGS.computeIfAbsent(tag, t -> new HashSet<>());
            for (Block b : blocks) set.add(b);
        }
    }

    /** Whether the block is in the tag; the tag's data files are read the first time it is asked. */
    public static boolean isInTag(Block block, TagKey<Block> tag) {
        synchronized (TAGS) {
            if (READ_TAGS.add(tag)) readTag(tag);
            Set<Block> set = TAGS.get(tag);
            return set != null && set.contains(block);
        }
    }

    /** The block ids listed in data/<ns>/tags/blocks/<path>.json of every pack join the tag ("#tag" and optional entries are not read). */
    private static void readTag(TagKey<Block> tag) {
        String path = "data/" + tag.location().m_135827_() + "/tags/blocks/" + tag.location().m_135815_() + ".json";
        try {
            for (URL url : Collections.list(Block.class.getClassLoader().getResources(path))) {
                try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    for (JsonElement value : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("values")) {
                        Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(value.getAsString()));
                        if (block == null) throw new IllegalArgumentException("Unknown block " + value + " in " + path);
                        TAGS.computeIfAbsent(tag, t -> new HashSet<>()).add(block);
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public String toString() {
        ResourceLocation key = ForgeRegistries.BLOCKS.getKey(this);
        return "Block{" + (key == null ? getClass().getSimpleName() : key.toString()) + "}";
    }
}

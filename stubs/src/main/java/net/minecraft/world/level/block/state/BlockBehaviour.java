// Stand-in for Minecraft's BlockBehaviour: block properties, the overridable block hooks with plain defaults, and the state base.
package net.minecraft.world.level.block.state;

import com.google.common.collect.ImmutableMap;
import java.util.Collections;
import java.util.List;
import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.AirBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class BlockBehaviour {
    protected final Properties f_60439_;
    protected final boolean f_60443_;
    protected final boolean f_60445_;

    public BlockBehaviour(Properties properties) {
        this.f_60439_ = properties;
        this.f_60443_ = properties.hasCollision;
        this.f_60445_ = properties.isRandomlyTicking;
    }

    private Block asBlock() {
        return (Block) this;
    }

    // ---- hooks (plain defaults; the mod's blocks override them) ----

    /** getShape */
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.m_83144_();
    }

    /** getCollisionShape */
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The caller's context is passed on to getShape here, while Minecraft's default calls
        // getShape with an empty context, so a block whose outline depends on the context gets a
        // different collision shape in this stub.
        return f_60443_ ? state.m_60651_(level, pos, context) : Shapes.m_83040_();
    }

    /** getRenderShape */
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    /** onPlace */
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
    }

    /** onRemove: drops the block entity when the block itself changes */
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        if (state.m_155947_() && !state.m_60713_(newState.m_60734_())) {
            level.m_46747_(pos);
        }
    }

    /** use */
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /** neighborChanged */
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
    }

    /** updateShape */
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        return state;
    }

    /** canSurvive */
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        return true;
    }

    /** randomTick */
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    /** canBeReplaced(state, context): a replaceable block, unless the held item places this very block */
    public boolean m_6864_(BlockState state, BlockPlaceContext context) {
        return f_60439_.replaceable && (context.m_43722_().m_41619_() || !context.m_43722_().m_150930_(asBlock().m_5456_()));
    }

    /** rotate */
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state;
    }

    /** mirror */
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state;
    }

    /** getSignal */
    public int m_6378_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        return 0;
    }

    /** hasAnalogOutputSignal */
    public boolean m_7278_(BlockState state) {
        return false;
    }

    /** getLootTable: "namespace:blocks/path" from the block's registry id */
    public ResourceLocation m_60589_() {
        ResourceLocation key = ForgeRegistries.BLOCKS.getKey(asBlock());
        return key == null ? null : new ResourceLocation(key.m_135827_(), "blocks/" + key.m_135815_());
    }

    /** getDrops: the block's loot table rolled with the dropping state as BLOCK_STATE */
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        ResourceLocation id = m_60589_();
        if (id == null) return Collections.emptyList();
        LootParams params = builder.m_287286_(net.minecraft.world.level.storage.loot.parameters.LootContextParams.f_81461_, state).build();
        return params.getLevel().m_7654_().getLootData().getLootTable(id).m_287195_(params);
    }

    // ---- properties ----

    public static class Properties {
        MapColor mapColor = MapColor.f_283808_;
        boolean hasCollision = true;
        SoundType soundType = SoundType.f_56742_;
        ToIntFunction<BlockState> lightEmission = s -> 0;
        float explosionResistance;
        float destroyTime;
        boolean requiresCorrectToolForDrops;
        boolean isRandomlyTicking;
        boolean canOcclude = true;
        boolean replaceable;
        PushReaction pushReaction = PushReaction.NORMAL;

        private Properties() {
        }

        /** of */
        public static Properties m_284310_() {
            return new Properties();
        }

        /** copy(BlockBehaviour) */
        public static Properties m_60926_(BlockBehaviour block) {
            Properties o = block.f_60439_;
            Properties p = new Properties();
            p.mapColor = o.mapColor;
            p.hasCollision = o.hasCollision;
            p.soundType = o.soundType;
            p.lightEmission = o.lightEmission;
            p.explosionResistance = o.explosionResistance;
            p.destroyTime = o.destroyTime;
            p.requiresCorrectToolForDrops = o.requiresCorrectToolForDrops;
            p.isRandomlyTicking = o.isRandomlyTicking;
            p.canOcclude = o.canOcclude;
            p.replaceable = o.replaceable;
            p.pushReaction = o.pushReaction;
            return p;
        }

        /** mapColor */
        public Properties m_284180_(MapColor color) { this.mapColor = color; return this; }
        /** noCollission: also stops occlusion */
        public Properties m_60910_() { this.hasCollision = false; this.canOcclude = false; return this; }
        /** noOcclusion */
        public Properties m_60955_() { this.canOcclude = false; return this; }
        /** sound */
        public Properties m_60918_(SoundType sound) { this.soundType = sound; return this; }
        /** lightLevel */
        public Properties m_60953_(ToIntFunction<BlockState> emission) { this.lightEmission = emission; return this; }
        /** strength(destroyTime, explosionResistance) */
        public Properties m_60913_(float destroyTime, float resistance) { this.destroyTime = destroyTime; this.explosionResistance = Math.max(0.0F, resistance); return this; }
        /** strength(f) */
        public Properties m_60978_(float strength) { return m_60913_(strength, strength); }
        /** instabreak */
        public Properties m_60966_() { return m_60978_(0.0F); }
        /** randomTicks */
        public Properties m_60977_() { this.isRandomlyTicking = true; return this; }
        /** requiresCorrectToolForDrops */
        public Properties m_60999_() { this.requiresCorrectToolForDrops = true; return this; }
        /** pushReaction */
        public Properties m_278166_(PushReaction reaction) { this.pushReaction = reaction; return this; }
        /** replaceable */
        public Properties m_280170_() { this.replaceable = true; return this; }
    }

    // ---- state base ----

    public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
        protected BlockStateBase(Block owner, ImmutableMap<net.minecraft.world.level.block.state.properties.Property<?>, Comparable<?>> values) {
            super(owner, values);
        }

        protected abstract BlockState m_7160_();

        /** getBlock */
        public Block m_60734_() { return f_61112_; }

        /** is(Block) */
        public boolean m_60713_(Block block) { return f_61112_ == block; }

        /** is(TagKey) */
        public boolean m_204336_(TagKey<Block> tag) { return Block.isInTag(f_61112_, tag); }

        /** isAir */
        public boolean m_60795_() { return f_61112_ instanceof AirBlock; }

        /** hasBlockEntity */
        public boolean m_155947_() { return f_61112_ instanceof EntityBlock; }

        /** getLightEmission */
        public int m_60791_() { return f_61112_.f_60439_.lightEmission.applyAsInt(m_7160_()); }

        /** canOcclude */
        public boolean m_60815_() { return f_61112_.f_60439_.canOcclude; }

        /** canBeReplaced(context) */
        public boolean m_60629_(BlockPlaceContext context) { return f_61112_.m_6864_(m_7160_(), context); }

        /** requiresCorrectToolForDrops */
        public boolean m_60834_() { return f_61112_.f_60439_.requiresCorrectToolForDrops; }

        /** getShape(level, pos, context) */
        public VoxelShape m_60651_(BlockGetter level, BlockPos pos, CollisionContext context) { return f_61112_.m_5940_(m_7160_(), level, pos, context); }

        /** getCollisionShape(level, pos) */
        public VoxelShape m_60812_(BlockGetter level, BlockPos pos) { return f_61112_.m_5939_(m_7160_(), level, pos, CollisionContext.m_82749_()); }

        /** isCollisionShapeFullBlock */
        public boolean m_60838_(BlockGetter level, BlockPos pos) { return Block.m_49916_(m_60812_(level, pos)); }

        /** isSolid: a collision shape of (nearly) block size, as the game's legacy "solid" flag */
        public boolean m_280296_() {
            // Recomputed on every call, and with no forceSolidOn or forceSolidOff in these
            // properties, unlike Minecraft, where those flags settle the answer before any shape
            // is checked.
            VoxelShape shape = f_61112_.m_5939_(m_7160_(), net.minecraft.world.level.EmptyBlockGetter.INSTANCE, BlockPos.f_121853_, CollisionContext.m_82749_());
            if (shape.m_83281_()) return false;
            AABB b = shape.m_83215_();
            double avg = (b.m_82362_() + b.m_82376_() + b.m_82385_()) / 3.0;
            return avg >= 0.7291666666666666 || b.m_82376_() >= 1.0;
        }

        /** isSolidRender: an occluding block whose shape is the full cube */
        public boolean m_60804_(BlockGetter level, BlockPos pos) {
            return m_60815_() && Block.m_49916_(m_60651_(level, pos, CollisionContext.m_82749_()));
        }

        /** isFaceSturdy */
        public boolean m_60783_(BlockGetter level, BlockPos pos, Direction direction) {
            // Tests the outline from getShape, whereas Minecraft tests the block's support shape,
            // which by default is its collision shape rather than its outline.
            return Block.m_49918_(m_60651_(level, pos, CollisionContext.m_82749_()), direction);
        }

        /** canSurvive */
        public boolean m_60710_(LevelReader level, BlockPos pos) { return f_61112_.m_7898_(m_7160_(), level, pos); }

        /** use */
        public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
            return f_61112_.m_6227_(m_7160_(), level, hit.m_82425_(), player, hand, hit);
        }

        /** isRandomlyTicking */
        public boolean m_60823_() { return f_61112_.m_6724_(m_7160_()); }

        /** randomTick */
        public void m_222967_(ServerLevel level, BlockPos pos, RandomSource random) { f_61112_.m_213898_(m_7160_(), level, pos, random); }

        /** updateShape */
        public BlockState m_60728_(Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
            return f_61112_.m_7417_(m_7160_(), direction, neighborState, level, pos, neighborPos);
        }

        /** rotate */
        public BlockState m_60717_(Rotation rotation) { return f_61112_.m_6843_(m_7160_(), rotation); }

        /** getSignal */
        public int m_60746_(BlockGetter level, BlockPos pos, Direction direction) { return f_61112_.m_6378_(m_7160_(), level, pos, direction); }

        /** hasAnalogOutputSignal */
        public boolean m_60807_() { return f_61112_.m_7278_(m_7160_()); }

        /** getDrops */
        public List<ItemStack> m_287290_(LootParams.Builder builder) { return f_61112_.m_49635_(m_7160_(), builder); }
    }
}

/*
 * A block standing for one to four copies of an item that is supplied at construction. Its state
 * carries FACING and COUNT, and the eight outline shapes passed in are chosen by facing and by
 * whether COUNT is above one. On the server, using the block with the same item while COUNT is
 * below maxCount is passed on; any other use hands one item back and lowers COUNT, or removes the
 * block when COUNT is one. Breaking the block drops COUNT items, and the block turns into
 * Blocks.f_50016_ once the block beneath stops supporting it.
 */
package net.zalsario.mod.block;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class PlacedSmokingBlock extends Block {

    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    /**
     * The range is fixed at 1 to 4 for every instance, whatever maxCount is given.
     */
    public static final IntegerProperty COUNT = IntegerProperty.m_61631_("count", 1, 4);

    // Single item shapes
    private final VoxelShape northShapeSingle;
    private final VoxelShape eastShapeSingle;
    private final VoxelShape southShapeSingle;
    private final VoxelShape westShapeSingle;

    // Multi item shapes (for count > 1)
    private final VoxelShape northShapeMulti;
    private final VoxelShape eastShapeMulti;
    private final VoxelShape southShapeMulti;
    private final VoxelShape westShapeMulti;

    /**
     * The item is fetched through the supplier on each use rather than held directly.
     */
    private final Supplier<Item> itemSupplier;
    /**
     * The cap on COUNT that use() checks before passing a same-item click on.
     */
    private final int maxCount;

    /**
     * The shapes come as north, east, south, west for a single item, then the same order for
     * several.
     */
    public PlacedSmokingBlock(
            Supplier<Item> itemSupplier,
            BlockBehaviour.Properties properties,
            int maxCount,
            VoxelShape northShapeSingle,
            VoxelShape eastShapeSingle,
            VoxelShape southShapeSingle,
            VoxelShape westShapeSingle,
            VoxelShape northShapeMulti,
            VoxelShape eastShapeMulti,
            VoxelShape southShapeMulti,
            VoxelShape westShapeMulti
    ) {
        super(properties);
        this.itemSupplier = itemSupplier;
        this.maxCount = maxCount;

        this.northShapeSingle = northShapeSingle;
        this.eastShapeSingle = eastShapeSingle;
        this.southShapeSingle = southShapeSingle;
        this.westShapeSingle = westShapeSingle;

        this.northShapeMulti = northShapeMulti;
        this.eastShapeMulti = eastShapeMulti;
        this.southShapeMulti = southShapeMulti;
        this.westShapeMulti = westShapeMulti;

        // Every placed pile starts at one item facing north, before placement sets FACING.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(COUNT, 1));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        int count = state.m_61143_(COUNT);
        // COUNT 2, 3 and 4 all share the multi shape, and only COUNT 1 uses the single shape.
        boolean isMulti = count > 1;

        return switch (state.m_61143_(FACING)) {
            case EAST -> isMulti ? eastShapeMulti : eastShapeSingle;
            case SOUTH -> isMulti ? southShapeMulti : southShapeSingle;
            case WEST -> isMulti ? westShapeMulti : westShapeSingle;
            default -> isMulti ? northShapeMulti : northShapeSingle;
        };
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The block faces opposite the context's direction: a north direction gives FACING south.
        return m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        // Mirroring is expressed as a rotation of the state.
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // COUNT must be registered alongside FACING for the constructor's default state to accept
        // it.
        builder.m_61104_(FACING, COUNT);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (!level.m_5776_()) {
            ItemStack held = player.m_21120_(hand);
            
            // Allow adding more items if holding the same item and there's room
            if (held.m_150930_(itemSupplier.get()) && state.m_61143_(COUNT) < maxCount) {
                return InteractionResult.PASS; // Let it place naturally
            }
            
            // Remove one item
            ItemStack drop = new ItemStack(itemSupplier.get());
            if (!player.m_150109_().m_36054_(drop)) {
                player.m_36176_(drop, false);
            }
            
            int currentCount = state.m_61143_(COUNT);
            // With COUNT 2 the state drops to 1. With COUNT 1 the block is destroyed with drops
            // off, so the item given above is not duplicated by the loot from m_49635_.
            if (currentCount > 1) {
                level.m_46597_(pos, state.m_61124_(COUNT, currentCount - 1));
            } else {
                level.m_46953_(pos, false, player);
            }
        }
        return InteractionResult.m_19078_(level.m_5776_());
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        BlockPos below = pos.m_7495_();
        BlockState belowState = level.m_8055_(below);
        // Support means the state below passes m_60783_ for its UP face.
        return belowState.m_60783_(level, below, Direction.UP);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // Rechecked on every neighbour change; losing support breaks the pile.
        return state.m_60710_(level, pos) ? state : Blocks.f_50016_.m_49966_();
    }

    @Override
    public ItemStack m_7397_(BlockGetter level, BlockPos pos, BlockState state) {
        // Picking the block yields a single item, whatever COUNT is.
        return new ItemStack(itemSupplier.get());
    }

    @Override
    @Deprecated
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        List<ItemStack> drops = new ArrayList<>();
        // Drop all items based on count when broken
        drops.add(new ItemStack(itemSupplier.get(), state.m_61143_(COUNT)));
        return drops;
    }
}

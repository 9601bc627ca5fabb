/*
 * A facing shelf block whose stored items live in a DryingShelfBlockEntity at the same position.
 * Using it while holding an item the entity reports as dryable asks the entity to take that item;
 * using it with anything else takes out the item in the highest filled slot. Coca paste and
 * cocaine also give the player a bowl. When the block is replaced by a different block, the stored
 * items are dropped into the world. Only the server level gets a ticker, which forwards each tick
 * to DryingShelfBlockEntity.serverTick, and FACING picks one of four fixed outline boxes.
 */
package net.zalsario.mod.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.zalsario.mod.block.entity.DryingShelfBlockEntity;
import net.zalsario.mod.init.ModBlockEntities;
import net.zalsario.mod.init.ModItems;

import org.jetbrains.annotations.Nullable;

public class DryingShelfBlock extends BaseEntityBlock {

    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    // One fixed shape per horizontal facing
    private static final VoxelShape SHAPE_NORTH = Block.m_49796_(0.0, 0.0, 0.0, 16.0, 13.0, 10.0);
    /**
     * Units are pixels from 0 to 16. Each box is full width and 13 high, and it is 10 deep against
     * one side: north covers Z 0 to 10 and south covers Z 6 to 16.
     */
    private static final VoxelShape SHAPE_SOUTH = Block.m_49796_(0.0, 0.0, 6.0, 16.0, 13.0, 16.0);
    private static final VoxelShape SHAPE_WEST = Block.m_49796_(0.0, 0.0, 0.0, 10.0, 13.0, 16.0);
    private static final VoxelShape SHAPE_EAST = Block.m_49796_(6.0, 0.0, 0.0, 16.0, 13.0, 16.0);

    public DryingShelfBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // New shelves face north until placement sets FACING.
        m_49959_(f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // North and any other value not listed fall to SHAPE_NORTH.
        return switch (state.m_61143_(FACING)) {
            case SOUTH -> SHAPE_SOUTH;
            case WEST -> SHAPE_WEST;
            case EAST -> SHAPE_EAST;
            default -> SHAPE_NORTH;
        };
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The shelf takes the context's m_8125_ direction unchanged.
        return m_49966_().m_61124_(FACING, context.m_8125_());
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        BlockEntity be = level.m_7702_(pos);
        // Without a matching block entity the click is left unhandled.
        if (!(be instanceof DryingShelfBlockEntity shelf)) {
            return InteractionResult.PASS;
        }

        ItemStack heldItem = player.m_21120_(hand);

        // This branch returns CONSUME on the client. On the server it also returns CONSUME when
        // the entity refuses the item, so a held dryable item never falls through to removal.
        if (DryingShelfBlockEntity.isDryable(heldItem)) {
            if (!level.m_5776_()) {
                // The entity receives the held stack itself together with 600 and decides whether
                // anything is taken.
                if (shelf.placeItem(heldItem, 600)) {
                    level.m_5594_(null, pos, SoundEvents.f_12065_, SoundSource.BLOCKS, 1.0f, 1.0f);
                    return InteractionResult.SUCCESS;
                }
            }
            return InteractionResult.CONSUME;
        }

        // Take out the item in the highest filled slot
        if (!level.m_5776_()) {
            // The scan runs from index 3 down, so with slots 0 and 2 filled, slot 2 is emptied
            // first.
            for (int i = 3; i >= 0; i--) {
                if (!shelf.getItems().get(i).m_41619_()) {
                    ItemStack output = shelf.removeItem(i);
                    // An empty result moves the scan on to the next lower slot.
                    if (!output.m_41619_()) {
                        // Read before the inventory add, which empties the stack it takes in.
                        boolean givesBowl = output.m_150930_(ModItems.COCA_PASTE.get()) || output.m_150930_(ModItems.COCAINE.get());
                        // If the inventory cannot take the stack, it is dropped by the player
                        // instead.
                        if (!player.m_150109_().m_36054_(output)) {
                            player.m_36176_(output, false);
                        }
                        // Coca paste and cocaine also hand back a bowl
                        if (givesBowl) {
                            ItemStack bowl = new ItemStack(Items.f_42399_);
                            if (!player.m_150109_().m_36054_(bowl)) {
                                player.m_36176_(bowl, false);
                            }
                        }
                        level.m_5594_(null, pos, SoundEvents.f_12019_, SoundSource.BLOCKS, 1.0f, 1.0f);
                        return InteractionResult.SUCCESS;
                    }
                }
            }
        }
        // This is reached on the client, and on the server when no slot gave up an item.
        return InteractionResult.m_19078_(level.m_5776_());
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // A state change within the same block, such as a new FACING, keeps the items; only a
        // change of block drops them.
        if (!state.m_60713_(newState.m_60734_())) {
            BlockEntity be = level.m_7702_(pos);
            if (be instanceof DryingShelfBlockEntity shelf) {
                Containers.m_19010_(level, pos, shelf.getItems());
                // Neighbours are notified after the drop, so anything reading the shelf sees it
                // emptied.
                level.m_46717_(pos, this);
            }
            // super only runs inside this check, so the block entity stays when the block type is
            // unchanged.
            super.m_6810_(state, level, pos, newState, isMoving);
        }
    }

    @Override
    @Nullable
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new DryingShelfBlockEntity(pos, state);
    }

    @Override
    @Nullable
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Clients get no ticker, so drying progress is only advanced on the server.
        if (level.m_5776_()) {
            return null;
        }
        // m_152132_ gives a ticker only when the requested type is DRYING_SHELF.
        return m_152132_(type, ModBlockEntities.DRYING_SHELF.get(),
                (l, p, s, be) -> DryingShelfBlockEntity.serverTick(l, p, s, be));
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // BaseEntityBlock renders nothing by default, so MODEL is needed for the block model to be
        // drawn.
        return RenderShape.MODEL;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }
}

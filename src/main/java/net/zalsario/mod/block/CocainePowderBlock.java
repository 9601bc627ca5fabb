/*
 * A small powder block that sits on top of another block and shows one of three outline shapes: a
 * loose pile, or a thin line running along the X or Z axis. Its state carries SHAPED and AXIS,
 * both registered in m_7926_. Placement only yields a state when the context's m_43719_ direction
 * is UP, and it sets AXIS from the context while keeping SHAPED at its default. m_7898_ and
 * m_7417_ together turn the block into Blocks.f_50016_ once the block beneath no longer supports
 * it, and right-clicks are passed on unhandled.
 */
package net.zalsario.mod.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class CocainePowderBlock extends Block {

    /**
     * False for a loose pile and true for a line; when false, AXIS has no effect on the shape.
     */
    public static final BooleanProperty SHAPED = BooleanProperty.m_61465_("shaped");
    public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.f_61364_;

    // Outline shapes for the loose pile and the shaped lines
    private static final VoxelShape UNSHAPED_SHAPE = Shapes.m_83048_(0.1875, 0.0, 0.1875, 0.84375, 0.175, 0.8125);
    /**
     * Coordinates here are fractions of a block: this line is 0.375 wide in X, runs from 0.0625 to
     * 0.9375 in Z and is 0.075 high.
     */
    private static final VoxelShape LINE_Z_SHAPE = Shapes.m_83048_(0.3125, 0.0, 0.0625, 0.6875, 0.075, 0.9375);
    /**
     * The same box as LINE_Z_SHAPE with X and Z swapped.
     */
    private static final VoxelShape LINE_X_SHAPE = Shapes.m_83048_(0.0625, 0.0, 0.3125, 0.9375, 0.075, 0.6875);

    public CocainePowderBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Placement starts from this default, so a newly placed block is always an unshaped pile.
        m_49959_(f_49792_.m_61090_().m_61124_(SHAPED, false).m_61124_(AXIS, Direction.Axis.Z));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // A shaped block on the X axis gets LINE_X_SHAPE, and on the Z axis LINE_Z_SHAPE; an
        // unshaped block gets the pile shape whatever AXIS holds.
        if (state.m_61143_(SHAPED)) {
            return state.m_61143_(AXIS) == Direction.Axis.X ? LINE_X_SHAPE : LINE_Z_SHAPE;
        }
        return UNSHAPED_SHAPE;
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Only allow placement on top of blocks
        if (context.m_43719_() != Direction.UP) {
            // A null state means nothing is placed.
            return null;
        }
        // Auto-orient shaped lines based on placement facing
        return m_49966_().m_61124_(AXIS, context.m_8125_().m_122434_());
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        BlockPos below = pos.m_7495_();
        // The block survives only while the state below passes m_60783_ for its UP face.
        return level.m_8055_(below).m_60783_(level, below, Direction.UP);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // This runs after a change from any side, so support is checked again on every neighbour
        // update.
        if (!state.m_60710_(level, pos)) {
            return Blocks.f_50016_.m_49966_();
        }
        return state;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // PASS lets the interaction fall through to other handling.
        return InteractionResult.PASS;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Both properties must be registered here, or setting them on the default state in the
        // constructor would fail.
        builder.m_61104_(SHAPED, AXIS);
    }
}

/*
 * Directional lab table that creates a LabTableBlockEntity for each position. When used, it opens
 * that entity's menu on the server, and it ticks the entity only in server levels. The state
 * carries FACING plus LEVEL (0 to 3) and HAS_SOLUTION, which start at 0 and false. This class sets
 * those two only in the default state, so later values come from outside it. When another block
 * replaces the table, its stored items drop before the entity goes.
 */
package net.zalsario.mod.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;
import net.zalsario.mod.block.entity.LabTableBlockEntity;
import net.zalsario.mod.init.ModBlockEntities;

import org.jetbrains.annotations.Nullable;

/**
 * Lab table whose block entity runs the reactions; LEVEL and HAS_SOLUTION mirror its tank for the
 * model.
 */
public class LabTableBlock extends BaseEntityBlock {

    /**
     * Same facing property as the other directional blocks, defaulted to NORTH below.
     */
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    /**
     * Liquid volume shown on the table. It must include 0, the value the block entity writes for
     * an empty table.
     */
    public static final IntegerProperty LEVEL = IntegerProperty.m_61631_("level", 0, 3);
    /**
     * Created here under the name "has_solution" rather than taken from BlockStateProperties; it
     * starts false.
     */
    public static final BooleanProperty HAS_SOLUTION = BooleanProperty.m_61465_("has_solution");

    public LabTableBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Default state is NORTH, empty (0) and no solution; all three properties must be
        // registered in m_7926_ for these values to be accepted.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(LEVEL, 0)
                .m_61124_(HAS_SOLUTION, false));
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Only FACING is set, reversed from the placement context, so a newly placed table always
        // has LEVEL 0 and HAS_SOLUTION false.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rot) {
        // LEVEL and HAS_SOLUTION pass through unchanged; only facing turns, so NORTH under a
        // counter-clockwise 90 degree turn becomes WEST.
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        // Mirroring is done as the rotation the mirror gives for the current facing.
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        BlockEntity blockEntity = level.m_7702_(pos);
        // If pos holds no LabTableBlockEntity, the result is PASS and no screen opens.
        if (!(blockEntity instanceof LabTableBlockEntity table)) {
            return InteractionResult.PASS;
        }

        if (!level.m_5776_()) {
            // The cast holds only on this server branch; pos travels with the open request.
            NetworkHooks.openScreen((ServerPlayer) player, table, pos);
        }
        // Reports success on the client and consume on the server.
        return InteractionResult.m_19078_(level.m_5776_());
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new LabTableBlockEntity(pos, state);
    }

    @Override
    @Nullable
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // No ticker on the client, so reactions run only on the server.
        if (level.m_5776_()) {
            return null;
        }
        // Returns a ticker only if type is the registered LAB_TABLE type; otherwise the result is
        // null.
        return m_152132_(type, ModBlockEntities.LAB_TABLE.get(),
                (l, p, s, be) -> LabTableBlockEntity.serverTick(l, p, s, be));
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // Overrides the BaseEntityBlock default so the table's model is drawn.
        return RenderShape.MODEL;
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // LEVEL and HAS_SOLUTION changes keep the same block, so contents drop only when the block
        // itself is replaced.
        if (!state.m_60713_(newState.m_60734_())) {
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof LabTableBlockEntity table) {
                // Drops every stack held by the table's entity at pos.
                Containers.m_19002_(level, pos, table);
                level.m_46717_(pos, this);
            }
            // Reached only for a real block change, so the entity survives property updates.
            super.m_6810_(state, level, pos, newState, isMoving);
        }
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // LEVEL must be registered with its 0 to 3 range, or the default of 0 set in the
        // constructor would be rejected.
        builder.m_61104_(FACING, LEVEL, HAS_SOLUTION);
    }
}

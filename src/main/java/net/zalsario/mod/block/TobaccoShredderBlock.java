/*
 * Defines a directional shredder block that keeps its inventory and work in a
 * TobaccoShredderBlockEntity and handles two kinds of interaction with it. When player.m_6047_()
 * holds, the server cranks the block entity, plays a sound, advances the visible CRANK_STAGE and
 * sprays shredded-tobacco item particles. Otherwise the server opens the block entity's screen for
 * the player. Removing the block for a different block type spills the entity's contents before
 * the normal removal runs.
 */
package net.zalsario.mod.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;
import net.zalsario.mod.block.entity.TobaccoShredderBlockEntity;
import net.zalsario.mod.init.ModItems;

import org.jetbrains.annotations.Nullable;

public class TobaccoShredderBlock extends BaseEntityBlock {

    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    /**
     * Purely visual crank position; the interaction handler cycles it through 0..3, so the range
     * here must match the modulo used there.
     */
    public static final IntegerProperty CRANK_STAGE = IntegerProperty.m_61631_("crank_stage", 0, 3);

    /**
     * Box inset 3 units from each horizontal edge and 10 units tall, so the block is a 10x10
     * column on the floor of its cell.
     */
    protected static final VoxelShape SHAPE = Block.m_49796_(3, 0, 3, 13, 10, 13);

    public TobaccoShredderBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Every property added in m_7926_ needs a default here, or the default state would be
        // incomplete.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(CRANK_STAGE, 0));
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rot) {
        // Rotation only touches FACING; CRANK_STAGE carries over unchanged.
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        // mirror.m_54846_ turns the current facing into a Rotation and m_60717_ applies it, so
        // mirroring goes through the same FACING-only rotation as m_6843_.
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        BlockEntity blockEntity = level.m_7702_(pos);

        // With no shredder entity at this position (for example mid-removal), the interaction is
        // passed on rather than consumed.
        if (!(blockEntity instanceof TobaccoShredderBlockEntity shredder)) {
            return InteractionResult.PASS;
        }

        if (player.m_6047_()) {
            // Cranking, state changes and particles happen only on the non-client side; the client
            // just reports the result below.
            if (!level.m_5776_()) {
                shredder.crank();
                // Pitch is 1.3 plus up to 0.4 of random jitter, so repeated cranks sound slightly
                // different.
                level.m_5594_(null, pos, SoundEvents.f_11998_, SoundSource.BLOCKS, 0.8F, 1.3F + level.f_46441_.m_188501_() * 0.4F);

                // Wraps the stage back to zero: from 3, (3 + 1) % 4 = 0, so the value never leaves
                // the property's 0..3 range.
                int nextStage = (state.m_61143_(CRANK_STAGE) + 1) % 4;
                level.m_7731_(pos, state.m_61124_(CRANK_STAGE, nextStage), 3);

                // Particle origin is the horizontal centre of the block, 0.7 up, near the top of
                // the 10-unit-tall shape.
                double px = pos.m_123341_() + 0.5;
                double py = pos.m_123342_() + 0.7;
                double pz = pos.m_123343_() + 0.5;
                if (level instanceof ServerLevel serverLevel) {
                    ItemParticleOption tobaccoParticle = new ItemParticleOption(ParticleTypes.f_123752_, new ItemStack(ModItems.SHREDDED_TOBACCO.get()));
                    // Sends 10 particles spread 0.15 horizontally and 0.05 vertically from the
                    // origin, with speed 0.05.
                    serverLevel.m_8767_(tobaccoParticle, px, py, pz, 10, 0.15, 0.05, 0.15, 0.05);
                }
            }
            return InteractionResult.m_19078_(level.m_5776_());
        }

        if (!level.m_5776_()) {
            // The ServerPlayer cast relies on this line running only when m_5776_() is false.
            NetworkHooks.openScreen((ServerPlayer) player, shredder, pos);
        }
        return InteractionResult.m_19078_(level.m_5776_());
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new TobaccoShredderBlockEntity(pos, state);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Runs only when the block type changes, so setting a new CRANK_STAGE on the same block
        // does not spill the inventory.
        if (!state.m_60713_(newState.m_60734_())) {
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof TobaccoShredderBlockEntity shredder) {
                // Drops the shredder's stored items at the position before the block entity is
                // discarded by the super call.
                Containers.m_19002_(level, pos, shredder);
                level.m_46717_(pos, this);
            }
            super.m_6810_(state, level, pos, newState, isMoving);
        }
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Both properties must be registered here for the m_61124_ calls above to be valid.
        builder.m_61104_(FACING, CRANK_STAGE);
    }
}

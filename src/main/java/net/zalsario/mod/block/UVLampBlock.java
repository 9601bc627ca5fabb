/*
 * Builds a three-block lamp, a LEFT, CENTER and RIGHT part in a row, that behaves as one unit
 * through a shared PART property. Placement creates only the CENTER, after checking both side
 * cells can be replaced; m_6402_ then fills in the two sides with matching facing, LIT and
 * POWERED. Right-clicks and redstone changes on any part are routed to the CENTER, which decides
 * the new value and copies it to whichever sides still hold the expected part. Breaking or
 * removing any part takes the others down, and only the CENTER produces drops, so a whole lamp
 * yields one item.
 */
package net.zalsario.mod.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class UVLampBlock extends Block {

    public static final BooleanProperty LIT = BlockStateProperties.f_61443_;
    public static final BooleanProperty POWERED = BlockStateProperties.f_61448_;
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    public static final EnumProperty<LampPart> PART = EnumProperty.m_61587_("part", LampPart.class);

    /**
     * Thin slab spanning the full width and depth and occupying only the top 0.1875 of the cell,
     * used for all three parts.
     */
    private static final VoxelShape SHAPE = Shapes.m_83048_(0, 0.8125, 0, 1, 1, 1);

    public UVLampBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(LIT, false)
                .m_61124_(POWERED, false)
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(PART, LampPart.CENTER));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    // Get position of the "to the left" block based on facing direction
    private BlockPos getLeftPos(BlockState state, BlockPos pos) {
        Direction.Axis axis = state.m_61143_(FACING).m_122434_();
        // Side offsets are chosen from the axis of FACING; getRightPos and getCenterPos must use
        // the same pair of offsets, or parts would no longer find each other.
        return axis == Direction.Axis.X ? pos.m_122024_() : pos.m_122012_();
    }

    // Get position of the "to the right" block based on facing direction
    private BlockPos getRightPos(BlockState state, BlockPos pos) {
        Direction.Axis axis = state.m_61143_(FACING).m_122434_();
        return axis == Direction.Axis.X ? pos.m_122029_() : pos.m_122019_();
    }

    // Get position of the center block from any part
    private BlockPos getCenterPos(BlockState state, BlockPos pos) {
        LampPart part = state.m_61143_(PART);
        if (part == LampPart.CENTER) return pos;

        // Each side steps back toward the centre by the opposite offset: a LEFT part applies the
        // offset getRightPos uses, a RIGHT part the offset getLeftPos uses.
        Direction.Axis axis = state.m_61143_(FACING).m_122434_();
        if (part == LampPart.LEFT) {
            return axis == Direction.Axis.X ? pos.m_122029_() : pos.m_122019_();
        } else { // RIGHT
            return axis == Direction.Axis.X ? pos.m_122024_() : pos.m_122012_();
        }
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        Direction facing = context.m_8125_();
        Direction.Axis axis = facing.m_122434_();

        // Check that left and right positions are free
        BlockPos leftPos = axis == Direction.Axis.X ? pos.m_122024_() : pos.m_122012_();
        BlockPos rightPos = axis == Direction.Axis.X ? pos.m_122029_() : pos.m_122019_();

        // Returning null rejects the placement, so a lamp is never started where either side cell
        // is occupied by something non-replaceable.
        if (!level.m_8055_(leftPos).m_60629_(context) || !level.m_8055_(rightPos).m_60629_(context)) {
            return null;
        }

        return this.m_49966_()
                .m_61124_(FACING, facing)
                .m_61124_(PART, LampPart.CENTER)
                .m_61124_(LIT, false)
                .m_61124_(POWERED, false);
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        super.m_6402_(level, pos, state, placer, stack);
        // Sides are only written on the non-client side; they copy LIT and POWERED from the centre
        // so all three start in the same state.
        if (!level.f_46443_) {
            Direction facing = state.m_61143_(FACING);
            boolean lit = state.m_61143_(LIT);
            boolean powered = state.m_61143_(POWERED);

            BlockPos leftPos = getLeftPos(state, pos);
            BlockPos rightPos = getRightPos(state, pos);

            level.m_7731_(leftPos, this.m_49966_().m_61124_(FACING, facing)
                    .m_61124_(PART, LampPart.LEFT).m_61124_(LIT, lit).m_61124_(POWERED, powered), 3);
            level.m_7731_(rightPos, this.m_49966_().m_61124_(FACING, facing)
                    .m_61124_(PART, LampPart.RIGHT).m_61124_(LIT, lit).m_61124_(POWERED, powered), 3);
        }
    }

    // Right-click on any part toggles LIT on all 3 blocks
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The client reports success without changing anything; the real toggle happens on the
        // server.
        if (level.f_46443_) return InteractionResult.m_19078_(true);

        BlockPos centerPos = getCenterPos(state, pos);
        BlockState centerState = level.m_8055_(centerPos);
        // A side whose centre is gone or is not a CENTER part of this block does nothing, so a
        // broken lamp cannot be toggled.
        if (!centerState.m_60713_(this) || centerState.m_61143_(PART) != LampPart.CENTER) {
            return InteractionResult.m_19078_(false);
        }

        // The centre's LIT is the single source of truth; the sides are overwritten with it rather
        // than flipped individually, so they cannot drift apart.
        boolean newLit = !centerState.m_61143_(LIT);

        // Update center
        level.m_7731_(centerPos, centerState.m_61124_(LIT, newLit), 3);

        // Update left
        BlockPos leftPos = getLeftPos(centerState, centerPos);
        BlockState leftState = level.m_8055_(leftPos);
        if (leftState.m_60713_(this) && leftState.m_61143_(PART) == LampPart.LEFT) {
            level.m_7731_(leftPos, leftState.m_61124_(LIT, newLit), 3);
        }

        // Update right
        BlockPos rightPos = getRightPos(centerState, centerPos);
        BlockState rightState = level.m_8055_(rightPos);
        if (rightState.m_60713_(this) && rightState.m_61143_(PART) == LampPart.RIGHT) {
            level.m_7731_(rightPos, rightState.m_61124_(LIT, newLit), 3);
        }

        // Pitch is 0.6 when switching on and 0.5 when switching off.
        level.m_5594_(null, centerPos, SoundEvents.f_12088_, SoundSource.BLOCKS, 0.3F, newLit ? 0.6F : 0.5F);

        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        if (level.f_46443_) return;

        // fromPos is the neighbor that changed
        if (level.m_8055_(fromPos).m_60713_(this)) return; // neighbor is part of same lamp, skip

        BlockPos centerPos = getCenterPos(state, pos);
        BlockState centerState = level.m_8055_(centerPos);
        if (!centerState.m_60713_(this) || centerState.m_61143_(PART) != LampPart.CENTER) return;

        BlockPos leftPos = getLeftPos(centerState, centerPos);
        BlockPos rightPos = getRightPos(centerState, centerPos);

        // Redstone signal on any of the 3 blocks powers all
        boolean hasSignal = level.m_276867_(centerPos) || level.m_276867_(leftPos) || level.m_276867_(rightPos);

        // Only a change in signal touches the blocks; while POWERED stays the same, a manual
        // toggle keeps its LIT value.
        if (hasSignal != centerState.m_61143_(POWERED)) {
            // Redstone sets LIT equal to the signal, so it overrides manual toggles: a lamp
            // switched on by hand and then powered and unpowered ends up off.
            level.m_7731_(centerPos, centerState.m_61124_(POWERED, hasSignal).m_61124_(LIT, hasSignal), 3);

            BlockState leftState = level.m_8055_(leftPos);
            if (leftState.m_60713_(this) && leftState.m_61143_(PART) == LampPart.LEFT) {
                level.m_7731_(leftPos, leftState.m_61124_(POWERED, hasSignal).m_61124_(LIT, hasSignal), 3);
            }

            BlockState rightState = level.m_8055_(rightPos);
            if (rightState.m_60713_(this) && rightState.m_61143_(PART) == LampPart.RIGHT) {
                level.m_7731_(rightPos, rightState.m_61124_(POWERED, hasSignal).m_61124_(LIT, hasSignal), 3);
            }
        }
    }

    @Override
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        if (!level.f_46443_) {
            // Each branch re-checks the block type and PART of the other parts before breaking
            // them, so a lamp with missing parts only affects what is still there.
            LampPart part = state.m_61143_(PART);

            // Partner blocks are removed here, before this block goes. A removed side takes its
            // CENTER with it (m_6810_); the part checks then find blocks already gone and stop.
            if (part == LampPart.CENTER) {
                // Break side blocks
                BlockPos leftPos = getLeftPos(state, pos);
                BlockState leftState = level.m_8055_(leftPos);
                if (leftState.m_60713_(this) && leftState.m_61143_(PART) == LampPart.LEFT) {
                    level.m_46953_(leftPos, false, player); // no drop from side block
                }

                BlockPos rightPos = getRightPos(state, pos);
                BlockState rightState = level.m_8055_(rightPos);
                if (rightState.m_60713_(this) && rightState.m_61143_(PART) == LampPart.RIGHT) {
                    level.m_46953_(rightPos, false, player); // no drop from side block
                }
                // The sides took this CENTER with them, so the player's own removal finds air and
                // drops nothing: the lamp drops here.
                if (!player.m_7500_() && level.m_46859_(pos)) m_49881_(state, level, pos, null, player, player.m_21205_());
            } else {
                // Side block broken -> destroy center (which drops the item unless in creative)
                BlockPos centerPos = getCenterPos(state, pos);
                BlockState centerState = level.m_8055_(centerPos);
                if (centerState.m_60713_(this) && centerState.m_61143_(PART) == LampPart.CENTER) {
                    // Drops follow the player: m_7500_ decides whether the centre, the only part
                    // with drops, produces its item.
                    level.m_46953_(centerPos, !player.m_7500_(), player);
                }
            }
        }

        super.m_5707_(level, pos, state, player);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Same-block guard: LIT and POWERED updates replace the state with another state of this
        // block and must not tear down the lamp.
        if (!state.m_60713_(newState.m_60734_())) {
            // Covers removals that do not go through m_5707_; sides are removed with m_7471_,
            // which does not drop anything.
            if (!level.f_46443_) {
                LampPart part = state.m_61143_(PART);

                if (part == LampPart.CENTER) {
                    // Remove side blocks quietly
                    BlockPos leftPos = getLeftPos(state, pos);
                    BlockState leftState = level.m_8055_(leftPos);
                    if (leftState.m_60713_(this) && leftState.m_61143_(PART) == LampPart.LEFT) {
                        level.m_7471_(leftPos, false);
                    }

                    BlockPos rightPos = getRightPos(state, pos);
                    BlockState rightState = level.m_8055_(rightPos);
                    if (rightState.m_60713_(this) && rightState.m_61143_(PART) == LampPart.RIGHT) {
                        level.m_7471_(rightPos, false);
                    }
                } else {
                    // Side block removed -> remove center (no drop)
                    BlockPos centerPos = getCenterPos(state, pos);
                    BlockState centerState = level.m_8055_(centerPos);
                    if (centerState.m_60713_(this) && centerState.m_61143_(PART) == LampPart.CENTER) {
                        level.m_7471_(centerPos, false);
                    }
                }
            }
            super.m_6810_(state, level, pos, newState, isMoving);
        }
    }

    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        // Side parts never drop, so removing a whole lamp yields only the CENTER's loot.
        if (state.m_61143_(PART) != LampPart.CENTER) {
            return Collections.emptyList();
        }
        return super.m_49635_(state, builder);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // All four properties must be registered for the default state and every m_61124_ call in
        // this class to be valid.
        builder.m_61104_(LIT, POWERED, FACING, PART);
    }

    /**
     * The three positions of a lamp; a part's value, together with FACING, tells the class where
     * the other two parts sit.
     */
    public enum LampPart implements StringRepresentable {
        LEFT("left"),
        CENTER("center"),
        RIGHT("right");

        private final String name;

        LampPart(String name) {
            this.name = name;
        }

        @Override
        public String m_7912_() {
            // The returned string is the value the "part" property uses for this constant, so
            // changing it changes how stored states name the part.
            return this.name;
        }
    }
}

package net.zalsario.mod.block;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Small mushroom plant placed by the magic mushroom item; it stays put like a vanilla mushroom.
 */
public class MagicMushroomBlock extends BushBlock {

    protected static final VoxelShape SHAPE = Block.m_49796_(5, 0, 5, 11, 6, 11);

    public MagicMushroomBlock(Properties properties) {
        super(properties);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    protected boolean m_6266_(BlockState state, BlockGetter level, BlockPos pos) {
        return state.m_60804_(level, pos);
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        BlockPos below = pos.m_7495_();
        BlockState belowState = level.m_8055_(below);
        // Mushroom soils always hold it; any other solid block only while the spot is darker
        // than light 13.
        return belowState.m_204336_(BlockTags.f_13065_)
                || (level.m_45524_(pos, 0) < 13 && this.m_6266_(belowState, level, below));
    }
}

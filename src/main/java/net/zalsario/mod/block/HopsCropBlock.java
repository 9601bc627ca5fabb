/*
 * A crop with four growth stages, 0 to MAX_AGE, whose seed item is HOPS_SEEDS. The age property
 * returned by m_7959_, the maximum from m_7419_ and the single property registered in m_7926_ must
 * all describe the same 0 to 3 range.
 */
package net.zalsario.mod.block;

import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.zalsario.mod.init.ModItems;

public class HopsCropBlock extends CropBlock {

    /**
     * This must equal the top value of AGE, or the crop would never count as fully grown.
     */
    public static final int MAX_AGE = 3;
    public static final IntegerProperty AGE = BlockStateProperties.f_61407_; // 0-3

    public HopsCropBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public IntegerProperty m_7959_() {
        return AGE;
    }

    @Override
    public int m_7419_() {
        return MAX_AGE;
    }

    @Override
    protected ItemLike m_6404_() {
        return ModItems.HOPS_SEEDS.get();
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Only this shorter AGE is registered, in place of the property CropBlock would add.
        builder.m_61104_(AGE);
    }
}

/*
 * A crop with ages 0 to 7 that grows on Blocks.f_50093_ or on blocks in the f_144274_ tag, and
 * whose seed item is TOBACCO_SEEDS. When a fully grown plant's loot is built, any TOBACCO_LEAF
 * stacks in it get a quality through QualityHelper. The quality is 0.9 when the block below is
 * f_50093_ with a FarmBlock.f_53243_ value above zero, and 0.6 otherwise.
 */
package net.zalsario.mod.block;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.zalsario.mod.init.ModItems;
import net.zalsario.mod.util.QualityHelper;

public class TobaccoCropBlock extends CropBlock {

    public static final IntegerProperty AGE = BlockStateProperties.f_61409_;

    public TobaccoCropBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Every new plant starts at age 0.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(AGE, 0));
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        BlockState blockBelow = level.m_8055_(pos.m_7495_());
        // Survival depends only on whether the block directly below is acceptable soil, as judged
        // by m_6266_.
        return this.m_6266_(blockBelow, level, pos.m_7495_());
    }

    @Override
    protected boolean m_6266_(BlockState state, BlockGetter level, BlockPos pos) {
        return state.m_60713_(Blocks.f_50093_) || state.m_204336_(BlockTags.f_144274_);
    }

    @Override
    public IntegerProperty m_7959_() {
        return AGE;
    }

    @Override
    public int m_7419_() {
        // This must equal the top value of AGE for the maturity check in m_49635_ to pass.
        return 7;
    }

    @Override
    protected ItemLike m_6404_() {
        return ModItems.TOBACCO_SEEDS.get();
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(AGE);
    }

    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        List<ItemStack> drops = super.m_49635_(state, builder);
        // Loot from plants below age 7 is returned unchanged.
        if (this.m_52305_(state) >= this.m_7419_()) {
            Level level = builder.m_287258_();
            // The loot origin is converted to a block position, so the soil is read from the block
            // under the crop.
            BlockPos pos = BlockPos.m_274446_(builder.m_287261_(LootContextParams.f_81460_));
            BlockState soil = level.m_8055_(pos.m_7495_());
            
            // m_61138_ is checked first so blocks in the tag without the property fall to the else
            // value. For example, f_53243_ at 7 gives 0.9, while 0 gives 0.6.
            boolean hydrated = soil.m_60713_(Blocks.f_50093_) && soil.m_61138_(FarmBlock.f_53243_) && soil.m_61143_(FarmBlock.f_53243_) > 0;
            float quality = hydrated ? 0.9f : 0.6f;

            // Only leaf stacks get a quality, so seeds and other drops are left as they are.
            for (ItemStack stack : drops) {
                if (stack.m_150930_(ModItems.TOBACCO_LEAF.get())) {
                    QualityHelper.setQuality(stack, quality);
                }
            }
        }
        return drops;
    }
}

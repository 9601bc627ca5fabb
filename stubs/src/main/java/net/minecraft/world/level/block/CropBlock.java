// Stand-in for Minecraft's CropBlock: an aging plant on farmland with the vanilla random-tick growth and bone meal rules.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class CropBlock extends BushBlock implements BonemealableBlock {
    public static final IntegerProperty f_52244_ = BlockStateProperties.f_61409_;
    private static final VoxelShape[] SHAPE_BY_AGE = {
            Block.m_49796_(0, 0, 0, 16, 2, 16), Block.m_49796_(0, 0, 0, 16, 4, 16),
            Block.m_49796_(0, 0, 0, 16, 6, 16), Block.m_49796_(0, 0, 0, 16, 8, 16),
            Block.m_49796_(0, 0, 0, 16, 10, 16), Block.m_49796_(0, 0, 0, 16, 12, 16),
            Block.m_49796_(0, 0, 0, 16, 14, 16), Block.m_49796_(0, 0, 0, 16, 16, 16)};

    public CropBlock(Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(this.m_7959_(), 0));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE_BY_AGE[Math.min(m_52305_(state), SHAPE_BY_AGE.length - 1)];
    }

    /** mayPlaceOn: farmland only */
    @Override
    protected boolean m_6266_(BlockState state, BlockGetter level, BlockPos pos) {
        return state.m_60713_(Blocks.f_50093_);
    }

    /** getAgeProperty */
    public IntegerProperty m_7959_() {
        return f_52244_;
    }

    /** getMaxAge */
    public int m_7419_() {
        return 7;
    }

    /** getAge */
    public int m_52305_(BlockState state) {
        return state.m_61143_(this.m_7959_());
    }

    /** getStateForAge */
    public BlockState m_52289_(int age) {
        return this.m_49966_().m_61124_(this.m_7959_(), age);
    }

    /** isMaxAge */
    public final boolean m_52307_(BlockState state) {
        return this.m_52305_(state) >= this.m_7419_();
    }

    @Override
    public boolean m_6724_(BlockState state) {
        return !this.m_52307_(state);
    }

    /** randomTick: with raw light 9 or more, grows one age with chance 1 in (int)(25 / speed) + 1 */
    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Grows with no isAreaLoaded check and no crop-grow pre and post events, both of which
        // Forge's CropBlock runs around this roll.
        if (level.m_45524_(pos, 0) >= 9) {
            int age = this.m_52305_(state);
            if (age < this.m_7419_()) {
                float speed = m_52272_(this, level, pos);
                if (random.m_188503_((int) (25.0F / speed) + 1) == 0) {
                    level.m_7731_(pos, this.m_52289_(age + 1), 2);
                }
            }
        }
    }

    /** growCrops: bone meal growth, capped at the max age */
    public void m_52263_(Level level, BlockPos pos, BlockState state) {
        int age = Math.min(this.m_52305_(state) + this.m_7125_(level), this.m_7419_());
        level.m_7731_(pos, this.m_52289_(age), 2);
    }

    /** getBonemealAgeIncrease: 2..5 */
    protected int m_7125_(Level level) {
        return level.f_46441_.m_188503_(4) + 2;
    }

    /** getGrowthSpeed: 1 plus farmland under and around (wet counts 3, sides a quarter), halved when same crops crowd it */
    protected static float m_52272_(Block block, BlockGetter level, BlockPos pos) {
        float speed = 1.0F;
        BlockPos below = pos.m_7495_();
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                float f = 0.0F;
                BlockState soil = level.m_8055_(below.m_7918_(dx, 0, dz));
                // Reads farmland and its moisture directly; Forge's version asks each soil state
                // canSustainPlant and isFertile, so modded soils count there but not here.
                if (soil.m_60713_(Blocks.f_50093_)) {
                    f = 1.0F;
                    if (soil.m_61143_(FarmBlock.f_53243_) > 0) f = 3.0F;
                }
                if (dx != 0 || dz != 0) f /= 4.0F;
                speed += f;
            }
        }
        BlockPos n = pos.m_122012_(), s = pos.m_122019_(), w = pos.m_122024_(), e = pos.m_122029_();
        boolean alongX = level.m_8055_(w).m_60713_(block) || level.m_8055_(e).m_60713_(block);
        boolean alongZ = level.m_8055_(n).m_60713_(block) || level.m_8055_(s).m_60713_(block);
        if (alongX && alongZ) {
            speed /= 2.0F;
        } else if (level.m_8055_(w.m_122012_()).m_60713_(block) || level.m_8055_(e.m_122012_()).m_60713_(block)
                || level.m_8055_(e.m_122019_()).m_60713_(block) || level.m_8055_(w.m_122019_()).m_60713_(block)) {
            speed /= 2.0F;
        }
        return speed;
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        return (level.m_45524_(pos, 0) >= 8 || level.m_45527_(pos)) && super.m_7898_(state, level, pos);
    }

    /** getBaseSeedId */
    protected ItemLike m_6404_() {
        return Items.f_42404_;
    }

    @Override
    public ItemStack m_7397_(BlockGetter level, BlockPos pos, BlockState state) {
        return new ItemStack(this.m_6404_());
    }

    @Override
    public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean isClient) {
        return !this.m_52307_(state);
    }

    @Override
    public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
        return true;
    }

    @Override
    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        this.m_52263_(level, pos, state);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_52244_);
    }
}

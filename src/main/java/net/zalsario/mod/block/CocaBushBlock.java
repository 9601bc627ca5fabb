/*
 * A one-cell crop with AGE 0 to 3 that grows only where there is no sky light and a lit UV lamp
 * within four layers above. The random tick gates growth on both conditions and then on a random
 * draw. Harvesting a mature bush gives each leaf stack a quality whose range depends on the same
 * lamp search. The search appears twice, in the tick and in hasUVLampAbove, with identical bounds;
 * changing one without the other lets growth and harvest quality disagree.
 */
package net.zalsario.mod.block;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.zalsario.mod.init.ModBlocks;
import net.zalsario.mod.init.ModItems;
import net.zalsario.mod.util.QualityHelper;

/**
 * Plodina Kokainoveho Kere s vekem 0 az 3.
 *
 * Ma vlastnost QualityHelper pri sklizni!
 *
 * Roste jen bez denniho svetla a s rozsvicenou UV lampou az 4 bloky nad sebou.
 */
public class CocaBushBlock extends CropBlock {
    public static final IntegerProperty AGE = BlockStateProperties.f_61407_;

    public CocaBushBlock(Properties properties) {
        super(properties);
        m_49959_(f_49792_.m_61090_().m_61124_(AGE, 0));
    }

    @Override
    protected boolean m_6266_(BlockState state, BlockGetter level, BlockPos pos) {
        // Soil is either one specific block or any block in the named tag, used for both placement
        // and survival through m_7898_.
        return state.m_60713_(Blocks.f_50093_) || state.m_204336_(BlockTags.f_144274_);
    }

    @Override
    protected ItemLike m_6404_() {
        return ModItems.COCA_SEEDS.get();
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        BlockState below = level.m_8055_(pos.m_7495_());
        return this.m_6266_(below, level, pos.m_7495_());
    }

    @Override
    public IntegerProperty m_7959_() {
        return AGE;
    }

    @Override
    public int m_7419_() {
        // Age 3 is the mature age, both for stopping growth and for adding quality to drops.
        return 3;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(AGE);
    }

    /**
     * Rostlina muze rust pouze bez denniho svetla, kdyz je az 4 bloky
     * nad ni rozsvicena UV lampa.
     */
    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Any sky light above 0 stops growth at once, even when a lamp is lit.
        if (level.m_45517_(LightLayer.SKY, pos) > 0) return;
        int age = this.m_52305_(state);
        if (age < this.m_7419_()) {
            // Zkontroluj UV lampu az 4 bloky nad rostlinou
            boolean hasUV = false;
            // The scan covers layers y+1 to y+4, each the 3x3 around the bush, 36 cells in all.
            // The breaks end every loop at the first lit lamp.
            for (int j = 1; j <= 4; j++) {
                for (int dx = -1; dx <= 1; dx++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        BlockPos lampPos = pos.m_7918_(dx, j, dz);
                        BlockState lampState = level.m_8055_(lampPos);
                        if (lampState.m_60713_(ModBlocks.UV_LAMP.get()) && lampState.m_61143_(UVLampBlock.LIT)) {
                            hasUV = true;
                            break;
                        }
                    }
                    if (hasUV) break;
                }
                if (hasUV) break;
            }
            if (!hasUV) return;

            // The bound is (int)(25/(speed*2))+1, and growth happens when the draw returns 0.
            // Example: speed 2 gives 6 + 1 = 7. Growth is a single age step, written with flag 2.
            float growthSpeed = m_52272_(this, level, pos);
            if (random.m_188503_((int)(25.0F / (growthSpeed * 2.0F)) + 1) == 0) {
                level.m_7731_(pos, this.m_52289_(age + 1), 2);
            }
        }
    }

    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        List<ItemStack> drops = super.m_49635_(state, builder);
        // Only a bush at age 3 gets quality; younger bushes return the superclass drops unchanged.
        if (this.m_52305_(state) >= this.m_7419_()) {
            Level level = builder.m_287258_();
            BlockPos pos = BlockPos.m_274446_(builder.m_287261_(LootContextParams.f_81460_));
            boolean hasUV = hasUVLampAbove(level, pos);
            float quality = hasUV
                    ? QualityHelper.randomQuality(level.f_46441_, QualityHelper.QUALITY_UV_MIN, QualityHelper.QUALITY_UV_MAX)
                    : QualityHelper.randomQuality(level.f_46441_, QualityHelper.QUALITY_NO_UV_MIN, QualityHelper.QUALITY_NO_UV_MAX);
            // All leaf stacks from one harvest share one quality value, and other stacks are
            // untouched.
            for (ItemStack drop : drops) {
                if (drop.m_150930_(ModItems.COCA_LEAF.get())) {
                    QualityHelper.setQuality(drop, quality);
                }
            }
        }
        return drops;
    }

    /**
     * This is the same 36-cell scan as the tick, returning at the first lit lamp. The bush is one
     * cell tall, so the layers never shift with age.
     */
    private boolean hasUVLampAbove(Level level, BlockPos pos) {
        for (int j = 1; j <= 4; j++) {
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    BlockPos lampPos = pos.m_7918_(dx, j, dz);
                    BlockState lampState = level.m_8055_(lampPos);
                    if (lampState.m_60713_(ModBlocks.UV_LAMP.get()) && lampState.m_61143_(UVLampBlock.LIT)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

}

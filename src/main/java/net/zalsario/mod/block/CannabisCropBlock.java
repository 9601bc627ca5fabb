/*
 * A two-cell crop that grows through AGE 0 to 7, but only where there is no sky light and a lit UV
 * lamp stands above. Random ticks and bone meal both funnel into growToAge. From age 5 on, it
 * keeps a LOWER half and an UPPER half in step, or caps the plant at 4 under a ceiling. The halves
 * depend on each other: survival, placement and both removal hooks check the partner cell, and
 * growth and harvest logic run from the LOWER cell. Harvest drops from a mature lower half get a
 * quality value, with the range chosen by whether a lamp was found.
 */
package net.zalsario.mod.block;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.zalsario.mod.init.ModBlocks;
import net.zalsario.mod.init.ModItems;
import net.zalsario.mod.util.QualityHelper;

/**
 * Plodina Kanabisu o dvou polovinach (spodni, horni).
 * Od veku 5 zabira dva bloky na vysku.
 *
 * Ma vlastnost QualityHelper pri sklizni!
 *
 * Roste jen bez denniho svetla a s rozsvicenou UV lampou nad sebou.
 */
public class CannabisCropBlock extends CropBlock {
    public static final IntegerProperty AGE = BlockStateProperties.f_61409_;
    /**
     * HALF marks which cell of a tall plant a state belongs to. Plants younger than 5 are a single
     * LOWER cell.
     */
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.f_61401_;

    public CannabisCropBlock(Properties properties) {
        super(properties);
        // New states start as a single LOWER cell at age 0.
        m_49959_(this.f_49792_.m_61090_()
                .m_61124_(AGE, 0)
                .m_61124_(HALF, DoubleBlockHalf.LOWER));
    }

    @Override
    protected ItemLike m_6404_() {
        return ModItems.CANNABIS_SEEDS.get();
    }

    @Override
    public IntegerProperty m_7959_() {
        return AGE;
    }

    @Override
    public int m_7419_() {
        // Age 7 is the only age counted as mature for drops, and ages 5 to 7 use both halves.
        return 7;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(AGE, HALF);
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        // An upper half survives only while this block's lower half is directly below it. The
        // lower half needs soil accepted by m_6266_.
        if (state.m_61143_(HALF) == DoubleBlockHalf.UPPER) {
            BlockState below = level.m_8055_(pos.m_7495_());
            return below.m_60713_(this) && below.m_61143_(HALF) == DoubleBlockHalf.LOWER;
        }
        BlockState below = level.m_8055_(pos.m_7495_());
        return this.m_6266_(below, level, pos.m_7495_());
    }

    @Override
    protected boolean m_6266_(BlockState state, BlockGetter level, BlockPos pos) {
        // Soil is either one specific block or any block in the named tag. The same test serves
        // placement and survival.
        return state.m_60713_(Blocks.f_50093_) || state.m_204336_(BlockTags.f_144274_);
    }

    /** Roste pouze bez denniho svetla a pod UV lampou. */
    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Ticks on the upper half are ignored, so each plant is advanced from its lower cell only.
        if (state.m_61143_(HALF) == DoubleBlockHalf.UPPER) return;
        // Any sky light above 0, even 1, stops growth, so only cells that get no sky light at all
        // can grow.
        if (level.m_45517_(LightLayer.SKY, pos) > 0) return;

        int age = m_52305_(state);
        if (age < m_7419_()) {
            // Zkontroluj UV lampu v rozsahu 4 bloku nad rostlinou
            boolean hasUV = false;
            // From age 5 the upper half fills the cell above, so the lamp search starts one layer
            // higher. Example: age 3 scans layers y+1 to y+4, while age 5 scans y+2 to y+5. Each
            // layer is the 3x3 around the stem, 36 cells in all.
            int startOffset = age >= 5 ? 2 : 1;
            for (int j = startOffset; j <= startOffset + 3; j++) {
                for (int dx = -1; dx <= 1; dx++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        BlockPos lampPos = pos.m_7918_(dx, j, dz);
                        BlockState lampState = level.m_8055_(lampPos);
                        if (lampState.m_60713_(ModBlocks.UV_LAMP.get()) && lampState.m_61143_(UVLampBlock.LIT)) {
                            hasUV = true;
                            // The three breaks end every loop at the first lit lamp.
                            break;
                        }
                    }
                    if (hasUV) break;
                }
                if (hasUV) break;
            }
            if (!hasUV) return;

            // The bound passed to the draw is (int)(25/(speed*2))+1, and growth needs the draw to
            // return 0. Example: speed 1 gives 12 + 1 = 13, and speed 4 gives 3 + 1 = 4. The +1
            // keeps the bound at least 1 when speed is high.
            float growthSpeed = m_52272_(this, level, pos);
            if (random.m_188503_((int)(25.0F / (growthSpeed * 2.0F)) + 1) == 0) {
                growToAge(level, state, pos, age + 1);
            }
        }
    }

    /**
     * Moves the plant to nextAge; the tick and bone meal paths both pass at most 7. At 5 or more,
     * the cell above decides the outcome. An upper half of this block there is aged along with the
     * lower half. An empty cell receives a new upper half. Anything else is a ceiling that caps
     * the plant at 4. Example: age 3 under a solid block, asked for 5, becomes 4; at 4 it stays 4
     * and nothing is written. Every write uses flag 2.
     */
    public void growToAge(Level level, BlockState state, BlockPos pos, int nextAge) {
        int currentAge = m_52305_(state);

        if (nextAge >= 5) {
            // Zjisti jestli nad touto rostlinou uz stoji jeji horni polovina
            BlockPos abovePos = pos.m_7494_();
            BlockState aboveState = level.m_8055_(abovePos);
            // The existing upper half is set to the same age as the lower one, so both cells show
            // a matching AGE.
            boolean isAboveOccupiedByThis = aboveState.m_60713_(this) && aboveState.m_61143_(HALF) == DoubleBlockHalf.UPPER;

            if (isAboveOccupiedByThis) {
                // Ta rostlina nad nami je správná, můžeme rostnout
                level.m_7731_(pos, state.m_61124_(AGE, nextAge).m_61124_(HALF, DoubleBlockHalf.LOWER), 2);
                level.m_7731_(abovePos, aboveState.m_61124_(AGE, nextAge), 2);

            } else if (level.m_46859_(abovePos)) {
                // Nad námi je volno - vysaď horní polovinu
                level.m_7731_(pos, state.m_61124_(AGE, nextAge).m_61124_(HALF, DoubleBlockHalf.LOWER), 2);
                // Only a cell that m_46859_ reports as empty gets a new upper half; any other
                // block above counts as a ceiling.
                level.m_7731_(abovePos, this.m_49966_()
                        .m_61124_(AGE, nextAge)
                        .m_61124_(HALF, DoubleBlockHalf.UPPER), 2);

            } else {
                // Není kam růst -> strop
                if (currentAge < 4) {
                    // pod stropem můžeme rostnout nejvýš na 4
                    level.m_7731_(pos, state.m_61124_(AGE, 4), 2);
                }

            }
        } else {
            // HALF is forced to LOWER here, as on the tall branches, because this cell is always
            // the stem.
            level.m_7731_(pos, state.m_61124_(AGE, nextAge).m_61124_(HALF, DoubleBlockHalf.LOWER), 2);
        }
    }

    @Override
    public void m_52263_(Level level, BlockPos pos, BlockState state) {
        // Bone meal on the upper half acts on the lower half, as the random tick does.
        if (state.m_61143_(HALF) == DoubleBlockHalf.UPPER) {
            pos = pos.m_7495_();
            state = level.m_8055_(pos);
        }
        // The bonus from m_7125_ is added and then clamped to 7, so one use can jump past 5.
        // Example: age 3 with a bonus of 3 asks for 6, which takes the two-cell branch in
        // growToAge. Unlike the tick, bone meal checks neither sky light nor a lamp.
        int next = m_52305_(state) + m_7125_(level);
        int max  = m_7419_();
        if (next > max) next = max;
        growToAge(level, state, pos, next);
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        super.m_6807_(state, level, pos, oldState, isMoving);
        // Only the server adds missing halves. A LOWER half placed at age 5 or more gets an upper
        // half of the same age whenever the cell above is not already one, and whatever was in
        // that cell is replaced.
        if (!level.m_5776_() && state.m_61143_(HALF) == DoubleBlockHalf.LOWER && m_52305_(state) >= 5) {
            BlockPos abovePos = pos.m_7494_();
            if (!level.m_8055_(abovePos).m_60713_(this) || level.m_8055_(abovePos).m_61143_(HALF) != DoubleBlockHalf.UPPER) {
                level.m_7731_(abovePos, this.m_49966_()
                        .m_61124_(AGE, m_52305_(state))
                        .m_61124_(HALF, DoubleBlockHalf.UPPER), 2);
            }
        }
    }

    @Override
    public void m_6786_(LevelAccessor level, BlockPos pos, BlockState state) {
        // Removing one half removes its partner only when the partner is this block with the
        // opposite HALF, so an unrelated block next to it is left alone. A LOWER half younger than
        // 5 has no partner to look for. Partners are removed with false as the second argument.
        DoubleBlockHalf half = state.m_61143_(HALF);
        if (half == DoubleBlockHalf.UPPER) {
            // Zničení horní poloviny -> znič taky spodní
            BlockPos belowPos = pos.m_7495_();
            BlockState belowState = level.m_8055_(belowPos);
            if (belowState.m_60713_(this) && belowState.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
                level.m_46961_(belowPos, false);
            }
        } else if (state.m_61143_(AGE) >= 5) {
            // Zničení spodní poloviny -> znič taky horní
            BlockPos abovePos = pos.m_7494_();
            BlockState aboveState = level.m_8055_(abovePos);
            if (aboveState.m_60713_(this) && aboveState.m_61143_(HALF) == DoubleBlockHalf.UPPER) {
                level.m_46961_(abovePos, false);
            }
        }
        super.m_6786_(level, pos, state);
    }

    @Override
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        // This runs on the server only. Breaking the upper half removes the lower half with the
        // flag from !player.m_7500_(). Breaking the lower half removes the upper half with false.
        // The lower half is the one whose drops carry quality.
        if (!level.f_46443_) {
            DoubleBlockHalf half = state.m_61143_(HALF);
            if (half == DoubleBlockHalf.UPPER) {
                // Rozbiti horní poloviny -> rozbij taky spodní
                BlockPos belowPos = pos.m_7495_();
                BlockState belowState = level.m_8055_(belowPos);
                if (belowState.m_60713_(this) && belowState.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
                    level.m_46961_(belowPos, !player.m_7500_());
                }
            } else {
                // Rozbiti spodní poloviny -> rozbij taky horní
                BlockPos abovePos = pos.m_7494_();
                BlockState aboveState = level.m_8055_(abovePos);
                if (aboveState.m_60713_(this) && aboveState.m_61143_(HALF) == DoubleBlockHalf.UPPER) {
                    level.m_46961_(abovePos, false);
                }
            }
        }
        super.m_5707_(level, pos, state, player);
    }

    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {

        List<ItemStack> drops = super.m_49635_(state, builder);
        // Only a LOWER half at age 7 gets quality; the upper half and younger plants return the
        // superclass drops unchanged. The lamp search uses the loot origin as the stem position.
        if (state.m_61143_(HALF) == DoubleBlockHalf.LOWER && m_52305_(state) >= m_7419_()) {
            Level level = builder.m_287258_();
            BlockPos pos = BlockPos.m_274446_(builder.m_287261_(LootContextParams.f_81460_));
            boolean hasUV = hasUVLampAbove(level, pos, state);
            float quality = hasUV
                    ? QualityHelper.randomQuality(level.f_46441_, QualityHelper.QUALITY_UV_MIN, QualityHelper.QUALITY_UV_MAX)
                    : QualityHelper.randomQuality(level.f_46441_, QualityHelper.QUALITY_NO_UV_MIN, QualityHelper.QUALITY_NO_UV_MAX);
            // Every bud stack in one harvest shares the same quality value, and other stacks are
            // untouched.
            for (ItemStack drop : drops) {
                if (drop.m_150930_(ModItems.CANNABIS_BUD.get())) {
                    QualityHelper.setQuality(drop, quality);
                }
            }
        }
        return drops;
    }

    private boolean hasUVLampAbove(Level level, BlockPos pos, BlockState state) {
        // This is the same 36-position search as the tick, with the layer offset from the state
        // the drops are for (the cell may already be air). Keep both searches in line, or growth
        // and harvest quality will disagree.
        int startOffset = m_52305_(state) >= 5 ? 2 : 1;
        // The only caller passes a state at age 7, so this scan always covers layers y+2 to y+5
        // and returns at the first lit lamp.
        for (int j = startOffset; j <= startOffset + 3; j++) {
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

    @Override
    public ItemStack m_7397_(BlockGetter level, BlockPos pos, BlockState state) {
        // The pick item is the seed, not a bud, whatever the age or half.
        return new ItemStack(m_6404_());
    }

}

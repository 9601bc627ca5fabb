// Stand-in for Minecraft's BlockEntityType: a block-entity factory and the blocks it is valid on.
package net.minecraft.world.level.block.entity;

import com.google.common.collect.ImmutableSet;
import com.mojang.datafixers.types.Type;
import java.util.Set;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockEntityType<T extends BlockEntity> {
    private final BlockEntitySupplier<? extends T> factory;
    private final Set<Block> validBlocks;

    public BlockEntityType(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks, @Nullable Type<?> dataType) {
        this.factory = factory;
        this.validBlocks = validBlocks;
    }

    /** getKey */
    @Nullable
    public static ResourceLocation m_58954_(BlockEntityType<?> type) {
        return ForgeRegistries.BLOCK_ENTITY_TYPES.getKey(type);
    }

    /** create */
    @Nullable
    public T m_155264_(BlockPos pos, BlockState state) {
        return factory.m_155267_(pos, state);
    }

    /** isValid */
    public boolean m_155262_(BlockState state) {
        return validBlocks.contains(state.m_60734_());
    }

    /** getBlockEntity: the one at pos when it is of this type */
    @Nullable
    @SuppressWarnings("unchecked")
    public T m_58949_(BlockGetter level, BlockPos pos) {
        BlockEntity be = level.m_7702_(pos);
        return be != null && be.m_58903_() == this ? (T) be : null;
    }

    @FunctionalInterface
    public interface BlockEntitySupplier<T extends BlockEntity> {
        /** create */
        T m_155267_(BlockPos pos, BlockState state);
    }

    public static final class Builder<T extends BlockEntity> {
        private final BlockEntitySupplier<? extends T> factory;
        private final Set<Block> validBlocks;

        private Builder(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) {
            this.factory = factory;
            this.validBlocks = validBlocks;
        }

        /** of */
        public static <T extends BlockEntity> Builder<T> m_155273_(BlockEntitySupplier<? extends T> factory, Block... blocks) {
            return new Builder<>(factory, ImmutableSet.copyOf(blocks));
        }

        /** build */
        public BlockEntityType<T> m_58966_(@Nullable Type<?> dataType) {
            return new BlockEntityType<>(factory, validBlocks, dataType);
        }
    }
}

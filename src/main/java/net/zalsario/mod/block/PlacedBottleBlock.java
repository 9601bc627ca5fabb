package net.zalsario.mod.block;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A single drink bottle set down on a surface, with its outline given per instance.
 */
public class PlacedBottleBlock extends Block {

    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    private final VoxelShape shape;

    /**
     * The picked-up item, the pick item and the drop all come from this supplier.
     */
    private final Supplier<Item> itemSupplier;

    public PlacedBottleBlock(Supplier<Item> itemSupplier, VoxelShape shape) {
        super(Properties.m_284310_()
                .m_60978_(0.2f)
                .m_60918_(SoundType.f_56744_)
                .m_60955_());
        this.itemSupplier = itemSupplier;
        this.shape = shape;
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // One shape serves all facings; the rum and mead boxes sit off-centre and do not turn with it.
        return shape;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The client changes nothing and only reports success.
        if (!level.m_5776_()) {
            ItemStack drop = new ItemStack(itemSupplier.get());
            // A full inventory drops the bottle at the player instead of losing it.
            if (!player.m_150109_().m_36054_(drop)) {
                player.m_36176_(drop, false);
            }
            // Destroyed with the drop flag false, so m_49635_ does not add a second bottle.
            level.m_46953_(pos, false, player);
        }
        return InteractionResult.m_19078_(level.m_5776_());
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        BlockPos below = pos.m_7495_();
        BlockState belowState = level.m_8055_(below);
        return belowState.m_60783_(level, below, Direction.UP);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // Rechecked on every neighbour change; losing support breaks the bottle.
        return state.m_60710_(level, pos) ? state : Blocks.f_50016_.m_49966_();
    }

    @Override
    public ItemStack m_7397_(BlockGetter level, BlockPos pos, BlockState state) {
        return new ItemStack(itemSupplier.get());
    }

    @Override
    @Deprecated
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        List<ItemStack> drops = new ArrayList<>();
        drops.add(new ItemStack(itemSupplier.get()));
        return drops;
    }
}

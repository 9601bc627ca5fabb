/*
 * A rack block that keeps drink bottles in its block entity and links with neighbouring racks.
 * When it is placed, and when a side neighbour changes, FACING and two side flags are set by
 * asking isRack about the cells to the rack's left and right. Rotation and mirroring keep those
 * flags consistent. On the server, a right-click moves one bottle between the held stack and the
 * block entity through addBottle and removeLastBottle. When the rack is replaced by another block,
 * every stored stack from getItems is spilled.
 */
package net.zalsario.mod.block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.zalsario.mod.block.entity.BottleRackBlockEntity;
import net.zalsario.mod.init.ModItems;

/**
 * Stojan na flase. Prazdnou rukou se vybere posledni flase,
 * s flasi v ruce se flase vlozi.
 * <br>
 * Sousedni stojany se stejnym natocenim se spojuji (WEST = vlevo, EAST = vpravo).
 */
public class BottleRackBlock extends BaseEntityBlock {
    /**
     * FACING is set at placement and changed only by rotation or mirroring. It picks the shape and
     * decides which sides count as left and right.
     */
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    /**
     * True when the neighbour on the rack's left is a rack with the same facing. It is recomputed
     * only when that neighbour changes.
     */
    public static final BooleanProperty WEST = BlockStateProperties.f_61371_;
    /**
     * Same rule as WEST, for the rack's right-hand side.
     */
    public static final BooleanProperty EAST = BlockStateProperties.f_61369_;

    /**
     * The two shapes use the same numbers with the first and third axes swapped, so each is the
     * other turned a quarter turn. This one serves NORTH and SOUTH.
     */
    private static final VoxelShape SHAPE_NS = Block.m_49796_(0, 0, 5, 16, 16, 11);
    private static final VoxelShape SHAPE_EW = Block.m_49796_(5, 0, 0, 11, 16, 16);

    /**
     * Vytvori instanci BottleRackBlock.
     * Vlastnosti jsou definovany zde.
     */
    public BottleRackBlock() {
        super(Properties.m_284310_()
                .m_284180_(MapColor.f_283825_)
                .m_60913_(1.5f, 3f)
                .m_60918_(SoundType.f_56736_)
                .m_60955_());
        // The default state faces NORTH with neither side linked; placement replaces all three
        // values.
        m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(WEST, false)
                .m_61124_(EAST, false));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos,
                               CollisionContext context) {
        // Only the axis of FACING matters: EAST and WEST share one shape, and NORTH and SOUTH
        // share the other. The collision context never changes the result.
        Direction facing = state.m_61143_(FACING);
        return facing == Direction.EAST || facing == Direction.WEST ? SHAPE_EW : SHAPE_NS;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    /**
     * Kontroluje zda je predmet validni flase.
     *
     * @param stack Item jehoz je nutno zkontrolovat
     * @return je validni?
     */
    public static boolean isBottle(ItemStack stack) {
        // An empty stack never counts, whatever item it holds. Items are matched by identity
        // against the twelve registered drinks, so a new drink must be added to this chain before
        // racks accept it.
        if (stack.m_41619_()) return false;
        Item item = stack.m_41720_();
        return item == ModItems.BEER.get()
                || item == ModItems.WINE.get()
                || item == ModItems.MOONSHINE.get()
                || item == ModItems.CIDER.get()
                || item == ModItems.VODKA.get()
                || item == ModItems.RUM.get()
                || item == ModItems.ABSINTHE.get()
                || item == ModItems.MEAD.get()
                || item == ModItems.SAKE.get()
                || item == ModItems.TEQUILA.get()
                || item == ModItems.WHISKEY.get()
                || item == ModItems.GLOW_LIQUEUR.get();
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        // The rack faces opposite to the direction taken from the context. Left and right are
        // derived from that facing, so WEST and EAST are the rack's own sides, not compass
        // directions.
        Direction facing = context.m_8125_().m_122424_();

        Direction left = facing.m_122428_();
        Direction right = facing.m_122427_();

        return m_49966_()
                .m_61124_(FACING, facing)
                .m_61124_(WEST, isRack(level, pos, left, facing))
                .m_61124_(EAST, isRack(level, pos, right, facing));
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction dir, BlockState neighbor,
                                  LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // A rack that lost its support breaks, as its survival rule asks.
        if (!state.m_60710_(level, pos)) return Blocks.f_50016_.m_49966_();
        // Only the two side neighbours can change a link flag, and each returns early with just
        // its own flag recomputed. Changes from any other direction fall through to super.
        Direction facing = state.m_61143_(FACING);
        Direction left = facing.m_122428_();
        Direction right = facing.m_122427_();

        if (dir == left) return state.m_61124_(WEST, isRack(level, pos, left, facing));
        if (dir == right) return state.m_61124_(EAST, isRack(level, pos, right, facing));

        return super.m_7417_(state, dir, neighbor, level, pos, neighborPos);
    }

    private boolean isRack(LevelAccessor level, BlockPos pos, Direction dir, Direction ownFacing) {
        // A link needs both a rack block (subclasses count through instanceof) and an identical
        // facing. A neighbouring rack turned a quarter or half turn stays unlinked.
        BlockState neighbor = level.m_8055_(pos.m_121945_(dir));
        if (!(neighbor.m_60734_() instanceof BottleRackBlock)) return false;
        return neighbor.m_61143_(FACING) == ownFacing;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos,
                                 Player player, InteractionHand hand, BlockHitResult hit) {
        // Without the rack block entity, the click passes untouched on both sides.
        if (!(level.m_7702_(pos) instanceof BottleRackBlockEntity rack)) return InteractionResult.PASS;

        ItemStack held = player.m_21120_(hand);

        // Inventory changes happen only when m_5776_ is false. The other side skips straight to
        // the result, which is picked from that same flag.
        if (!level.m_5776_()) {
            if (held.m_41619_()) {
                // Vyber posledni flase
                ItemStack removed = rack.removeLastBottle();
                // An empty result means the rack held nothing, and nothing happens. A bottle that
                // the first inventory call refuses is handed to m_36176_ instead.
                if (!removed.m_41619_() && !player.m_150109_().m_36054_(removed)) {
                    player.m_36176_(removed, false);
                }
            } else if (isBottle(held)) {
                // The held stack shrinks by one only when addBottle reports true, so a rack that
                // refuses keeps nothing and takes nothing. When m_7500_ is true, the stack is
                // never shrunk.
                if (rack.addBottle(held) && !player.m_7500_()) {
                    held.m_41774_(1);
                }
            }
        }
        return InteractionResult.m_19078_(level.m_5776_());
    }

    @Override
    public @Nullable BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new BottleRackBlockEntity(pos, state);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // Contents spill only when the replacement belongs to another block. A state change within
        // this block, such as a side flag flipping, keeps them. Each non-empty stack is spawned at
        // pos before the superclass call runs.
        if (!state.m_60713_(newState.m_60734_()) && level.m_7702_(pos) instanceof BottleRackBlockEntity rack) {
            for (ItemStack stack : rack.getItems()) {
                if (!stack.m_41619_()) {
                    Block.m_49840_(level, pos, stack);
                }
            }
        }
        super.m_6810_(state, level, pos, newState, movedByPiston);
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        // Support is either a sturdy upward face below or another rack, so racks can stand on each
        // other in columns.
        BlockPos below = pos.m_7495_();
        BlockState belowState = level.m_8055_(below);
        return belowState.m_60783_(level, below, Direction.UP)
                || belowState.m_60734_() instanceof BottleRackBlock;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, WEST, EAST);
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rot) {
        // Rotation turns FACING only. Left and right turn with it, so both link flags stay valid
        // unchanged.
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        Direction mirrored = mirror.m_54848_(state.m_61143_(FACING));
        BlockState result = state.m_61124_(FACING, mirrored);
        // Any mirror reverses which neighbour is on which side, so the two flags swap. With no
        // mirror they are kept.
        if (mirror != Mirror.NONE) {
            result = result.m_61124_(WEST, state.m_61143_(EAST)).m_61124_(EAST, state.m_61143_(WEST));
        }
        return result;
    }
}

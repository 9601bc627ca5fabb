// Stand-in for Minecraft's BlockItem: an item that places its block on useOn (getStateForPlacement, canSurvive, setBlock, setPlacedBy).
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
        f_41373_.put(block, this);
    }

    /** useOn: place; food that cannot be placed is eaten instead */
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        InteractionResult result = m_40576_(new BlockPlaceContext(context));
        if (result.m_19077_() || !m_41472_() || context.m_43723_() == null) return result;
        InteractionResult eaten = m_7203_(context.m_43725_(), context.m_43723_(), context.m_43724_()).m_19089_();
        return eaten == InteractionResult.CONSUME ? InteractionResult.CONSUME_PARTIAL : eaten;
    }

    /** place: the placement state set with flags 11, setPlacedBy, and one item used up unless instabuild */
    public InteractionResult m_40576_(BlockPlaceContext context) {
        if (!context.m_7059_()) return InteractionResult.FAIL;
        BlockState state = m_5965_(context);
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        if (state == null || !level.m_7731_(pos, state, 11)) return InteractionResult.FAIL;
        Player player = context.m_43723_();
        BlockState placed = level.m_8055_(pos);
        if (placed.m_60713_(state.m_60734_())) placed.m_60734_().m_6402_(level, pos, placed, player, context.m_43722_());
        if (player == null || !player.m_150110_().f_35937_) context.m_43722_().m_41774_(1);
        return InteractionResult.m_19078_(level.f_46443_);
    }

    /** getPlacementState: the block's placement state, if it can survive there */
    protected BlockState m_5965_(BlockPlaceContext context) {
        BlockState state = block.m_5573_(context);
        return state != null && state.m_60710_(context.m_43725_(), context.m_8083_()) ? state : null;
    }

    /** getBlock */
    public Block m_40614_() {
        return block;
    }

    /** getDescriptionId: a block item takes its block's name, "block.<namespace>.<path>" */
    @Override
    public String m_5524_() {
        ResourceLocation key = ForgeRegistries.BLOCKS.getKey(block);
        return key == null ? super.m_5524_() : "block." + key.m_135827_() + "." + key.m_135815_().replace('/', '.');
    }
}

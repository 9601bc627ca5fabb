// Stand-in for Minecraft's ServerPlayerGameMode: a player's right clicks and block breaking, in the game's order.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;

public class ServerPlayerGameMode {
    private final ServerPlayer player;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    /** useItemOn: Forge's RightClickBlock event, then the block's use (skipped for a sneaking player holding an item), then the item's useOn unless it is cooling down. */
    public InteractionResult m_7179_(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        BlockPos pos = hit.m_82425_();
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, hand, pos, hit);
        if (MinecraftForge.EVENT_BUS.post(event)) return event.getCancellationResult();
        boolean holding = !player.m_21205_().m_41619_() || !player.m_21206_().m_41619_();
        if (!(player.m_6144_() && holding)) {
            InteractionResult result = level.m_8055_(pos).m_60664_(level, player, hand, hit);
            if (result.m_19077_()) return result;
        }
        if (stack.m_41619_() || player.m_36335_().m_41519_(stack.m_41720_())) return InteractionResult.PASS;
        int count = stack.m_41613_();
        InteractionResult result = stack.m_41661_(new UseOnContext(player, hand, hit));
        if (player.m_7500_()) stack.m_41764_(count);
        return result;
    }

    /** useItem: the item's use; the stack it gives back goes into the hand. */
    public InteractionResult m_6261_(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
        if (player.m_36335_().m_41519_(stack.m_41720_())) return InteractionResult.PASS;
        InteractionResultHolder<ItemStack> result = stack.m_41682_(level, player, hand);
        ItemStack held = result.m_19095_();
        if (held != stack || held.m_41613_() != stack.m_41613_()) player.m_21008_(hand, held.m_41619_() ? ItemStack.f_41583_ : held);
        return result.m_19089_();
    }

    /** destroyBlock: BreakEvent, playerWillDestroy, removal, destroy, then the drops for a player not in creative whose tool is right for the block. */
    public boolean m_9280_(BlockPos pos) {
        Level level = player.m_9236_();
        BlockState state = level.m_8055_(pos);
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, player))) return false;
        BlockEntity blockEntity = level.m_7702_(pos);
        state.m_60734_().m_5707_(level, pos, state, player);
        if (!level.m_7471_(pos, false)) return false;
        state.m_60734_().m_6786_(level, pos, state);
        if (!player.m_7500_() && player.m_36298_(state)) state.m_60734_().m_6240_(level, player, pos, state, blockEntity, player.m_21205_().m_41777_());
        return true;
    }
}

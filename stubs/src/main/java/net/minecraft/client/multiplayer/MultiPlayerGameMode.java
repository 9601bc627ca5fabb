// Stand-in for Minecraft's MultiPlayerGameMode: the client's own run of a right click with an item (the server's is ServerPlayerGameMode).
package net.minecraft.client.multiplayer;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class MultiPlayerGameMode {
    /** useItem: the held item's use in the player's (client) level; the stack it gives back goes into the hand. */
    public InteractionResult m_233721_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (player.m_36335_().m_41519_(stack.m_41720_())) return InteractionResult.PASS;
        InteractionResultHolder<ItemStack> result = stack.m_41682_(player.m_9236_(), player, hand);
        if (result.m_19095_() != stack) player.m_21008_(hand, result.m_19095_());
        return result.m_19089_();
    }

    /** releaseUsingItem: the use key was let go */
    public void m_105277_(Player player) {
        player.m_21253_();
    }
}

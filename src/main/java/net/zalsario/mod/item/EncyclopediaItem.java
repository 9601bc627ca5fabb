package net.zalsario.mod.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.zalsario.mod.client.ClientAccess;

/**
 * Guide book that opens the encyclopedia screen on use; the book is kept.
 */
public class EncyclopediaItem extends Item {

    public EncyclopediaItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);

        // Only the client opens the screen. ClientAccess is reached on this branch alone, so a
        // dedicated server never loads the client classes behind it.
        if (level.m_5776_()) {
            ClientAccess.openEncyclopediaScreen();
        }

        // SUCCESS on the client so the hand swings, CONSUME on the server; the stack is unchanged.
        return InteractionResultHolder.m_19092_(itemstack, level.m_5776_());
    }
}

/*
 * Keeps a single stack per player inside the player's persistent-data compound. getMouthItem
 * rebuilds it from that tag through ItemStack.m_41712_. setMouthItem writes or removes the tag and
 * then sends a SyncMouthItemPacket.
 */
package net.zalsario.mod.util;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.PacketDistributor;
import net.zalsario.mod.network.PacketHandler;
import net.zalsario.mod.network.SyncMouthItemPacket;

/**
 * Keeps one stack per player under the persistent-data key "zalsario_mouth_item".
 */
public class MouthItemHelper {

    public static ItemStack getMouthItem(Player player) {
        CompoundTag data = player.getPersistentData();
        // With no tag under the key, the result is ItemStack.f_41583_.
        if (data.m_128441_("zalsario_mouth_item")) {
            return ItemStack.m_41712_(data.m_128469_("zalsario_mouth_item"));
        }
        return ItemStack.f_41583_;
    }

    public static void setMouthItem(Player player, ItemStack stack) {
        CompoundTag data = player.getPersistentData();
        // When m_41619_ holds, the key is removed rather than written, so later reads fall through
        // to ItemStack.f_41583_.
        if (stack.m_41619_()) {
            data.m_128473_("zalsario_mouth_item");
        } else {
            data.m_128365_("zalsario_mouth_item", stack.m_41739_(new CompoundTag()));
        }

        // The packet goes out only when m_5776_ on the player's level is false. It reaches players
        // tracking this player and the player itself, carrying the value of m_19879_ and the same
        // stack.
        if (!player.m_9236_().m_5776_()) {
            PacketHandler.INSTANCE.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
                new SyncMouthItemPacket(player.m_19879_(), stack));
        }
    }
}

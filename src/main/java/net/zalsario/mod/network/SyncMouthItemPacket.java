/*
 * Carries a player's entity id and mouth item to the client, which mirrors the item into that
 * player's persistent data under a fixed key.
 */
package net.zalsario.mod.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class SyncMouthItemPacket {
    private final int playerId;
    private final ItemStack mouthItem;

    public SyncMouthItemPacket(int playerId, ItemStack mouthItem) {
        this.playerId = playerId;
        this.mouthItem = mouthItem;
    }

    public static void encode(SyncMouthItemPacket msg, FriendlyByteBuf buf) {
        // The int id is written before the stack, and decode must read them in the same order.
        buf.writeInt(msg.playerId);
        buf.m_130055_(msg.mouthItem);
    }

    public static SyncMouthItemPacket decode(FriendlyByteBuf buf) {
        int playerId = buf.readInt();
        ItemStack mouthItem = buf.m_130267_();
        return new SyncMouthItemPacket(playerId, mouthItem);
    }

    public static void handle(SyncMouthItemPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            // With no client level loaded, the packet does nothing.
            ClientLevel level = Minecraft.m_91087_().f_91073_;
            if (level != null) {
                Entity entity = level.m_6815_(msg.playerId);
                // Ids that match no entity, or match an entity that is not a player, are ignored.
                if (entity instanceof Player player) {
                    // An empty stack removes the key rather than storing an empty item tag.
                    if (msg.mouthItem.m_41619_()) {
                        player.getPersistentData().m_128473_("zalsario_mouth_item");
                    } else {
                        CompoundTag itemTag = msg.mouthItem.m_41739_(new CompoundTag());
                        player.getPersistentData().m_128365_("zalsario_mouth_item", itemTag);
                    }
                }
            }
        });
        ctx.setPacketHandled(true);
    }
}

/*
 * Client-to-server request with no payload; on the server it swaps the stack the player carries on
 * the cursor with the item kept in the mouth slot, when the hand is empty or holds a smokable
 * item.
 */
package net.zalsario.mod.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.zalsario.mod.init.ModItems;
import net.zalsario.mod.util.MouthItemHelper;

public class ClickMouthSlotPacket {
    public ClickMouthSlotPacket() {
    }

    public static void encode(ClickMouthSlotPacket msg, FriendlyByteBuf buf) {
    }

    public static ClickMouthSlotPacket decode(FriendlyByteBuf buf) {
        return new ClickMouthSlotPacket();
    }

    public static void handle(ClickMouthSlotPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // The swap runs as queued work with the sending player, which is null when there is none;
        // that case does nothing.
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player != null) {
                ItemStack carried = player.f_36096_.m_142621_();
                ItemStack mouth = MouthItemHelper.getMouthItem(player);

                // Only an empty hand or a smokable item can be swapped with the mouth slot.
                if (carried.m_41619_()
                    || carried.m_150930_(ModItems.CUBAN_CIGARETTE.get())
                    || carried.m_150930_(ModItems.CIGARETTE.get())
                    || carried.m_150930_(ModItems.JOINT.get())) {
                    // The mouth stack was read before this line, so the cursor receives the old
                    // mouth item before the mouth slot is overwritten.
                    player.f_36096_.m_142503_(mouth);
                    MouthItemHelper.setMouthItem(player, carried);
                    player.m_5496_(SoundEvents.f_11675_, 1.0F, 1.0F);
                    player.f_36096_.m_38946_();
                }
            }
        });
        // Marked handled at once, before the queued work runs.
        ctx.setPacketHandled(true);
    }
}

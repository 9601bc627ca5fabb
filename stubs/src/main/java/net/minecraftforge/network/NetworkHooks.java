// Stand-in for Forge's NetworkHooks: opens a menu for a server player and, when its client runs here, the client's menu and screen.
package net.minecraftforge.network;

import java.util.function.Consumer;

import io.netty.buffer.Unpooled;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
    private static int nextContainerId;

    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier) {
        openScreen(player, containerSupplier, buf -> {
        });
    }

    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, BlockPos pos) {
        openScreen(player, containerSupplier, buf -> {
            buf.writeInt(pos.m_123341_());
            buf.writeInt(pos.m_123342_());
            buf.writeInt(pos.m_123343_());
        });
    }

    /** Closes the open menu, builds the new one with the next container id and makes it the player's open menu; the player's client opens its own from the extra data. */
    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, Consumer<FriendlyByteBuf> extraDataWriter) {
        player.m_6915_();
        FriendlyByteBuf extraData = new FriendlyByteBuf(Unpooled.buffer());
        extraDataWriter.accept(extraData);
        int containerId = nextContainerId = nextContainerId % 100 + 1;
        AbstractContainerMenu menu = containerSupplier.m_7208_(containerId, player.m_150109_(), player);
        if (menu != null) {
            if (player.client != null) player.client.openContainer(menu.m_6772_(), containerId, containerSupplier.m_5446_(), extraData);
            player.f_36096_ = menu;
            player.m_143399_(menu);
        }
    }
}

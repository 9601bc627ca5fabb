// Stand-in for Minecraft's ClientPacketListener: the single-player client's handling of the menus the server opens for its player and of
// their slot and data slot changes; there is no wire, the server's send is the client's handling.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerSynchronizer;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

public class ClientPacketListener implements ContainerSynchronizer {
    private final Minecraft minecraft;

    public ClientPacketListener(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** Forge's OpenContainer message: the client's menu is built through its type from the buffer the server wrote, and its screen opens. */
    public void openContainer(MenuType<?> type, int containerId, Component title, FriendlyByteBuf extraData) {
        MenuScreens.open(type, type.create(containerId, minecraft.f_91074_.m_150109_(), extraData), minecraft, title);
    }

    /** sendSlotChange, handled as handleContainerSetSlot: a copy goes into the client's open menu when it is the same window */
    @Override
    public void m_142074_(AbstractContainerMenu menu, int slot, ItemStack stack) {
        AbstractContainerMenu open = minecraft.f_91074_.f_36096_;
        if (open.f_38840_ == menu.f_38840_) open.m_38853_(slot).m_5852_(stack.m_41777_());
    }

    /** sendDataChange, handled as handleContainerSetData: the value goes into the client's open menu when it is the same window */
    @Override
    public void m_142145_(AbstractContainerMenu menu, int id, int value) {
        AbstractContainerMenu open = minecraft.f_91074_.f_36096_;
        if (open.f_38840_ == menu.f_38840_) open.m_7511_(id, value);
    }
}

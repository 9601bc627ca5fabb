// Stand-in for Minecraft's MenuScreens: menu type -> screen factory registry.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    /** register */
    public static <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> void m_96206_(MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
        SCREENS.put(type, factory);
    }

    /** Forge's lookup of the factory registered for a menu type. */
    @SuppressWarnings("unchecked")
    public static <T extends AbstractContainerMenu> Optional<ScreenConstructor<T, ?>> getScreenFactory(MenuType<T> type, Minecraft current, int windowId, Component title) {
        return Optional.ofNullable((ScreenConstructor<T, ?>) SCREENS.get(type));
    }

    /** Opens the registered screen for a menu the client already built: the player's container menu is set and the screen shown. */
    @SuppressWarnings("unchecked")
    public static <T extends AbstractContainerMenu> boolean open(MenuType<?> type, T menu, Minecraft minecraft, Component title) {
        ScreenConstructor<T, ?> factory = (ScreenConstructor<T, ?>) SCREENS.get(type);
        if (factory == null || minecraft.f_91074_ == null) {
            return false;
        }
        minecraft.f_91074_.f_36096_ = menu;
        minecraft.m_91152_(factory.m_96214_(menu, minecraft.f_91074_.m_150109_(), title));
        return true;
    }

    @FunctionalInterface
    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen & MenuAccess<T>> {
        /** create */
        U m_96214_(T menu, Inventory inventory, Component title);
    }
}

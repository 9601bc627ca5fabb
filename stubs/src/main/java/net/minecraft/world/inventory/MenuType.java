// Stand-in for Minecraft's MenuType: a registered menu kind that can build its menu (Forge's factory gets the opening buffer).
package net.minecraft.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.network.IContainerFactory;
import org.jetbrains.annotations.Nullable;

public class MenuType<T extends AbstractContainerMenu> implements IForgeMenuType<T> {
    /** CRAFTING */
    public static final MenuType<CraftingMenu> f_39968_ = new MenuType<>(CraftingMenu::new);
    private final MenuType.MenuSupplier<T> constructor;
    @Nullable
    private final IContainerFactory<T> factory;

    public MenuType(MenuType.MenuSupplier<T> constructor) {
        this.constructor = constructor;
        this.factory = null;
    }

    public MenuType(IContainerFactory<T> factory) {
        this.constructor = (id, inventory) -> factory.create(id, inventory, null);
        this.factory = factory;
    }

    /** Forge: create with the opening buffer */
    public T create(int containerId, Inventory inventory, @Nullable FriendlyByteBuf data) {
        return factory != null ? factory.create(containerId, inventory, data) : constructor.create(containerId, inventory);
    }

    @FunctionalInterface
    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T create(int containerId, Inventory inventory);
    }
}

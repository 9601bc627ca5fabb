/*
 * Declares four menu types for the block screens on one deferred register, bound when
 * register(eventBus) attaches MENU_TYPES to the mod bus. Each type is built by
 * IForgeMenuType.create, so on the client the menu constructors receive the window id, the player
 * inventory and the extra buffer the server writes when it opens the screen.
 */
package net.zalsario.mod.init;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.zalsario.mod.menu.DistillerMenu;
import net.zalsario.mod.menu.FermentationBarrelMenu;
import net.zalsario.mod.menu.LabTableMenu;
import net.zalsario.mod.menu.TobaccoShredderMenu;

/**
 * Registers the block GUIs' menu types under "zalsario".
 */
public class ModMenuTypes {

    public static final DeferredRegister<MenuType<?>> MENU_TYPES =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "zalsario");

    /**
     * LabTableMenu::new must fit Forge's container factory shape, taking an int id, an Inventory
     * and a FriendlyByteBuf; the other three constructors carry the same requirement.
     */
    public static final RegistryObject<MenuType<LabTableMenu>> LAB_TABLE =
            MENU_TYPES.register("lab_table", () -> IForgeMenuType.create(LabTableMenu::new));

    public static final RegistryObject<MenuType<TobaccoShredderMenu>> TOBACCO_SHREDDER =
            MENU_TYPES.register("tobacco_shredder", () -> IForgeMenuType.create(TobaccoShredderMenu::new));

    public static final RegistryObject<MenuType<FermentationBarrelMenu>> FERMENTATION_BARREL =
            MENU_TYPES.register("fermentation_barrel", () -> IForgeMenuType.create(FermentationBarrelMenu::new));

    public static final RegistryObject<MenuType<DistillerMenu>> DISTILLER =
            MENU_TYPES.register("distiller", () -> IForgeMenuType.create(DistillerMenu::new));

    public static void register(IEventBus eventBus) {
        MENU_TYPES.register(eventBus);
    }
}

/*
 * Registers one creative-mode tab under the zalsario namespace and fills it with the mod's items
 * and blocks. CREATIVE_MODE_TABS holds the deferred registration, CONTRABAND_TAB is the handle it
 * returns, and register attaches that registry to an event bus so its supplier runs when Forge
 * fires registration. The supplier builds the tab through a builder chain whose content lambda
 * reads ModItems and ModBlocks handles, so those registries must already hold their values by the
 * time that lambda is called.
 */
package net.zalsario.mod.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * All state is static, and both fields are set when the class loads, so register only has to hand
 * the existing DeferredRegister to the bus.
 */
public class ModCreativeModeTabs {
    /**
     * Every tab registered here is namespaced "zalsario", so the tab below gets the id
     * "zalsario:contraband_tab". Changing either string changes that id.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "zalsario");
    
    /**
     * The outer lambda is the Supplier that DeferredRegister calls during registration, and
     * CONTRABAND_TAB.get() has a value only after that; the ItemStack supplier and the content
     * lambda are further deferrals, so neither ModItems.CANNABIS_BUD.get() nor the list below runs
     * while this class loads, when those RegistryObjects are still empty and get() would throw.
     */
    public static final RegistryObject<CreativeModeTab> CONTRABAND_TAB = CREATIVE_MODE_TABS.register("contraband_tab",
            () -> CreativeModeTab.builder().m_257737_(() -> new ItemStack(ModItems.CANNABIS_BUD.get()))
                    .m_257941_(Component.m_237115_("creativetab.contraband_tab"))
                    .m_257501_((pParameters, pOutput) -> {
                        // Each call hands one entry to pOutput, and pParameters is never read; to
                        // add or remove an entry, add or remove one line here, naming a
                        // RegistryObject that is registered in ModItems or ModBlocks.
                        pOutput.m_246326_(ModItems.CANNABIS_SEEDS.get());
                        pOutput.m_246326_(ModItems.TOBACCO_SEEDS.get());
                        pOutput.m_246326_(ModItems.CANNABIS_BUD.get());
                        pOutput.m_246326_(ModItems.DRIED_CANNABIS_BUD.get());
                        pOutput.m_246326_(ModItems.JOINT.get());
                        pOutput.m_246326_(ModItems.TOBACCO_LEAF.get());
                        pOutput.m_246326_(ModItems.DRIED_TOBACCO_LEAF.get());
                        pOutput.m_246326_(ModItems.SHREDDED_TOBACCO.get());
                        pOutput.m_246326_(ModItems.CIGARETTE.get());
                        pOutput.m_246326_(ModItems.CUBAN_CIGARETTE.get());
                        pOutput.m_246326_(ModItems.CIGARETTE_PACK.get());
                        pOutput.m_246326_(ModItems.COCA_SEEDS.get());
                        pOutput.m_246326_(ModItems.COCA_LEAF.get());
                        pOutput.m_246326_(ModItems.DRIED_COCA_LEAF.get());
                        pOutput.m_246326_(ModItems.COCA_PASTE.get());
                        pOutput.m_246326_(ModItems.COCA_EXTRACT.get());
                        pOutput.m_246326_(ModItems.COCAINE_SOLUTION.get());
                        pOutput.m_246326_(ModItems.COCA_TEA.get());
                        pOutput.m_246326_(ModItems.COCAINE.get());
                        pOutput.m_246326_(ModItems.STRAW.get());
                        pOutput.m_246326_(ModItems.POWDER_CARD.get());
                        pOutput.m_246326_(ModItems.MAGIC_MUSHROOM.get());
                        pOutput.m_246326_(ModItems.ERGOT.get());
                        pOutput.m_246326_(ModItems.LYSERGIC_ACID.get());
                        pOutput.m_246326_(ModItems.LSD_BLOTTER.get());
                        pOutput.m_246326_(ModItems.PSYCHEDELIC_STEW.get());
                        // The ModBlocks entries pass a Block rather than an Item; Block and Item
                        // are both ItemLike, so the same call takes either and the two kinds can
                        // sit anywhere in the list.
                        pOutput.m_246326_(ModBlocks.UV_LAMP.get());
                        pOutput.m_246326_(ModBlocks.DRYING_SHELF.get());
                        pOutput.m_246326_(ModBlocks.BLUE_CRYSTAL_ORE.get());
                        pOutput.m_246326_(ModBlocks.BLUE_CRYSTAL_BLOCK.get());
                        pOutput.m_246326_(ModBlocks.LAB_TABLE.get());
                        pOutput.m_246326_(ModBlocks.TOBACCO_SHREDDER.get());
                        // Nothing sorts or groups the entries in code; items and blocks follow one
                        // another exactly as written, so a new entry's position is set only by
                        // where its line is placed.
                        pOutput.m_246326_(ModItems.HOPS_SEEDS.get());
                        pOutput.m_246326_(ModItems.HOPS.get());
                        pOutput.m_246326_(ModItems.YEAST.get());
                        pOutput.m_246326_(ModBlocks.FERMENTATION_BARREL.get());
                        pOutput.m_246326_(ModBlocks.DISTILLER.get());
                        pOutput.m_246326_(ModBlocks.BOTTLE_RACK.get());
                        pOutput.m_246326_(ModItems.MASH.get());
                        pOutput.m_246326_(ModItems.BEER.get());
                        pOutput.m_246326_(ModItems.WINE.get());
                        pOutput.m_246326_(ModItems.MOONSHINE.get());
                        pOutput.m_246326_(ModItems.POTATO_MASH.get());
                        pOutput.m_246326_(ModItems.CANE_MASH.get());
                        pOutput.m_246326_(ModItems.HERBAL_MASH.get());
                        pOutput.m_246326_(ModItems.CIDER.get());
                        pOutput.m_246326_(ModItems.VODKA.get());
                        pOutput.m_246326_(ModItems.RUM.get());
                        pOutput.m_246326_(ModItems.ABSINTHE.get());
                        pOutput.m_246326_(ModItems.RICE_MASH.get());
                        pOutput.m_246326_(ModItems.CACTUS_MASH.get());
                        pOutput.m_246326_(ModItems.WHISKEY_MASH.get());
                        pOutput.m_246326_(ModItems.MUSHROOM_MASH.get());
                        pOutput.m_246326_(ModItems.MEAD.get());
                        pOutput.m_246326_(ModItems.SAKE.get());
                        pOutput.m_246326_(ModItems.TEQUILA.get());
                        pOutput.m_246326_(ModItems.WHISKEY.get());
                        pOutput.m_246326_(ModItems.GLOW_LIQUEUR.get());
                        pOutput.m_246326_(ModItems.PSILOCYBIN_EXTRACT.get());
                        pOutput.m_246326_(ModItems.BLUE_CRYSTAL_SHARD.get());
                        pOutput.m_246326_(ModItems.BLUE_CRYSTAL_SOLUTION.get());
                        pOutput.m_246326_(ModItems.BLUE_CRYSTAL.get());
                        pOutput.m_246326_(ModItems.CHEMICAL_INJECTOR.get());
                        pOutput.m_246326_(ModItems.BLUE_CRYSTAL_INJECTOR.get());
                        pOutput.m_246326_(ModItems.POD.get());
                        pOutput.m_246326_(ModItems.JIJA.get());
                        pOutput.m_246326_(ModItems.FILLED_POD.get());
                        pOutput.m_246326_(ModItems.ENCYCLOPEDIA.get());
                        pOutput.m_246326_(ModItems.NICOTINE.get());
                        pOutput.m_246326_(ModItems.DEA_BADGE.get());
                        pOutput.m_246326_(ModItems.POLICE_BATON.get());
                        pOutput.m_246326_(ModItems.GLYCERIN.get());
                        pOutput.m_246326_(ModItems.APPLE_FLAVORING.get());
                        pOutput.m_246326_(ModItems.BERRY_FLAVORING.get());
                        pOutput.m_246326_(ModItems.GLOW_BERRY_FLAVORING.get());
                        pOutput.m_246326_(ModItems.MELON_FLAVORING.get());
                        pOutput.m_246326_(ModItems.CARROT_FLAVORING.get());
                        pOutput.m_246326_(ModItems.POTATO_FLAVORING.get());
                        pOutput.m_246326_(ModItems.PUMPKIN_FLAVORING.get());
                        pOutput.m_246326_(ModItems.BEETROOT_FLAVORING.get());
                        pOutput.m_246326_(ModItems.CHORUS_FLAVORING.get());
                        pOutput.m_246326_(ModItems.COFFEE_FLAVORING.get());
                        pOutput.m_246326_(ModItems.GOLDEN_APPLE_FLAVORING.get());
                        pOutput.m_246326_(ModItems.HONEY_FLAVORING.get());
                        pOutput.m_246326_(ModItems.ROSE_FLAVORING.get());
                        pOutput.m_246326_(ModItems.ALLIUM_FLAVORING.get());
                        pOutput.m_246326_(ModItems.BLUE_ORCHID_FLAVORING.get());
                        pOutput.m_246326_(ModItems.DANDELION_FLAVORING.get());
                        pOutput.m_246326_(ModItems.MINT_FLAVORING.get());
                        pOutput.m_246326_(ModItems.CHOCOLATE_FLAVORING.get());
                        pOutput.m_246326_(ModItems.SLIME_FLAVORING.get());
                        pOutput.m_246326_(ModItems.NETHER_WART_FLAVORING.get());
                        // This is the last entry; the builder call after the lambda returns the
                        // finished CreativeModeTab, which is what the outer supplier hands back to
                        // DeferredRegister.
                        pOutput.m_246326_(ModItems.KELP_FLAVORING.get());
                    })
                    .m_257652_());

    /**
     * Needs the mod's event bus during setup; until it is called, the tab supplier never runs and
     * CONTRABAND_TAB.get() has no value.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}

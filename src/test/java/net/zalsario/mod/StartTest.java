/*
 * Checks the mod after the game is started: the first test counts the registry keys the mod owns
 * and then checks entity attributes, network registrations, menu screens, event bus subscribers
 * and renderers. The second types commands at different permission levels and compares the
 * feedback. The third reads the Shimmer light config for the UV lamp. Each test reaches the game
 * only through GameBoot and the static registries and buses.
 */
package net.zalsario.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.lowdragmc.shimmer.forge.ForgeShimmerMod;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.BlockItem;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.zalsario.mod.client.ClientEffectHandler;
import net.zalsario.mod.client.MouthSlotGuiHandler;
import net.zalsario.mod.client.renderer.RedEyesLayer;
import net.zalsario.mod.client.renderer.SmokeRenderer;
import net.zalsario.mod.command.ZalsarioCommands;
import net.zalsario.mod.event.AddictionHandler;
import net.zalsario.mod.event.HeatHandler;
import net.zalsario.mod.event.QualityTooltipHandler;
import net.zalsario.mod.init.ModBlockEntities;
import net.zalsario.mod.init.ModBlocks;
import net.zalsario.mod.init.ModEntities;
import net.zalsario.mod.init.ModMenuTypes;
import net.zalsario.mod.network.PacketHandler;
import org.junit.jupiter.api.Test;

/** A1: the game loads the mod; A2: typed commands reach its Brigadier commands; A3: Shimmer reads the mod's config. */
class StartTest {

    /**
     * Streams every key of the registry and counts those whose m_135827_() is "zalsario", so
     * entries from the game or other mods never add to the totals below; an empty registry gives
     * 0.
     */
    private static long ours(IForgeRegistry<?> registry) {
        return registry.getKeys().stream().filter(key -> key.m_135827_().equals("zalsario")).count();
    }

    @Test
    void gameLoadsTheModAndFillsEveryRegister() {
        // Called before anything is read, so the registries, buses and client objects below are
        // filled by the time they are queried.
        GameBoot.player();
        // Each count is the exact number the mod registers, so adding or removing a block, effect
        // or sound breaks the matching assertion.
        assertEquals(31, ours(ForgeRegistries.BLOCKS));
        for (String name : List.of("uv_lamp", "drying_shelf", "blue_crystal_ore", "blue_crystal_block", "lab_table", "tobacco_shredder",
                "fermentation_barrel", "distiller", "bottle_rack")) {
            var id = new ResourceLocation("zalsario", name);
            // The item under each id must be a BlockItem whose m_40614_() is the very block
            // registered under the same id; a missing or mismatched block item fails with that
            // name as the message.
            assertTrue(ForgeRegistries.ITEMS.getValue(id) instanceof BlockItem item && item.m_40614_() == ForgeRegistries.BLOCKS.getValue(id), name);
        }
        assertEquals(6, ours(ForgeRegistries.BLOCK_ENTITY_TYPES));
        assertEquals(4, ours(ForgeRegistries.MENU_TYPES));
        assertEquals(10, ours(ForgeRegistries.MOB_EFFECTS));
        assertEquals(17, ours(ForgeRegistries.SOUND_EVENTS));
        assertEquals(1, ours(ForgeRegistries.ENTITY_TYPES));
        assertEquals(1, ours(ForgeRegistries.PARTICLE_TYPES));
        assertEquals(1, ours(ForgeRegistries.POI_TYPES));
        assertEquals(1, ours(ForgeRegistries.VILLAGER_PROFESSIONS));

        var agent = ModEntities.DEA_AGENT.get();
        // The agent type needs its own entry in DefaultAttributes, and its value for
        // Attributes.f_22276_ must be above zero.
        assertTrue(DefaultAttributes.m_22301_(agent));
        assertTrue(DefaultAttributes.m_22297_(agent).m_22245_(Attributes.f_22276_) > 0);
        assertEquals(3, PacketHandler.INSTANCE.getRegistrations().size());
        for (var menu : List.of(ModMenuTypes.LAB_TABLE, ModMenuTypes.TOBACCO_SHREDDER, ModMenuTypes.FERMENTATION_BARREL, ModMenuTypes.DISTILLER)) {
            // A screen factory is looked up for each of the four menu types with id 0 and a null
            // title; only its presence is checked, and the message names the failing menu.
            assertTrue(MenuScreens.getScreenFactory(menu.get(), Minecraft.m_91087_(), 0, null).isPresent(), menu.getId().toString());
        }

        // The cast gives access to isRegistered, used for every handler below.
        EventBus forge = (EventBus) MinecraftForge.EVENT_BUS;
        for (Class<?> handler : List.of(AddictionHandler.class, HeatHandler.class, ZalsarioCommands.class, QualityTooltipHandler.class,
                ClientEffectHandler.class, MouthSlotGuiHandler.class, SmokeRenderer.class)) {
            assertTrue(forge.isRegistered(handler), handler.getName());
        }
        EventBus modBus = (EventBus) ModLoader.getModEventBus("zalsario");
        assertTrue(modBus.isRegistered(ContrabandBotany.ClientModEvents.class));
        assertTrue(modBus.isRegistered(ContrabandBotany.ModBusEvents.class));
        // HeatHandler is expected on the Forge bus only; finding it on the mod bus as well fails
        // here.
        assertFalse(modBus.isRegistered(HeatHandler.class));
        // The mod's main instance, not only its classes, must be subscribed to the Forge bus.
        assertTrue(forge.isRegistered(ModLoader.getModInstance("zalsario")));

        assertNotNull(EntityRenderers.get(agent));
        assertNotNull(BlockEntityRenderers.get(ModBlockEntities.DRYING_SHELF.get()));
        var skins = Minecraft.m_91087_().m_91290_().getSkinMap();
        // Two player skin renderers are expected, and each must carry a RedEyesLayer, so the layer
        // is added to every skin model and not only the first.
        assertEquals(2, skins.size());
        for (PlayerRenderer renderer : skins.values()) {
            assertTrue(renderer.getLayers().stream().anyMatch(layer -> layer instanceof RedEyesLayer));
        }
    }

    @Test
    void typedCommandNeedsOperatorRights() {
        // Without a leading slash and at permission 0 the command is not found, and the only
        // feedback is the unknown-command message at position 0.
        CommandSourceStack refused = GameBoot.type("cureaddiction", 0);
        assertEquals(List.of("Unknown command at position 0: <--[HERE]"), refused.getMessages());

        // The same command with a slash at permission 2 runs and reports success.
        CommandSourceStack operator = GameBoot.type("/cureaddiction", 2);
        assertEquals(List.of("Successfully cured all addictions and withdrawal effects!"), operator.getMessages());
        // At permission 4 and with no village generated, the first message of locatevape is the
        // not-found text.
        assertEquals("No village found within 100 chunks!", GameBoot.type("locatevape", 4).getMessages().get(0));
    }

    @Test
    void shimmerLoadsTheLitUvLampAsAColouredLight() {
        GameBoot.player();
        JsonObject config = ForgeShimmerMod.getConfigs().get(new ResourceLocation("zalsario:shimmer.json"));
        JsonObject light = config.getAsJsonArray("LightBlock").get(0).getAsJsonObject();
        assertEquals(ModBlocks.UV_LAMP.getId().toString(), light.get("block").getAsString());
        assertEquals("true", light.getAsJsonObject("state").get("lit").getAsString());
        // The color value has one leading character that the ColorReference keys lack;
        // substring(1) drops it before the lookup, so the colour must be defined under the
        // remaining name.
        assertTrue(config.getAsJsonObject("ColorReference").has(light.get("color").getAsString().substring(1)));
    }
}

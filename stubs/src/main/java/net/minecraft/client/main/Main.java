// Stand-in for Minecraft's client start: loads the mods as a single-player game does, opens an overworld with one
// operator player on the integrated server, then reads that player's chat commands from standard input.
package net.minecraft.client.main;

import com.mojang.datafixers.util.Pair;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.structure.structures.JigsawStructure;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorList;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.VillagerTradingManager;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Minecraft's Main parses launch arguments and runs the windowed game loop; this stub instead
 * boots a world without a window and reads one player's commands from standard input.
 */
public class Main {
    private static final String[] VILLAGES = {"plains", "desert", "taiga", "snowy"};
    private static MinecraftServer server;
    private static ServerPlayer player;

    public static void main(String[] args) throws IOException {
        ServerPlayer player = boot();
        CommandSourceStack source = CommandSourceStack.forEntity(player, 4, server);
        System.out.println("Type commands as " + player.m_7755_().getString() + " (end of input quits).");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            int seen = player.getSystemMessages().size();
            server.getCommands().performPrefixedCommand(source, line.trim());
            player.getSystemMessages().stream().skip(seen).forEach(message -> System.out.println(message.getString()));
        }
    }

    /** Loads the game once (client side with the integrated server) and returns the single-player player. */
    public static synchronized ServerPlayer boot() {
        if (player != null) return player;
        FMLEnvironment.dist = Dist.CLIENT;
        ModLoader.loadMods(Dist.CLIENT);
        ModLoader.runRegistryPhase();
        ModLoader.postModEvent(new FMLCommonSetupEvent());
        ModLoader.postModEvent(new FMLClientSetupEvent());
        Minecraft minecraft = Minecraft.m_91087_();
        ModLoader.postModEvent(new RegisterParticleProvidersEvent(minecraft.f_91061_));
        ModLoader.postModEvent(new EntityRenderersEvent.RegisterRenderers());
        ModLoader.postModEvent(minecraft.m_91290_().rebuildRenderers());
        minecraft.m_167982_().rebuildRenderers();
        ModLoader.postModEvent(new EntityAttributeCreationEvent(DefaultAttributes.forgeAttributes()));

        // Minecraft's integrated server is started from a world save and its datapacks; here it
        // gets only the hand-built registries below.
        server = new MinecraftServer(worldgenRegistries());
        ServerLevel overworld = new ServerLevel(server);
        server.setOverworld(overworld);
        server.getLootData().reload();
        server.m_129894_().reload();
        VillagerTradingManager.loadTrades();
        MinecraftForge.EVENT_BUS.post(new ServerAboutToStartEvent(server));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));

        player = new ServerPlayer(server, overworld, "Player");
        server.getPlayerList().addPlayer(player);
        ServerPlayer joined = player;
        SimpleChannel.setLocalPlayer(() -> joined);
        overworld.m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        minecraft.f_91073_ = new ClientLevel();
        // The server hands its recipes to the joining client's level.
        minecraft.f_91073_.m_7465_().m_44024_(server.m_129894_().m_44051_());
        minecraft.f_91074_ = new LocalPlayer(minecraft.f_91073_, "Player");
        // The client's copy of the joined player carries the server player's entity id, as the login packet gives it.
        minecraft.f_91074_.m_20234_(player.m_19879_());
        minecraft.f_91073_.m_7967_(minecraft.f_91074_);
        player.client = new ClientPacketListener(minecraft);
        return player;
    }

    public static MinecraftServer server() {
        return server;
    }

    /** The vanilla worldgen entries the mod reads: the village house pools, the empty processor list, the villages. */
    private static RegistryAccess.Frozen worldgenRegistries() {
        MappedRegistry<StructureProcessorList> processors = new MappedRegistry<>(Registries.f_257011_);
        Holder<StructureProcessorList> empty = processors.register(new ResourceLocation("minecraft:empty"), new StructureProcessorList(List.of()));
        MappedRegistry<StructureTemplatePool> pools = new MappedRegistry<>(Registries.f_256948_);
        MappedRegistry<Structure> structures = new MappedRegistry<>(Registries.f_256944_);
        // Only four village types with one small house each are registered; vanilla worldgen data
        // also has savanna villages and far more pools and structures.
        for (String village : VILLAGES) {
            String house = "minecraft:village/" + village + "/houses/" + village + "_small_house_1";
            StructurePoolElement element = StructurePoolElement.m_210512_(house, empty).apply(StructureTemplatePool.Projection.RIGID);
            Holder<StructureTemplatePool> houses = pools.register(new ResourceLocation("minecraft:village/" + village + "/houses"),
                    new StructureTemplatePool(null, List.of(Pair.of(element, 2))));
            structures.register(new ResourceLocation("minecraft:village_" + village), new JigsawStructure(houses));
        }
        return new RegistryAccess.ImmutableRegistryAccess(List.of(processors, pools, structures));
    }
}

/*
 * Wires the mod into Forge and hosts most of its game-side rules. The constructor registers every
 * registry holder on the mod bus, adds the common-setup listener and, on a client with the shimmer
 * mod present, the Shimmer hooks. It then registers this instance on the game bus, so the instance
 * handlers below receive server, command, loot, tick, trade, entity-join and block-interaction
 * events. Server-side state lives in each player's persistent NBT: the commands zero the addiction
 * keys that the player-tick handler counts down and acts on. Two nested static classes take
 * mod-bus events, one only on the client for rendering and screens and one on both sides for
 * entity attributes.
 */
package net.zalsario.mod;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.datafixers.util.Pair;
import com.mojang.logging.LogUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.item.ClampedItemPropertyFunction;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.animal.horse.TraderLlama;
import net.minecraft.world.entity.animal.sniffer.Sniffer;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.PoolElementStructurePiece;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pools.SinglePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorList;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.EmptyLootItem;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.zalsario.mod.client.particle.HeavyVaporParticle;
import net.zalsario.mod.client.renderer.BottleRackRenderer;
import net.zalsario.mod.client.renderer.CigarInMouthLayer;
import net.zalsario.mod.client.renderer.DeaAgentRenderer;
import net.zalsario.mod.client.renderer.DryingShelfBlockEntityRenderer;
import net.zalsario.mod.client.renderer.RedEyesLayer;
import net.zalsario.mod.client.screen.DistillerScreen;
import net.zalsario.mod.client.screen.FermentationBarrelScreen;
import net.zalsario.mod.client.screen.LabTableScreen;
import net.zalsario.mod.client.screen.TobaccoShredderScreen;
import net.zalsario.mod.compat.shimmer.ShimmerCompat;
import net.zalsario.mod.entity.DeaAgentEntity;
import net.zalsario.mod.init.ModBlockEntities;
import net.zalsario.mod.init.ModBlocks;
import net.zalsario.mod.init.ModCreativeModeTabs;
import net.zalsario.mod.init.ModEffects;
import net.zalsario.mod.init.ModEntities;
import net.zalsario.mod.init.ModItems;
import net.zalsario.mod.init.ModMenuTypes;
import net.zalsario.mod.init.ModParticles;
import net.zalsario.mod.init.ModSounds;
import net.zalsario.mod.init.ModVillagers;
import net.zalsario.mod.network.PacketHandler;
import net.zalsario.mod.recipe.CocaTeaBrewingRecipe;

import org.slf4j.Logger;

/**
 * The annotation value must equal MOD_ID, because the nested subscribers name the mod through
 * MOD_ID and Forge matches the two.
 */
@Mod("zalsario")
public class ContrabandBotany {
    /**
     * Also used as the namespace of the "zalsario" resource locations below.
     */
    public static final String MOD_ID = "zalsario";
    public static final Logger LOGGER = LogUtils.getLogger();
    /**
     * When true, onVillagerTrades returns at once, so the weed dealer profession gets no trades
     * from this class; the village pool injection still runs.
     */
    private static final boolean TEST_ONLY_VAPE_SHOPS = false;

    /**
     * Forge builds this class with the loading context; the registries have to be attached to the
     * mod bus here, during construction, so their entries exist when the registry events fire.
     */
    public ContrabandBotany(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();

        ModCreativeModeTabs.register(modEventBus);
        ModItems.register(modEventBus);
        ModBlocks.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModSounds.register(modEventBus);
        ModEffects.register(modEventBus);
        ModVillagers.register(modEventBus);
        ModEntities.register(modEventBus);
        ModMenuTypes.register(modEventBus);
        ModParticles.register(modEventBus);

        // commonSetup is attached to the mod bus, not the game bus, because FMLCommonSetupEvent is
        // a mod lifecycle event.
        modEventBus.addListener(this::commonSetup);

        // Both checks must pass before ShimmerCompat is touched, so a dedicated server or a client
        // without shimmer never loads that class.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            if (ModList.get().isLoaded("shimmer")) {
                ShimmerCompat.register(modEventBus);
            }
        }


        // Registering the instance, not the class, is what lets the non-static @SubscribeEvent
        // methods below run; the nested static classes are found through their own annotations.
        MinecraftForge.EVENT_BUS.register(this);
    }

    /**
     * enqueueWork defers packet registration and the brewing recipe to the main thread, one after
     * another, instead of running them in the parallel setup phase.
     */
    private void commonSetup(final FMLCommonSetupEvent event) {
        event.enqueueWork(() -> {
            PacketHandler.register();
            // Water bottle + dried coca leaf -> coca tea in the brewing stand.
            BrewingRecipeRegistry.addRecipe(new CocaTeaBrewingRecipe(
                    Ingredient.m_43929_(ModItems.DRIED_COCA_LEAF.get()), new ItemStack(ModItems.COCA_TEA.get())));
        });
        // Logged at once, so it can appear before the queued work has run.
        LOGGER.info("Contraband Botany & Chemistry: Common Setup initialized.");
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        // Only logs; no state is set up at this point.
        LOGGER.info("Contraband Botany & Chemistry: Server starting.");
    }

    /**
     * Runs before any world loads, so changes to the pools reach all village generation that
     * follows in this server session.
     */
    @SubscribeEvent
    public void onServerAboutToStart(ServerAboutToStartEvent event) {
        LOGGER.info("Contraband Botany & Chemistry: Server about to start. Injecting village structures...");

        // Both registries come from the server's registry access; the processor registry is only
        // needed to fetch the empty processor list for the new pieces.
        var poolRegistry = event.getServer().m_206579_().m_175515_(Registries.f_256948_);
        var processorRegistry = event.getServer().m_206579_().m_175515_(Registries.f_257011_);

        // The last argument is the pick weight: 6 puts the shop into the plains pool with six
        // times the chance of a weight-1 house, and the desert pool gets 15.
        injectBuilding(poolRegistry, processorRegistry, "minecraft:village/plains/houses", "zalsario:vape_shop_plains", 6);
        injectBuilding(poolRegistry, processorRegistry, "minecraft:village/taiga/houses", "zalsario:vape_shop_taiga", 6);
        injectBuilding(poolRegistry, processorRegistry, "minecraft:village/desert/houses", "zalsario:vape_shop_desert", 15);
        injectBuilding(poolRegistry, processorRegistry, "minecraft:village/snowy/houses", "zalsario:vape_shop_winter", 6);
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // locatevape finds the nearest village, then searches villages of that one type until it
        // meets a generated vape-shop piece or runs out of 15 tries, and teleports the caller to
        // it.
        dispatcher.register(
                Commands.m_82127_("locatevape")
                        .requires(source -> source.m_6761_(2)) // Потрібні права оператора
                        .executes(context -> {
                            CommandSourceStack source = context.getSource();
                            ServerLevel serverLevel = source.m_81372_();
                            // The (int) cast truncates toward zero, so x = -3.7 becomes -3 rather
                            // than -4; the start block can sit one block off the caller on
                            // negative axes.
                            BlockPos startPos = new BlockPos((int) source.m_81371_().f_82479_, (int) source.m_81371_().f_82480_, (int) source.m_81371_().f_82481_);

                            // Structures are looked up in the level's own registry, so villages
                            // from a datapack that replaced these keys are still found.
                            var structureRegistry = serverLevel.m_9598_().m_175515_(Registries.f_256944_);

                            // Each missing key turns into null and is skipped below, so the search
                            // runs with whatever subset of the four village types exists.
                            var villagePlains = structureRegistry.m_203636_(ResourceKey.m_135785_(Registries.f_256944_, new ResourceLocation("minecraft:village_plains"))).orElse(null);
                            var villageDesert = structureRegistry.m_203636_(ResourceKey.m_135785_(Registries.f_256944_, new ResourceLocation("minecraft:village_desert"))).orElse(null);
                            var villageTaiga = structureRegistry.m_203636_(ResourceKey.m_135785_(Registries.f_256944_, new ResourceLocation("minecraft:village_taiga"))).orElse(null);
                            var villageSnowy = structureRegistry.m_203636_(ResourceKey.m_135785_(Registries.f_256944_, new ResourceLocation("minecraft:village_snowy"))).orElse(null);

                            List<Holder<Structure>> villageHolders = new ArrayList<>();
                            if (villagePlains != null) villageHolders.add(villagePlains);
                            if (villageDesert != null) villageHolders.add(villageDesert);
                            if (villageTaiga != null) villageHolders.add(villageTaiga);
                            if (villageSnowy != null) villageHolders.add(villageSnowy);

                            // All four keys missing leaves nothing to search, so the command fails
                            // with result 0.
                            if (villageHolders.isEmpty()) {
                                source.m_81352_(Component.m_237113_("Could not find any village structures in the registry!"));
                                return 0;
                            }

                            // One set holds all the types found, so the first search returns the
                            // nearest village of any of them.
                            HolderSet<Structure> structureSet = HolderSet.m_205800_(villageHolders);

                            // Знайти найближчий базовий тип села
                            var initialPair = serverLevel.m_7726_().m_8481_()
                                    .m_223037_(serverLevel, structureSet, startPos, 100, false);

                            // Null means no village of any kind lies within the 100-chunk radius
                            // given to the search.
                            if (initialPair == null) {
                                source.m_81352_(Component.m_237113_("No village found within 100 chunks!"));
                                return 0;
                            }

                            // Only the type of that nearest village is kept: if it is a desert
                            // village, the loop checks only desert villages, even where another
                            // type with a shop is nearer.
                            Holder<Structure> targetVillageStructure = initialPair.getSecond();

                            HolderSet<Structure> targetStructureSet = HolderSet.m_205809_(targetVillageStructure);
                            // Shows the key's path, for example "village_desert", or "village"
                            // when the holder has no key.
                            String targetVillageName = targetVillageStructure.m_203543_().map(k -> k.m_135782_().m_135815_()).orElse("village");

                            source.m_243053_(Component.m_237113_("Searching for a village of type " + targetVillageName + " containing a Vape Shop..."));

                            // The loop state: currentSearchPos moves after each miss, and the
                            // three found values are set together once a shop is seen.
                            BlockPos currentSearchPos = startPos;
                            BlockPos foundVapePos = null;
                            Holder<Structure> foundStructureType = null;
                            BlockPos foundVillageCenter = null; // Центр села, у якому знайдено магазин
                            int attempts = 0;

                            // Шукаємо село В ЦЬОМУ ВИДІ, поки не знайдемо те, що містить vape_shop, або не вичерпаємо спроби
                            for (; attempts < 15; attempts++) {
                                // Each pass searches from currentSearchPos for the nearest village
                                // of the target type. A null result ends the loop early, leaving
                                // attempts equal to the number of villages already checked.
                                var pair = serverLevel.m_7726_().m_8481_()
                                        .m_223037_(serverLevel, targetStructureSet, currentSearchPos, 100, false);
                                if (pair == null) break;

                                BlockPos villagePos = pair.getFirst();
                                var found = pair.getSecond();

                                // The shift turns block coordinates into chunk coordinates, for
                                // example x = -17 gives chunk -2, because >> rounds down. Asking
                                // for that chunk before reading the structure start is what makes
                                // the start exist to be read.
                                serverLevel.m_6325_(villagePos.m_123341_() >> 4, villagePos.m_123343_() >> 4);

                                // The search returns a position whose height is not tied to the
                                // ground, so the start is first looked up at the world-gen surface
                                // height there and then, if that finds nothing valid, at the raw
                                // position.
                                int surfaceY = serverLevel.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, villagePos.m_123341_(), villagePos.m_123343_());
                                BlockPos fixedVillagePos = new BlockPos(villagePos.m_123341_(), surfaceY, villagePos.m_123343_());

                                var structureStart = serverLevel.m_215010_().m_220494_(fixedVillagePos, found.m_203334_());
                                if (structureStart == null || !structureStart.m_73603_()) {
                                    structureStart = serverLevel.m_215010_().m_220494_(villagePos, found.m_203334_());
                                }

                                // logPools keeps every pool piece's text for the log line when the
                                // village has no shop.
                                boolean hasVapeShop = false;
                                List<String> logPools = new ArrayList<>();

                                if (structureStart != null && structureStart.m_73603_()) {
                                    // Only pool-element pieces are checked. A match depends on the
                                    // element's toString holding its template location, so that
                                    // the injected zalsario:vape_shop_* names show up as
                                    // "vape_shop".
                                    for (StructurePiece piece : structureStart.m_73602_()) {
                                        if (piece instanceof PoolElementStructurePiece poolPiece) {
                                            var template = poolPiece.m_209918_();
                                            String poolString = template.toString();
                                            logPools.add(poolString);
                                            if (poolString.contains("vape_shop")) {
                                                hasVapeShop = true;
                                                // The three found values are set together, so later
                                                // code may read foundStructureType and
                                                // foundVillageCenter whenever foundVapePos is
                                                // non-null.
                                                foundVapePos = poolPiece.m_72646_();
                                                foundStructureType = found;
                                                foundVillageCenter = villagePos;
                                                break;
                                            }
                                        }
                                    }
                                }

                                // On a hit the loop exits through break before attempts++ runs, so
                                // attempts stays one less than the number of villages checked.
                                if (hasVapeShop) {
                                    break; // Знайшли в цьому селі! Виходимо з циклу.
                                } else {
                                    // The next search starts 5000 blocks further in both +x and +z
                                    // from the village just checked, at the caller's height: a
                                    // village at (200, -300) moves the start to (5200, 4700). The
                                    // nearest-village search then skips that village, and each
                                    // later one lies further toward positive x and z.
                                    LOGGER.info("Village checked at {} did NOT contain a Vape Shop. Houses present: {}", villagePos.m_123344_(), String.join(", ", logPools));
                                    source.m_243053_(Component.m_237113_("Checked village " + (attempts + 1) + " at " + villagePos.m_123341_() + ", " + villagePos.m_123343_() + " - No Vape Shop."));

                                    // Зміщуємо точку пошуку далеко за це село, щоб знайти наступне
                                    currentSearchPos = new BlockPos(villagePos.m_123341_() + 5000, startPos.m_123342_(), villagePos.m_123343_() + 5000);
                                }
                            }

                            // Reached either when 15 villages had no shop or when the search ran
                            // dry; attempts then holds the count of villages checked, which the
                            // message reports.
                            if (foundVapePos == null) {
                                source.m_81352_(Component.m_237113_("Could not find any village with a Vape Shop after checking " + attempts + " nearest villages."));
                                return 0;
                            }

                            // attempts + 1 makes up for the break: a shop in the first village
                            // leaves attempts at 0 and reports 1 village checked.
                            source.m_243053_(Component.m_237113_("Found Vape Shop in village " + foundStructureType.m_203543_().map(k -> k.m_135782_().toString()).orElse("unknown") + " (Village center: " + foundVillageCenter.m_123341_() + ", " + foundVillageCenter.m_123343_() + ") after checking " + (attempts + 1) + " villages!"));
                            source.m_243053_(Component.m_237113_("Teleporting to Vape Shop at " + foundVapePos.m_123341_() + ", " + foundVapePos.m_123342_() + ", " + foundVapePos.m_123343_() + "..."));

                            // A console or command-block source has no entity, so it only gets the
                            // messages. A player is placed at the centre of the piece's block
                            // column, one block above the piece's y.
                            if (source.m_81373_() != null) {
                                source.m_81373_().m_6021_(foundVapePos.m_123341_() + 0.5D, foundVapePos.m_123342_() + 1.0D, foundVapePos.m_123343_() + 0.5D);
                            }

                            // A return of 1 marks success to the dispatcher; the failure branches
                            // above return 0.
                            return 1;
                        })
        );

        // Removes both withdrawal effects and zeroes all four addiction keys, with Ukrainian
        // feedback. With nicotine ticks and level both at 0, onPlayerTick reaches its else branch,
        // finds level 0 and adds no new withdrawal.
        dispatcher.register(
                Commands.m_82127_("curelomka")
                        .requires(source -> source.m_6761_(2))
                        .executes(context -> {
                            CommandSourceStack source = context.getSource();
                            Entity entity = source.m_81373_();
                            // Only a player source has persistent data to reset, so any other
                            // source, console included, gets the error and result 0.
                            if (entity instanceof Player player) {
                                player.m_21195_(ModEffects.WITHDRAWAL.get());
                                player.m_21195_(ModEffects.NICOTINE_WITHDRAWAL.get());

                                CompoundTag data = player.getPersistentData();
                                // The two non-nicotine keys are not read anywhere in this class;
                                // only the nicotine pair takes part in onPlayerTick.
                                data.m_128405_("zalsario_addiction_level", 0);
                                data.m_128405_("zalsario_addiction_ticks", 0);
                                data.m_128405_("zalsario_nicotine_addiction_level", 0);
                                data.m_128405_("zalsario_nicotine_addiction_ticks", 0);

                                source.m_288197_(() -> Component.m_237113_("Успішно знято ломку та вилікувано залежності!"), true);
                                return 1;
                            } else {
                                source.m_81352_(Component.m_237113_("Цю команду може виконати тільки гравець!"));
                                return 0;
                            }
                        })
        );

        // Same checks and the same resets as the command above, with English feedback.
        dispatcher.register(
                Commands.m_82127_("cureaddiction")
                        .requires(source -> source.m_6761_(2))
                        .executes(context -> {
                            CommandSourceStack source = context.getSource();
                            Entity entity = source.m_81373_();
                            if (entity instanceof Player player) {
                                player.m_21195_(ModEffects.WITHDRAWAL.get());
                                player.m_21195_(ModEffects.NICOTINE_WITHDRAWAL.get());

                                CompoundTag data = player.getPersistentData();
                                data.m_128405_("zalsario_addiction_level", 0);
                                data.m_128405_("zalsario_addiction_ticks", 0);
                                data.m_128405_("zalsario_nicotine_addiction_level", 0);
                                data.m_128405_("zalsario_nicotine_addiction_ticks", 0);

                                source.m_288197_(() -> Component.m_237113_("Successfully cured all addictions and withdrawal effects!"), true);
                                return 1;
                            } else {
                                source.m_81352_(Component.m_237113_("This command can only be executed by a player!"));
                                return 0;
                            }
                        })
        );
    }

    /**
     * Adds one single-element piece to a vanilla template pool by changing its private lists
     * through reflection. The pool keeps two lists: a flat list in which each element appears once
     * per unit of weight, and a list of element-weight pairs. Both have to change for the piece to
     * be picked and to stay consistent, so the method returns quietly when the pool is missing and
     * logs when either list can't be found.
     */
    private static void injectBuilding(Registry<StructureTemplatePool> poolRegistry, Registry<StructureProcessorList> processorRegistry, String pool, String structure, int weight) {
        var templatePool = poolRegistry.m_7745_(new ResourceLocation(pool));
        if (templatePool == null) return;

        // The piece uses the "minecraft:empty" processor list and the rigid projection, so its
        // template is placed without block processing and without following terrain height.
        Holder<StructureProcessorList> emptyProcessor = processorRegistry.m_246971_(ResourceKey.m_135785_(Registries.f_257011_, new ResourceLocation("minecraft:empty")));
        SinglePoolElement newPiece =
                SinglePoolElement.m_210512_(structure, emptyProcessor)
                        .apply(StructureTemplatePool.Projection.RIGID);

        // Both fields have to be found before anything is written; otherwise neither list is
        // changed.
        Field templatesField = null;
        Field rawTemplatesField = null;

        // First pass: each List field is classified by the type of its first element. Null or
        // empty lists can't be classified that way and are skipped.
        for (Field f : StructureTemplatePool.class.getDeclaredFields()) {
            if (List.class.isAssignableFrom(f.getType())) {
                f.setAccessible(true);
                try {
                    List<?> list = (List<?>) f.get(templatePool);
                    if (list != null && !list.isEmpty()) {
                        Object first = list.get(0);
                        if (first instanceof Pair) {
                            rawTemplatesField = f;
                        } else if (first instanceof StructurePoolElement) {
                            templatesField = f;
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }

        // Fallback when the first pass missed either field. It sorts List fields by generic
        // signature, overwriting both results; any List whose signature lacks "Pair" becomes
        // templatesField, so with several such fields the last declared one wins.
        if (templatesField == null || rawTemplatesField == null) {
            for (Field f : StructureTemplatePool.class.getDeclaredFields()) {
                if (List.class.isAssignableFrom(f.getType())) {
                    f.setAccessible(true);
                    String t = f.getGenericType().toString();
                    if (t.contains("Pair") || t.contains("com.mojang.datafixers.util.Pair")) {
                        rawTemplatesField = f;
                    } else {
                        templatesField = f;
                    }
                }
            }
        }

        if (templatesField != null && rawTemplatesField != null) {
            try {
                // The flat list is grown in place, once per unit of weight: weight 6 adds newPiece
                // six times. If that list refuses additions, the exception is caught below and
                // logged, and the pair list is left untouched.
                List<StructurePoolElement> templates = (List<StructurePoolElement>) templatesField.get(templatePool);
                for (int i = 0; i < weight; i++) {
                    templates.add(newPiece);
                }

                List<Pair<StructurePoolElement, Integer>> rawTemplates = (List<Pair<StructurePoolElement, Integer>>) rawTemplatesField.get(templatePool);
                // The pair list is copied into a new ArrayList, extended with a single (newPiece,
                // weight) pair and written back, so this step works even when the stored list
                // can't be changed.
                List<Pair<StructurePoolElement, Integer>> newRawTemplates = new ArrayList<>(rawTemplates);
                newRawTemplates.add(Pair.of(newPiece, weight));
                rawTemplatesField.set(templatePool, newRawTemplates);

                LOGGER.info("Successfully injected structure {} into pool {} with weight {}", structure, pool, weight);
            } catch (Exception e) {
                LOGGER.error("Error injecting building to pool: ", e);
            }
        } else {
            LOGGER.error("Failed to find templates or rawTemplates fields in StructureTemplatePool!");
        }
    }


    /**
     * Adds one extra pool, with one roll, to each matching vanilla table; the existing pools of
     * that table still drop as before. The names are compared through toString, so only the exact
     * "minecraft:" paths match.
     */
    @SubscribeEvent
    public void onLootTableLoad(LootTableLoadEvent event) {
        if (event.getName().toString().equals("minecraft:blocks/grass") || 
            event.getName().toString().equals("minecraft:blocks/tall_grass") || 
            event.getName().toString().equals("minecraft:blocks/fern") || 
            event.getName().toString().equals("minecraft:blocks/large_fern")) {
            
            // The weights add up to 100: four seeds at 2 each plus 92 for the empty entry. Each
            // break thus gives a given seed 2% of the time, any seed 8% of the time, and nothing
            // 92% of the time.
            LootPool pool = LootPool.m_79043_()
                .name("zalsario_custom_seeds")
                .m_165133_(ConstantValue.m_165692_(1.0f))
                .m_79076_(LootItem.m_79579_(ModItems.CANNABIS_SEEDS.get())
                    .m_79707_(2)
                    .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(1.0f))))
                .m_79076_(LootItem.m_79579_(ModItems.COCA_SEEDS.get())
                    .m_79707_(2)
                    .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(1.0f))))
                .m_79076_(LootItem.m_79579_(ModItems.TOBACCO_SEEDS.get())
                    .m_79707_(2)
                    .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(1.0f))))
                .m_79076_(LootItem.m_79579_(ModItems.HOPS_SEEDS.get())
                    .m_79707_(2)
                    .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(1.0f))))
                .m_79076_(EmptyLootItem.m_79533_().m_79707_(92))
                .m_79082_();

            // The pool names must differ from the names of pools already in the table, which is
            // why each has a "zalsario_" prefix.
            event.getTable().addPool(pool);
        }

        if (event.getName().toString().equals("minecraft:blocks/wheat")) {
            // Ergot at weight 5 against empty at 95 gives a 5% chance per wheat break, one item at
            // most.
            LootPool pool = LootPool.m_79043_()
                .name("zalsario_ergot")
                .m_165133_(ConstantValue.m_165692_(1.0f))
                .m_79076_(LootItem.m_79579_(ModItems.ERGOT.get())
                    .m_79707_(5)
                    .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(1.0f))))
                .m_79076_(EmptyLootItem.m_79533_().m_79707_(95))
                .m_79082_();

            event.getTable().addPool(pool);
        }

        if (event.getName().toString().equals("minecraft:blocks/jungle_leaves")) {
            // Tobacco leaf at weight 10 against empty at 90 gives a 10% chance per jungle-leaves
            // break.
            LootPool pool = LootPool.m_79043_()
                .name("zalsario_tobacco_leaf")
                .m_165133_(ConstantValue.m_165692_(1.0f))
                .m_79076_(LootItem.m_79579_(ModItems.TOBACCO_LEAF.get())
                    .m_79707_(10)
                    .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(1.0f))))
                .m_79076_(EmptyLootItem.m_79533_().m_79707_(90))
                .m_79082_();

            event.getTable().addPool(pool);
        }
    }

    /**
     * Works only on the server and only in the END phase, so each player's NBT changes once per
     * tick and the client never writes to it.
     */
    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().m_5776_()) {
            Player player = event.player;
            CompoundTag data = player.getPersistentData();

            // Nicotine keys do nothing until another part of the mod writes the ticks key. From
            // then on it counts down one per tick: a value of 1200 starts withdrawal 1200 ticks
            // later, 60 seconds at 20 ticks a second.
            if (data.m_128441_("zalsario_nicotine_addiction_ticks")) {
                int ticks = data.m_128451_("zalsario_nicotine_addiction_ticks");
                if (ticks > 0) {
                    data.m_128405_("zalsario_nicotine_addiction_ticks", ticks - 1);
                } else {
                    // The ticks key stays at 0 once it gets there, so a player whose level is
                    // above 0 has withdrawal re-added on any tick it is missing.
                    if (data.m_128451_("zalsario_nicotine_addiction_level") > 0) {
                        if (!player.m_21023_(ModEffects.NICOTINE_WITHDRAWAL.get())) {
                            // Duration -1 gives an effect that does not run out, with amplifier 0
                            // and the two false flags for its display; it stays until removed, for
                            // example by the cure commands.
                            player.m_7292_(new MobEffectInstance(
                                ModEffects.NICOTINE_WITHDRAWAL.get(), -1, 0, false, false
                            ));
                        }
                    }
                }
            }


            // "zalsario_was_drunk" records the drunk state as of the previous tick. The hangover is
            // applied only on the tick the drunk effect is gone while the flag is still true,
            // which is once per drunk spell.
            boolean isCurrentlyDrunk = player.m_21023_(ModEffects.DRUNK.get());
            // A missing flag reads as false, so a player who has never been drunk has no pending
            // hangover.
            boolean wasDrunk = data.m_128471_("zalsario_was_drunk");

            // The flag is written only when it changes, so NBT is not touched every tick during a
            // drunk spell.
            if (isCurrentlyDrunk) {
                if (!wasDrunk) {
                    data.m_128379_("zalsario_was_drunk", true);
                }
            } else {
                if (wasDrunk) {

                    data.m_128379_("zalsario_was_drunk", false);
                    // The hangover lasts 4800 ticks, 4 minutes at 20 ticks a second, at amplifier
                    // 1, the effect's second level.
                    player.m_7292_(new MobEffectInstance(
                            ModEffects.HANGOVER.get(), 4800, 1
                    ));
                    player.m_5661_(Component.m_237115_("tooltip.zalsario.hangover_started").m_130940_(ChatFormatting.RED), true);
                }
            }
        }
    }

    /**
     * Acts only on the server after a player finishes using an item. It removes the hangover when
     * the stack is item f_42589_ carrying potion f_43599_. The message is sent only if a hangover
     * was really removed.
     */
    @SubscribeEvent
    public void onDrinkWater(LivingEntityUseItemEvent.Finish event) {
        if (event.getEntity().m_9236_().m_5776_()) return;
        if (event.getEntity() instanceof Player player) {
            ItemStack stack = event.getItem();
            if (stack.m_150930_(Items.f_42589_) && PotionUtils.m_43579_(stack) == Potions.f_43599_) {
                if (player.m_21023_(ModEffects.HANGOVER.get())) {
                    player.m_21195_(ModEffects.HANGOVER.get());
                    player.m_5661_(Component.m_237115_("tooltip.zalsario.hangover_cured").m_130940_(ChatFormatting.GREEN), true);
                }
            }
        }
    }

    /**
     * Fires once per profession as trades are built. Only the weed dealer profession gets entries
     * here, added to levels 1 to 5.
     */
    @SubscribeEvent
    public void onVillagerTrades(VillagerTradesEvent event) {
        if (TEST_ONLY_VAPE_SHOPS) {
            return;
        }

        if (event.getType() == ModVillagers.WEED_DEALER.get()) {
            // Рівень 1: Новачок. Скуповує сировину за смарагди.
            List<VillagerTrades.ItemListing> level1 = event.getTrades().computeIfAbsent(1, k -> new ArrayList<>());
            // Offers take the cost stack, then the result, then max uses, villager xp and price
            // multiplier: here 15 cannabis buds buy one f_42616_, up to 16 times per restock, for
            // 2 xp.
            level1.add((entity, random) -> new MerchantOffer(
                    new ItemStack(ModItems.CANNABIS_BUD.get(), 15),
                    new ItemStack(Items.f_42616_, 1), 16, 2, 0.05f
            ));
            level1.add((entity, random) -> new MerchantOffer(
                    new ItemStack(ModItems.TOBACCO_LEAF.get(), 20),
                    new ItemStack(Items.f_42616_, 1), 16, 2, 0.05f
            ));

            // Рівень 2: джойнти та цигарки за смарагди.
            List<VillagerTrades.ItemListing> level2 = event.getTrades().computeIfAbsent(2, k -> new ArrayList<>());
            // Level 2 adds three listings: two sales for one f_42616_ each and one purchase of 20
            // f_42516_.
            level2.add((entity, random) -> new MerchantOffer(
                    new ItemStack(Items.f_42616_, 1),
                    new ItemStack(ModItems.JOINT.get(), 1),
                    12, 5, 0.05f
            ));
            level2.add((entity, random) -> new MerchantOffer(
                    new ItemStack(Items.f_42616_, 1),
                    new ItemStack(ModItems.CIGARETTE.get(), 2),
                    12, 5, 0.05f
            ));
            level2.add((entity, random) -> new MerchantOffer(
                new ItemStack(Items.f_42516_, 20),
                new ItemStack(Items.f_42616_, 1),
                16, 3, 0.05f
            ));

            // Рівень 3: Вищий товар.
            List<VillagerTrades.ItemListing> level3 = event.getTrades().computeIfAbsent(3, k -> new ArrayList<>());
            level3.add((entity, random) -> new MerchantOffer(
                    new ItemStack(ModItems.DRIED_CANNABIS_BUD.get(), 8),
                    new ItemStack(Items.f_42616_, 2),
                    12, 10, 0.05f
            ));
            level3.add((entity, random) -> new MerchantOffer(
                    new ItemStack(Items.f_42616_, 4),
                    new ItemStack(ModItems.CUBAN_CIGARETTE.get(), 1),
                    12, 8, 0.05f
            ));
            level3.add((entity, random) -> new MerchantOffer(
                    new ItemStack(Items.f_42616_, 4),
                    new ItemStack(ModItems.MAGIC_MUSHROOM.get(), 1),
                    12, 8, 0.05f
            ));

            // Рівень 4/5: Дороге обладнання та рідкісні речовини. Час для СД (Марки).
            List<VillagerTrades.ItemListing> level4 = event.getTrades().computeIfAbsent(4, k -> new ArrayList<>());
            // Level 4 gets two listings; the UV lamp is sold as its block item, with only 8 uses
            // before restock.
            level4.add((entity, random) -> new MerchantOffer(
                    new ItemStack(ModItems.MAGIC_MUSHROOM.get(), 3),
                    new ItemStack(Items.f_42616_, 4),
                    12, 15, 0.05f
            ));
            level4.add((entity, random) -> new MerchantOffer(
                    new ItemStack(Items.f_42616_, 16),
                    new ItemStack(ModBlocks.UV_LAMP.get().m_5456_(), 1),
                    8, 20, 0.05f
            ));

            List<VillagerTrades.ItemListing> level5 = event.getTrades().computeIfAbsent(5, k -> new ArrayList<>());
            // Level 5 gets three listings, and with 25 to 30 xp per trade these give the most xp
            // of any level.
            level5.add((entity, random) -> new MerchantOffer(
                    new ItemStack(Items.f_42616_, 20),
                    new ItemStack(ModItems.LSD_BLOTTER.get(), 1),
                    8, 30, 0.05f
            ));
            level5.add((entity, random) -> new MerchantOffer(
                    new ItemStack(ModItems.ERGOT.get(), 12),
                    new ItemStack(Items.f_42616_, 5),
                    12, 25, 0.05f
            ));
            level5.add((entity, random) -> new MerchantOffer(
                    new ItemStack(ModItems.BLUE_CRYSTAL.get(), 4),
                    new ItemStack(Items.f_42616_, 8),
                    12, 30, 0.05f
            ));
        }
    }

    /**
     * Server only. A wandering trader is swapped for a weed-dealer villager half of the time, and
     * a trader llama joining near such a dealer is swapped for a sniffer on its leash. Each entity
     * is tagged on its first pass, so later join events for it, such as a reload from disk, return
     * at once.
     */
    @SubscribeEvent
    public void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (event.getLevel().m_5776_()) return;
        Entity entity = event.getEntity();

        if (entity instanceof WanderingTrader trader) {
            if (trader.m_19880_().contains("zalsario_processed_trader")) return;
            // The tag is set before the coin flip, so a trader that loses the roll stays a trader
            // on every later join.
            trader.m_20049_("zalsario_processed_trader");

            // A float draw below 0.5 replaces the trader about 50% of the time.
            if (trader.m_9236_().m_213780_().m_188501_() < 0.5f) {
                // Cancelling stops the trader from being added, and discarding it stops it from
                // lingering in the level.
                event.setCanceled(true);
                trader.m_146870_();

                Villager newVillager = EntityType.f_20492_.m_20615_(trader.m_9236_());
                if (newVillager != null) {
                    newVillager.m_7678_(trader.m_20185_(), trader.m_20186_(), trader.m_20189_(), trader.m_146908_(), trader.m_146909_());
                    // The villager starts from the trader's exact position and rotation and is set
                    // up as an EVENT spawn with the difficulty at its block.
                    newVillager.m_6518_((ServerLevelAccessor) trader.m_9236_(), trader.m_9236_().m_6436_(newVillager.m_20183_()), MobSpawnType.EVENT, null, null);

                    // The draw 0..4 plus 1 gives a level from 1 to 5, and xp is set to level × 50,
                    // so a level-3 dealer starts with 150.
                    int levelVal = trader.m_9236_().m_213780_().m_188503_(5) + 1;
                    VillagerData data = newVillager.m_7141_()
                        .m_35565_(ModVillagers.WEED_DEALER.get())
                        .m_35561_(levelVal);

                    newVillager.m_34375_(data);
                    newVillager.m_35546_(levelVal * 50);
                    newVillager.m_21530_();
                    // This tag is what the llama branch below looks for. The villager's own join
                    // event passes both instanceof checks untouched.
                    newVillager.m_20049_("zalsario_traveling_weed_dealer");

                    trader.m_9236_().m_7967_(newVillager);
                    LOGGER.info("Successfully replaced Wandering Trader with Traveling Weed Dealer at {}", newVillager.m_20183_());
                }
            }
        }

        if (entity instanceof TraderLlama llama) {
            if (llama.m_19880_().contains("zalsario_processed_llama")) return;
            llama.m_20049_("zalsario_processed_llama");

            // The search box reaches 12 blocks each way in x and z and 6 in y, a 24 × 12 × 24 box
            // centred on the llama.
            AABB area = new AABB(
                llama.m_20185_() - 12, llama.m_20186_() - 6, llama.m_20189_() - 12,
                llama.m_20185_() + 12, llama.m_20186_() + 6, llama.m_20189_() + 12);

            // Only a tagged dealer already in the level counts; a llama that joins before any
            // dealer is nearby keeps its tag and is never checked again.
            List<Villager> villagers = llama.m_9236_().m_6443_(Villager.class, area, v -> v.m_19880_().contains("zalsario_traveling_weed_dealer"));

            if (!villagers.isEmpty()) {
                event.setCanceled(true);
                llama.m_146870_();
                // With several dealers in range, the first one in the list holds the leash.
                Villager dealer = villagers.get(0);

                Sniffer sniffer = EntityType.f_271264_.m_20615_(llama.m_9236_());
                if (sniffer != null) {
                    sniffer.m_7678_(llama.m_20185_(), llama.m_20186_(), llama.m_20189_(), llama.m_146908_(), llama.m_146909_());
                    sniffer.m_6518_((ServerLevelAccessor) llama.m_9236_(), llama.m_9236_().m_6436_(sniffer.m_20183_()), MobSpawnType.EVENT, null, null);
                    sniffer.m_21530_();
                    sniffer.m_21463_(dealer, true); // Прив'язуємо поводком до торговця й повідомляємо клієнтів

                    llama.m_9236_().m_7967_(sniffer);
                    LOGGER.info("Successfully replaced Trader Llama with Sniffer leashed to Traveling Weed Dealer at {}", sniffer.m_20183_());
                }
            }
        }
    }

    /**
     * Runs on both sides. When a player for whom m_6047_ holds right-clicks the tobacco shredder,
     * the normal handling is cancelled with SUCCESS on both sides, and the block's own use logic
     * runs on the server only.
     */
    @SubscribeEvent
    public void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        Level level = event.getLevel();
        BlockPos pos = event.getPos();
        BlockState state = level.m_8055_(pos);

        if (state.m_60713_(ModBlocks.TOBACCO_SHREDDER.get())) {
            Player player = event.getEntity();
            if (player.m_6047_()) {
                event.setCanceled(true);
                event.setCancellationResult(InteractionResult.SUCCESS);
                if (!level.m_5776_()) {
                    InteractionHand hand = event.getHand();
                    // The hit result keeps the location and the inside flag from the event's hit,
                    // but takes the face and position from the event itself.
                    BlockHitResult hit = new BlockHitResult(event.getHitVec().m_82450_(), event.getFace(), pos, event.getHitVec().m_82436_());
                    state.m_60664_(level, player, hand, hit);
                }
            }
        }
    }

    /**
     * Mod-bus handlers that run only on the physical client, so the rendering and screen classes
     * they use are never loaded on a dedicated server.
     */
    @Mod.EventBusSubscriber(modid = MOD_ID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onClientSetup(final FMLClientSetupEvent event) {
            // Render layers, menu screens and item properties write to shared client tables, so
            // they are queued to the main thread rather than set during parallel setup.
            event.enqueueWork(() -> {
                // Each block listed gets one of two render types, m_110463_ or m_110466_; a block
                // left out keeps its default layer.
                ItemBlockRenderTypes.setRenderLayer(ModBlocks.CANNABIS_CROP.get(), RenderType.m_110463_());
                ItemBlockRenderTypes.setRenderLayer(ModBlocks.TOBACCO_CROP.get(), RenderType.m_110463_());
                ItemBlockRenderTypes.setRenderLayer(ModBlocks.COCA_BUSH.get(), RenderType.m_110463_());
                ItemBlockRenderTypes.setRenderLayer(ModBlocks.MAGIC_MUSHROOM.get(), RenderType.m_110463_());
                ItemBlockRenderTypes.setRenderLayer(ModBlocks.COCAINE_POWDER.get(), RenderType.m_110463_());
                ItemBlockRenderTypes.setRenderLayer(ModBlocks.UV_LAMP.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModBlocks.LAB_TABLE.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModBlocks.TOBACCO_SHREDDER.get(), RenderType.m_110463_());
                ItemBlockRenderTypes.setRenderLayer(ModBlocks.HOPS_CROP.get(), RenderType.m_110463_());
                ItemBlockRenderTypes.setRenderLayer(ModBlocks.FERMENTATION_BARREL.get(), RenderType.m_110463_());
                ItemBlockRenderTypes.setRenderLayer(ModBlocks.DISTILLER.get(), RenderType.m_110463_());
                ItemBlockRenderTypes.setRenderLayer(ModBlocks.BEER_PLACED.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModBlocks.WINE_PLACED.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModBlocks.MOONSHINE_PLACED.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModBlocks.CIDER_PLACED.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModBlocks.VODKA_PLACED.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModBlocks.RUM_PLACED.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModBlocks.ABSINTHE_PLACED.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModBlocks.MEAD_PLACED.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModBlocks.SAKE_PLACED.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModBlocks.TEQUILA_PLACED.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModBlocks.WHISKEY_PLACED.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModBlocks.GLOW_LIQUEUR_PLACED.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModBlocks.CIGARETTE_PLACED.get(), RenderType.m_110463_());
                ItemBlockRenderTypes.setRenderLayer(ModBlocks.CUBAN_CIGARETTE_PLACED.get(), RenderType.m_110463_());
                ItemBlockRenderTypes.setRenderLayer(ModBlocks.JOINT_PLACED.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModBlocks.CIGARETTE_PACK_PLACED.get(), RenderType.m_110463_());

                // Each menu type is linked to the constructor of its screen, so opening that menu
                // on the client builds the matching screen.
                MenuScreens.m_96206_(ModMenuTypes.LAB_TABLE.get(), LabTableScreen::new);
                MenuScreens.m_96206_(ModMenuTypes.TOBACCO_SHREDDER.get(), TobaccoShredderScreen::new);
                MenuScreens.m_96206_(ModMenuTypes.FERMENTATION_BARREL.get(), FermentationBarrelScreen::new);
                MenuScreens.m_96206_(ModMenuTypes.DISTILLER.get(), DistillerScreen::new);



                // Value 1 only while the holding entity is using this exact stack object (==
                // identity), otherwise 0. living is null when the stack is drawn without an
                // entity, and that case yields 0.
                ItemProperties.register(ModItems.BLUE_CRYSTAL_INJECTOR.get(), new ResourceLocation("using"), (stack, world, living, seed) -> {
                    return living != null && living.m_6117_() && living.m_21211_() == stack ? 1.0F : 0.0F;
                });

                ItemProperties.register(ModItems.FILLED_POD.get(), new ResourceLocation("using"), (stack, world, living, seed) -> {
                    return living != null && living.m_6117_() && living.m_21211_() == stack ? 1.0F : 0.0F;
                });

                ItemProperties.register(ModItems.POD.get(), new ResourceLocation("using"), (stack, world, living, seed) -> {
                    return living != null && living.m_6117_() && living.m_21211_() == stack ? 1.0F : 0.0F;
                });

                // The share of the use already done: with m_41779_ = 32 and m_21212_ = 8 this
                // gives (32 - 8) / 32 = 0.75, rising toward 1 as the use goes on.
                ItemProperties.register(ModItems.BLUE_CRYSTAL_INJECTOR.get(), new ResourceLocation("zalsario", "using_progress"), (stack, world, living, seed) -> {
                    if (living != null && living.m_6117_() && living.m_21211_() == stack) {
                        return (float)(stack.m_41779_() - living.m_21212_()) / (float)stack.m_41779_();
                    }
                    return 0.0F;
                });

                ItemProperties.register(ModItems.CIGARETTE_PACK.get(), new ResourceLocation("zalsario", "pack_open"), (stack, world, living, seed) -> {
                    // The "open" flag is read only when the stack has a tag, so a pack with no tag
                    // counts as closed.
                    boolean isOpen = stack.m_41782_() && stack.m_41783_().m_128471_("open");
                    if (living != null && living.m_6117_() && living.m_21211_() == stack) {
                        float progress = (float)(stack.m_41779_() - living.m_21212_()) / (float)stack.m_41779_();
                        // While in use the value moves the other way from the rest state: at
                        // progress 0.25 an open pack gives 0.75 and a closed one 0.25. At rest an
                        // open pack reads 1 and a closed one 0.
                        return isOpen ? 1.0F - progress : progress;
                    }
                    return isOpen ? 1.0F : 0.0F;
                });

                ItemProperties.register(ModItems.CIGARETTE_PACK.get(), new ResourceLocation("zalsario", "pack_content"), new ClampedItemPropertyFunction() {
                    // The game reads a predicate through call, which a clamped function limits to 0–1; it is not clamped here so 1–6 reach the model.
                    @Override public float m_141951_(ItemStack stack, ClientLevel world, LivingEntity living, int seed) { return m_142187_(stack, world, living, seed); }
                    // Reads the pack's "items" list of compound tags, NBT type 10. The result
                    // comes from the first entry's item and the number of entries: 1 or 2 for
                    // joints (up to 10 or more than 10), 3 or 4 for cigarettes, 5 or 6 for Cuban
                    // cigarettes (up to 2 or more than 2). For example, 12 cigarette entries give
                    // 4, and a missing list, an empty list or another first item gives 0.
                    @Override public float m_142187_(ItemStack stack, ClientLevel world, LivingEntity living, int seed) {
                    if (stack.m_41783_() != null && stack.m_41783_().m_128441_("items")) {
                        ListTag list = stack.m_41783_().m_128437_("items", 10);
                        if (list.isEmpty()) return 0.0F;
                        ItemStack item = ItemStack.m_41712_(list.m_128728_(0));
                        // count is the number of list entries, not the sum of each entry's stack
                        // count.
                        int count = list.size();
                        if (item.m_41720_() == ModItems.JOINT.get()) {
                            return count <= 10 ? 1.0F : 2.0F;
                        } else if (item.m_41720_() == ModItems.CIGARETTE.get()) {
                            return count <= 10 ? 3.0F : 4.0F;
                        } else if (item.m_41720_() == ModItems.CUBAN_CIGARETTE.get()) {
                            return count <= 2 ? 5.0F : 6.0F;
                        }
                    }
                    return 0.0F;
                }});
            });
            // Logged before the queued work has run.
            LOGGER.info("Contraband Botany & Chemistry: Client Setup initialized.");
        }

        @SubscribeEvent
        public static void registerParticleProviders(RegisterParticleProvidersEvent event) {
            // The provider is linked to the particle type through a sprite set, so each particle
            // gets its textures from that type's sprite list.
            event.registerSpriteSet(ModParticles.HEAVY_VAPOR.get(), HeavyVaporParticle.Provider::new);
        }

        @SubscribeEvent
        public static void onAddLayers(EntityRenderersEvent.AddLayers event) {
            // Both layers are added to each player renderer, one per skin model that the event
            // lists; a skin without a renderer is skipped.
            for (String skin : event.getSkins()) {
                PlayerRenderer playerRenderer = event.getSkin(skin);
                if (playerRenderer != null) {
                    playerRenderer.m_115326_(new RedEyesLayer(playerRenderer));
                    playerRenderer.m_115326_(new CigarInMouthLayer(playerRenderer));
                }
            }
        }


        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // Renderers for the two block entity types and the DEA agent entity, each built
            // through its constructor reference.
            event.registerBlockEntityRenderer(ModBlockEntities.DRYING_SHELF.get(), DryingShelfBlockEntityRenderer::new);
            event.registerBlockEntityRenderer(ModBlockEntities.BOTTLE_RACK.get(), BottleRackRenderer::new);
            event.registerEntityRenderer(ModEntities.DEA_AGENT.get(), DeaAgentRenderer::new);
        }
    }


    /**
     * Has no Dist limit, so it runs on both client and server; any living entity type must have
     * its attributes supplied in this event before it can spawn.
     */
    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ModBusEvents {
        @SubscribeEvent
        public static void registerAttributes(EntityAttributeCreationEvent event) {
            // The builder returned by createAttributes is finished with m_22265_ before it is
            // handed to the event.
            event.put(ModEntities.DEA_AGENT.get(), DeaAgentEntity.createAttributes().m_22265_());
        }
    }
}

/*
 * Drives the mod's world behaviour in server levels built by level(), each with its own game time.
 * Helpers place players with a given heat in their persistent data, spawn and finalize DEA agents,
 * tick the level, and read back the messages, sounds, level events and break progress that the
 * test level records. Tests either tick in a bounded loop until an expected effect appears, or set
 * f_19797_ just below a multiple of 200 (199, 399, 599) and tick once. Village tests register
 * structure starts by hand and run locatevape against them.
 */
package net.zalsario.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.datafixers.util.Pair;
import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.LongStream;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.animal.horse.TraderLlama;
import net.minecraft.world.entity.animal.sniffer.Sniffer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.FlatLevelSource;
import net.minecraft.world.level.levelgen.LegacyRandomSource;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.PoolElementStructurePiece;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorList;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.zalsario.mod.entity.DeaAgentEntity;
import net.zalsario.mod.init.ModBlocks;
import net.zalsario.mod.init.ModEffects;
import net.zalsario.mod.init.ModEntities;
import net.zalsario.mod.init.ModItems;
import net.zalsario.mod.init.ModSounds;
import net.zalsario.mod.init.ModVillagers;
import org.junit.jupiter.api.Test;

/** E1-E9: heat, DEA raids and agents, the weed dealer, traders, loot, vape shops, /locatevape and coca tea brewing. */
class WorldTest {
    /**
     * Running total handed out by level(): the first level gets 1,000,000, the next 2,000,000 and
     * so on, so no two levels in one run share a game time.
     */
    private static long clock;

    /** A level of its own (x 4000-4999), at a game time of its own: the agents' voice cooldown is shared by all agents. */
    private static ServerLevel level(RandomSource random) {
        ServerLevel level = new ServerLevel(GameBoot.server(), new FlatLevelSource(), random);
        level.setGameTime(clock += 1_000_000);
        return level;
    }

    private static ServerLevel level() {
        // Same as level(RandomSource), with a fresh source from RandomSource.m_216327_().
        return level(RandomSource.m_216327_());
    }

    private static <T extends Entity> T put(ServerLevel level, T entity, double x, double z) {
        entity.m_7678_(x, 64, z, 0, 0);
        level.m_7967_(entity);
        return entity;
    }

    private static ServerPlayer player(ServerLevel level, double x, double z, int heat) {
        ServerPlayer player = put(level, new ServerPlayer(GameBoot.server(), level, "Suspect"), x, z);
        // Heat is an int in the player's persistent data under zalsario_heat; heat() reads the
        // same key, so tests set and check it directly.
        player.getPersistentData().m_128405_("zalsario_heat", heat);
        return player;
    }

    private static DeaAgentEntity agent(ServerLevel level, double x, double z) {
        DeaAgentEntity agent = ModEntities.DEA_AGENT.get().m_20615_(level);
        agent.m_7678_(x, 64, z, -90, 0);
        // m_6518_ runs before m_7967_ so the agent is finalized before it joins the level; the
        // agent test expects it to hold a baton and a badge after this.
        agent.m_6518_(level, level.m_6436_(agent.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
        level.m_7967_(agent);
        return agent;
    }

    private static <T extends Entity> List<T> all(ServerLevel level, Class<T> type) {
        return level.entitiesStandIn().stream().filter(type::isInstance).map(type::cast).toList();
    }

    private static void tick(ServerLevel level, int ticks) {
        // Each pass calls m_8793_ once with a supplier that always returns true.
        for (int i = 0; i < ticks; i++) level.m_8793_(() -> true);
    }

    private static void plant(ServerLevel level, BlockPos pos, BlockState state) {
        // Both the block below pos and pos itself are set on every call, which lets loops replant
        // the same spot after each break.
        level.m_7731_(pos.m_7495_(), Blocks.f_50093_.m_49966_(), 3);
        level.m_7731_(pos, state, 3);
    }

    private static int heat(Player player) {
        return player.getPersistentData().m_128451_("zalsario_heat");
    }

    private static boolean told(Player player, String key) {
        // Matches on the translation key only and ignores arguments; a literal message never
        // matches.
        return player.getSystemMessages().stream().anyMatch(m -> m.m_214077_() instanceof TranslatableContents t && t.m_237508_().equals(key));
    }

    private static long played(ServerLevel level, SoundEvent... sounds) {
        // Counts played sounds whose event is any of those given, so the two alert sounds can be
        // counted together.
        return level.playedSounds.stream().filter(s -> List.of(sounds).contains(s.sound())).count();
    }

    private static int run(CommandSourceStack source, String command) {
        return GameBoot.server().getCommands().performPrefixedCommand(source, command);
    }

    @Test
    void heatRisesForCropsMachinesAndBeingSeenThenDecaysAndWarns() {
        ServerLevel level = level();
        ServerPlayer player = player(level, 4000.5, 0.5, 0);
        // A villager three blocks from the player stays for the whole test; the test name ties the
        // heat steps to being seen.
        put(level, EntityType.f_20492_.m_20615_(level), 4003.5, 0.5);
        BlockPos crop = new BlockPos(4000, 64, 3);
        plant(level, crop, ModBlocks.CANNABIS_CROP.get().m_49966_());
        // Breaking one cannabis crop raises heat from 0 to 2.
        player.f_8941_.m_9280_(crop);
        assertEquals(2, heat(player));
        BlockPos lab = new BlockPos(4000, 64, -3);
        level.m_7731_(lab, ModBlocks.LAB_TABLE.get().m_49966_(), 3);
        // Using the lab table with an empty hand adds 3 more, giving 5.
        player.f_8941_.m_7179_(player, level, ItemStack.f_41583_, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(lab), Direction.UP, lab, false));
        assertEquals(5, heat(player));

        player.m_7292_(new MobEffectInstance(ModEffects.STONED.get(), 100, 0));
        // With f_19797_ at 199 the single tick reaches 200; the stoned effect is expected to add 4
        // (5 to 9).
        player.f_19797_ = 199;
        tick(level, 1);
        assertEquals(9, heat(player));
        player.m_21195_(ModEffects.STONED.get());
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.CANNABIS_BUD.get()));
        // At 399 the effect is gone and the cannabis bud is in hand, and heat goes from 9 to 15, a
        // step of 6.
        player.f_19797_ = 399;
        tick(level, 1);
        assertEquals(15, heat(player));
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        // With an empty hand and no effect, the check at 600 lowers heat by 3, to 12.
        player.f_19797_ = 599;
        tick(level, 1);
        assertEquals(12, heat(player));

        // From 60 a crop is replanted and broken until the warning key shows up; the loop gives up
        // after 60 breaks.
        player.getPersistentData().m_128405_("zalsario_heat", 60);
        for (int i = 0; i < 60 && !told(player, "message.zalsario.heat_warning"); i++) {
            plant(level, crop, ModBlocks.CANNABIS_CROP.get().m_49966_());
            player.f_8941_.m_9280_(crop);
        }
        assertTrue(told(player, "message.zalsario.heat_warning"));
    }

    @Test
    void heatRollsARaidAndTheCommandForcesOne() {
        ServerLevel level = level();
        ServerPlayer player = player(level, 4100.5, 0.5, 0);
        // Each round restores heat 100 and f_19797_ 599, ticks once, and stops as soon as any
        // agent exists; 100 rounds bound the wait.
        for (int i = 0; i < 100 && all(level, DeaAgentEntity.class).isEmpty(); i++) {
            player.getPersistentData().m_128405_("zalsario_heat", 100);
            player.f_19797_ = 599;
            tick(level, 1);
        }
        List<DeaAgentEntity> squad = all(level, DeaAgentEntity.class);
        assertEquals(5, squad.size());
        for (DeaAgentEntity agent : squad) {
            double distance = Math.sqrt(agent.m_20182_().m_82492_(player.m_20185_(), agent.m_20186_(), player.m_20189_()).m_82556_());
            // The bounds keep one block of margin on each side of the 15-20 ring named in the
            // message.
            assertTrue(distance >= 14 && distance <= 21, "ring 15-20: " + distance);
            assertTrue(agent.m_21205_().m_150930_(ModItems.POLICE_BATON.get()));
        }
        // After a raid the cooldown is 12000, heat drops from 100 to 10, and exactly one siren
        // sound plays.
        assertEquals(12000, player.getPersistentData().m_128451_("zalsario_raid_cooldown"));
        assertEquals(10, heat(player));
        assertTrue(told(player, "message.zalsario.dea_raid"));
        assertEquals(1, played(level, ModSounds.DEA_SIREN.get()));

        ServerLevel street = level();
        ServerPlayer dealer = player(street, 4200.5, 0.5, 0);
        // For a permission-2 source on a player, the command returns 1 at once and brings four
        // agents, each with m_20280_ of 25.0 to the dealer and the dealer as m_5448_.
        assertEquals(1, run(CommandSourceStack.forEntity(dealer, 2, GameBoot.server()), "zalsario raid"));
        List<DeaAgentEntity> agents = all(street, DeaAgentEntity.class);
        assertEquals(4, agents.size());
        for (DeaAgentEntity agent : agents) {
            assertEquals(25.0, agent.m_20280_(dealer), 1e-6);
            assertSame(dealer, agent.m_5448_());
        }
        // Unlike the rolled raid, the forced one leaves heat at 100.
        assertEquals(100, heat(dealer));
        assertTrue(told(dealer, "message.zalsario.dea_raid"));
        assertEquals(1, played(street, ModSounds.DEA_SIREN.get()));
    }

    @Test
    void deaAgentHuntsHotPlayersConfiscatesCropsAndBreaksFences() {
        ServerLevel level = level();
        DeaAgentEntity agent = agent(level, 4300.5, 0.5);
        assertTrue(agent.m_6844_(EquipmentSlot.MAINHAND).m_150930_(ModItems.POLICE_BATON.get()));
        assertTrue(agent.m_6844_(EquipmentSlot.CHEST).m_150930_(ModItems.DEA_BADGE.get()));
        ServerPlayer player = player(level, 4308.5, 0.5, 40);
        // Ticks until the player, at heat 40 and eight blocks away, first loses health, at most
        // 200 ticks.
        for (int i = 0; i < 200 && player.m_21223_() == player.m_21233_(); i++) tick(level, 1);
        assertSame(player, agent.m_5448_());
        assertTrue(player.m_21223_() < player.m_21233_(), "hit by the baton");
        // Over the whole chase exactly one of the two alert sounds plays.
        assertEquals(1, played(level, ModSounds.DEA_ALERT_1.get(), ModSounds.DEA_ALERT_2.get()));

        ServerLevel farm = level();
        DeaAgentEntity raider = agent(farm, 4400.5, 0.5);
        // A crop every 16 blocks around it, so that one is in its search range wherever its random strolls take it.
        List<BlockPos> crops = new ArrayList<>();
        for (int x = 4360; x <= 4440; x += 16) for (int z = -40; z <= 40; z += 16) crops.add(new BlockPos(x, 64, z));
        crops.forEach(c -> plant(farm, c, ModBlocks.CANNABIS_CROP.get().m_49966_()));
        // Ticks up to 400 times while every crop still stands, then takes the first spot for which
        // m_60795_ is true.
        for (int i = 0; i < 400 && crops.stream().allMatch(c -> farm.m_8055_(c).m_60713_(ModBlocks.CANNABIS_CROP.get())); i++) tick(farm, 1);
        BlockPos crop = crops.stream().filter(c -> farm.m_8055_(c).m_60795_()).findFirst().orElseThrow();
        // A level event of type 2001 at that spot is required while no ItemEntity may exist
        // anywhere, so the crop is removed without drops.
        assertTrue(farm.levelEvents.stream().anyMatch(e -> e.type() == 2001 && e.pos().equals(crop)));
        assertTrue(all(farm, ItemEntity.class).isEmpty(), "confiscated, not dropped");

        ServerLevel yard = level();
        DeaAgentEntity breaker = agent(yard, 4500.5, 0.5);
        BlockPos fence = new BlockPos(4501, 64, 0);
        yard.m_7731_(fence, Blocks.f_50132_.m_49966_(), 3);
        // The target is set directly, ten blocks away, with the fence one block east of the agent
        // in between.
        breaker.m_6710_(player(yard, 4510.5, 0.5, 40));
        for (int i = 0; i < 100 && !yard.m_8055_(fence).m_60795_(); i++) tick(yard, 1);
        assertTrue(yard.m_8055_(fence).m_60795_());
        // Break progress is recorded as 0 through 10 and then -1, twelve entries in all, before
        // the fence is gone.
        assertEquals(List.of(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, -1), yard.destroyProgress.stream().map(p -> p.progress()).toList());
    }

    @Test
    void heatBelow30AndABadgeKeepAgentsOff() {
        ServerLevel level = level();
        ServerPlayer cool = player(level, 4600.5, 0.5, 29);
        ServerPlayer badged = player(level, 4600.5, 6.5, 100);
        badged.m_150109_().m_36054_(new ItemStack(ModItems.DEA_BADGE.get()));
        DeaAgentEntity agent = agent(level, 4603.5, 3.5);
        // Both heats are re-set every round, so nothing the handlers change carries over; 100
        // rounds at 599 give a raid as many chances as in the raid test.
        for (int i = 0; i < 100; i++) {
            cool.getPersistentData().m_128405_("zalsario_heat", 29);
            badged.getPersistentData().m_128405_("zalsario_heat", 100);
            cool.f_19797_ = badged.f_19797_ = 599;
            tick(level, 1);
        }
        // Neither player draws a raid or the agent: one sits at 29, the other has heat 100 but a
        // DEA badge in its inventory.
        assertEquals(List.of(agent), all(level, DeaAgentEntity.class), "no raid");
        assertNull(agent.m_5448_());
        // At exactly 30 the cool player is targeted within 100 ticks, so 30 is the lowest heat
        // that draws an agent.
        cool.getPersistentData().m_128405_("zalsario_heat", 30);
        tick(level, 100);
        assertSame(cool, agent.m_5448_());
    }

    @Test
    void raidCooldownHoldsAndTheConsoleCannotRaid() {
        ServerLevel level = level();
        ServerPlayer player = player(level, 4700.5, 0.5, 100);
        player.getPersistentData().m_128405_("zalsario_raid_cooldown", 5000);
        for (int i = 0; i < 100; i++) {
            player.getPersistentData().m_128405_("zalsario_heat", 100);
            player.f_19797_ = 599;
            tick(level, 1);
        }
        assertTrue(all(level, DeaAgentEntity.class).isEmpty());
        // A cooldown of 5000 blocks every raid and falls by one per tick: 5000 - 100 = 4900.
        assertEquals(4900, player.getPersistentData().m_128451_("zalsario_raid_cooldown"));

        // The server's own source is not a player, so the raid command returns 0 with the refusal
        // text.
        CommandSourceStack console = GameBoot.server().createCommandSourceStack();
        assertEquals(0, run(console, "zalsario raid"));
        assertEquals(List.of("This command can only be run by a player!"), console.getMessages());
    }

    @Test
    void weedDealerTradesAtEveryLevelFromTheDryingShelfJob() {
        ServerLevel level = level();
        var profession = ModVillagers.WEED_DEALER.get();
        // The job site test gets a holder built from the drying shelf POI key and value, and the
        // POI must list the shelf's default state.
        assertTrue(profession.acquirableJobSite().test(new Holder.Reference<>(ModVillagers.DRYING_SHELF_POI.getKey(), ModVillagers.DRYING_SHELF_POI.get())));
        assertTrue(ModVillagers.DRYING_SHELF_POI.get().matchingStates().contains(ModBlocks.DRYING_SHELF.get().m_49966_()));

        Villager villager = put(level, EntityType.f_20492_.m_20615_(level), 4800.5, 0.5);
        Int2ObjectMap<VillagerTrades.ItemListing[]> trades = VillagerTrades.f_35627_.get(profession);
        List<List<String>> offers = new ArrayList<>();
        for (int lvl = 1; lvl <= 5; lvl++) {
            List<String> line = new ArrayList<>();
            // Each listing is rolled once for the placed villager with a fresh random source and
            // turned into text by offer() for the comparison.
            for (VillagerTrades.ItemListing listing : trades.get(lvl)) line.add(offer(listing.m_213663_(villager, RandomSource.m_216327_())));
            offers.add(line);
        }
        assertEquals(List.of(
                List.of("15 cannabis_bud -> 1 emerald (16, 2)", "20 tobacco_leaf -> 1 emerald (16, 2)"),
                List.of("1 emerald -> 1 joint (12, 5)", "1 emerald -> 2 cigarette (12, 5)", "20 paper -> 1 emerald (16, 3)"),
                List.of("8 dried_cannabis_bud -> 2 emerald (12, 10)", "4 emerald -> 1 cuban_cigarette (12, 8)", "4 emerald -> 1 magic_mushroom (12, 8)"),
                List.of("3 magic_mushroom -> 4 emerald (12, 15)", "16 emerald -> 1 uv_lamp (8, 20)"),
                List.of("20 emerald -> 1 lsd_blotter (8, 30)", "12 ergot -> 5 emerald (12, 25)", "4 blue_crystal -> 8 emerald (12, 30)")), offers);

        // A dealer set up at level 1 through m_34375_ gets exactly the level-1 offers, in the same
        // order.
        villager.m_34375_(villager.m_7141_().m_35565_(profession));
        assertEquals(offers.get(0), villager.m_6616_().stream().map(WorldTest::offer).toList());
        Villager master = put(level, EntityType.f_20492_.m_20615_(level), 4802.5, 0.5);
        // Raised with m_35561_(5), the villager holds two offers, both from the three level-5
        // listings.
        master.m_34375_(master.m_7141_().m_35565_(profession).m_35561_(5));
        assertEquals(2, master.m_6616_().size());
        assertTrue(offers.get(4).containsAll(master.m_6616_().stream().map(WorldTest::offer).toList()));
        // The table for VillagerProfession.f_35585_ has no level-1 listings.
        assertEquals(0, VillagerTrades.f_35627_.get(VillagerProfession.f_35585_).get(1).length);
    }

    private static String offer(MerchantOffer offer) {
        // The two numbers in parentheses are m_45373_ and m_45379_ of the offer, after the cost
        // and the result.
        return stack(offer.m_45352_()) + " -> " + stack(offer.m_45368_()) + " (" + offer.m_45373_() + ", " + offer.m_45379_() + ")";
    }

    private static String stack(ItemStack stack) {
        // Uses m_135815_ of the item's key, which in the expected strings is the bare item name,
        // as in "emerald" or "joint".
        return stack.m_41613_() + " " + ForgeRegistries.ITEMS.getKey(stack.m_41720_()).m_135815_();
    }

    private static long seedWhoseFirstRoll(Predicate<Float> roll) {
        // Tries seeds 1, 2, 3 and so on until a new LegacyRandomSource on that seed gives an
        // m_188501_ that passes the test; the search never ends if none does.
        return LongStream.iterate(1, s -> s + 1).filter(s -> roll.test(new LegacyRandomSource(s).m_188501_())).findFirst().getAsLong();
    }

    @Test
    void aWanderingTraderRollingBelowHalfBecomesAWeedDealerWithALeashedSniffer() {
        long seed = seedWhoseFirstRoll(f -> f < 0.5f);
        // The seed is replayed on a second source: one roll is used up, and the next m_188503_(5)
        // plus one is the level the dealer must get, because the level draws from a source with
        // the same seed.
        RandomSource rolls = new LegacyRandomSource(seed);
        rolls.m_188501_();
        int dealerLevel = rolls.m_188503_(5) + 1;
        ServerLevel level = level(new LegacyRandomSource(seed));
        WanderingTrader trader = EntityType.f_20494_.m_20615_(level);
        trader.m_7678_(4900.5, 64, 0.5, 90, 0);
        // Adding the trader returns false and the trader is removed, leaving one villager as the
        // level's only entity.
        assertFalse(level.m_7967_(trader));
        assertTrue(trader.m_213877_());
        Villager dealer = all(level, Villager.class).get(0);
        assertEquals(List.of(dealer), all(level, Entity.class));
        assertSame(ModVillagers.WEED_DEALER.get(), dealer.m_7141_().m_35571_());
        assertEquals(dealerLevel, dealer.m_7141_().m_35576_());
        // Experience is 50 per level, e.g. 150 at level 3.
        assertEquals(dealerLevel * 50, dealer.m_7809_());
        // The dealer must answer true to m_21532_, carry the zalsario_traveling_weed_dealer tag,
        // and take over the trader's position and its rotation of 90.
        assertTrue(dealer.m_21532_() && dealer.m_19880_().contains("zalsario_traveling_weed_dealer"));
        assertEquals(new Vec3(4900.5, 64, 0.5), dealer.m_20182_());
        assertEquals(90, dealer.m_146908_());

        TraderLlama llama = EntityType.f_20488_.m_20615_(level);
        llama.m_7678_(4903.5, 64, 0.5, 0, 0);
        // A llama added three blocks from the dealer is refused too and replaced by a sniffer at
        // its spot with the dealer as m_21524_; no llama remains.
        assertFalse(level.m_7967_(llama));
        Sniffer sniffer = all(level, Sniffer.class).get(0);
        assertSame(dealer, sniffer.m_21524_());
        assertEquals(new Vec3(4903.5, 64, 0.5), sniffer.m_20182_());
        assertTrue(all(level, TraderLlama.class).isEmpty());
    }

    @Test
    void aTraderRollingHalfOrMoreAndALlamaWithNoDealerNearStay() {
        ServerLevel level = level(new LegacyRandomSource(seedWhoseFirstRoll(f -> f >= 0.5f)));
        WanderingTrader trader = EntityType.f_20494_.m_20615_(level);
        trader.m_7678_(4900.5, 64, 40.5, 0, 0);
        // A first roll of 0.5 or more lets the trader stay, tagged zalsario_processed_trader, and
        // no villager appears.
        assertTrue(level.m_7967_(trader));
        assertTrue(trader.m_19880_().contains("zalsario_processed_trader"));
        assertTrue(all(level, Villager.class).isEmpty());

        Villager dealer = put(level, EntityType.f_20492_.m_20615_(level), 4920.5, 40.5);
        dealer.m_20049_("zalsario_traveling_weed_dealer");
        TraderLlama llama = EntityType.f_20488_.m_20615_(level);
        llama.m_7678_(4907.5, 64, 40.5, 0, 0);
        // The tagged villager is 13 blocks away, which does not count as near: the llama stays,
        // tagged zalsario_processed_llama, and no sniffer appears.
        assertTrue(level.m_7967_(llama));
        assertTrue(llama.m_19880_().contains("zalsario_processed_llama"));
        assertTrue(all(level, Sniffer.class).isEmpty());
    }

    /** Drops by item id of a player breaking the block (planted on farmland) again and again. */
    private static Map<String, Integer> drops(ServerLevel level, ServerPlayer player, BlockState state, int times) {
        // Always the same spot; plant() replaces the block before each break.
        BlockPos pos = new BlockPos(4990, 64, 20);
        Map<String, Integer> drops = new TreeMap<>();
        for (int i = 0; i < times; i++) {
            plant(level, pos, state);
            player.f_8941_.m_9280_(pos);
        }
        // Drops are summed by item key after all breaks, then m_146870_ is called on each entity,
        // and the next call in the same level expects to see only its own drops.
        for (ItemEntity item : all(level, ItemEntity.class)) {
            drops.merge(ForgeRegistries.ITEMS.getKey(item.m_32055_().m_41720_()).toString(), item.m_32055_().m_41613_(), Integer::sum);
            item.m_146870_();
        }
        return drops;
    }

    @Test
    void grassFernsWheatAndJungleLeavesAlsoDropTheModsSeedsErgotAndTobacco() {
        // Fixed seed 6 keeps the 1000-break samples repeatable.
        ServerLevel level = level(new LegacyRandomSource(6));
        ServerPlayer player = player(level, 4990.5, 22.5, 0);
        for (var plant : List.of(Blocks.f_50034_, Blocks.f_50035_, Blocks.f_50359_, Blocks.f_50360_)) {
            Map<String, Integer> drops = drops(level, player, plant.m_49966_(), 1000);
            int seeds = 0;
            for (String crop : List.of("cannabis", "coca", "tobacco", "hops")) {
                int count = drops.getOrDefault("zalsario:" + crop + "_seeds", 0);
                assertTrue(count > 0, crop + " from " + plant);
                seeds += count;
            }
            // Each of the four seeds must drop at least once, and together they are expected near
            // 8 in 100, about 80 of 1000, accepted from 41 to 119.
            assertTrue(seeds > 40 && seeds < 120, "8 in 100: " + seeds);
            // More than 60 wheat seeds still drop, so the mod's seeds add to the existing drops.
            assertTrue(drops.get("minecraft:wheat_seeds") > 60, "the game's own pool stays");
        }
        // Wheat at m_52289_(7) gives ergot near 5 in 100 (26 to 79 of 1000) and exactly one wheat
        // per break.
        Map<String, Integer> wheat = drops(level, player, ((CropBlock) Blocks.f_50092_).m_52289_(7), 1000);
        assertTrue(wheat.get("zalsario:ergot") > 25 && wheat.get("zalsario:ergot") < 80, "5 in 100: " + wheat);
        assertEquals(1000, wheat.get("minecraft:wheat"));
        Map<String, Integer> leaves = drops(level, player, Blocks.f_50053_.m_49966_(), 1000);
        // Jungle leaves give tobacco leaf near 10 in 100, 61 to 139 of 1000.
        assertTrue(leaves.get("zalsario:tobacco_leaf") > 60 && leaves.get("zalsario:tobacco_leaf") < 140, "10 in 100: " + leaves);
        // A block outside the changed tables drops only its own item, once per break: 200 brown
        // mushrooms from 200 breaks.
        assertEquals(Map.of("minecraft:brown_mushroom", 200), drops(level, player, Blocks.f_50072_.m_49966_(), 200), "other tables untouched");
    }

    /**
     * For each village type, the vape shop template name and the weight it is added with; the
     * weight is also the number of copies in the pool's template list.
     */
    private static final Map<String, Pair<String, Integer>> SHOPS = Map.of("plains", Pair.of("vape_shop_plains", 6),
            "taiga", Pair.of("vape_shop_taiga", 6), "desert", Pair.of("vape_shop_desert", 15), "snowy", Pair.of("vape_shop_winter", 6));

    @Test
    void vapeShopsAreInjectedIntoTheFourVillageHousePools() {
        Registry<StructureTemplatePool> pools = GameBoot.server().m_206579_().m_175515_(Registries.f_256948_);
        SHOPS.forEach((village, shop) -> {
            StructureTemplatePool pool = pools.m_7745_(new ResourceLocation("minecraft:village/" + village + "/houses"));
            // Shop elements are found by their toString form, which names the template inside
            // Single[Left[...]].
            List<StructurePoolElement> shops = pool.getTemplates().stream().filter(e -> e.toString().equals("Single[Left[zalsario:" + shop.getFirst() + "]]")).toList();
            assertEquals(shop.getSecond(), shops.size(), village);
            // Each house pool is expected to hold two templates besides the shops, so 2 plus the
            // weight: 8 for plains, 17 for desert.
            assertEquals(2 + shop.getSecond(), pool.getTemplates().size());
            // The raw list ends with the shop paired with its weight, and the shop uses RIGID
            // projection.
            assertEquals(Pair.of(shops.get(0), shop.getSecond()), pool.getRawTemplates().get(pool.getRawTemplates().size() - 1));
            assertSame(StructureTemplatePool.Projection.RIGID, shops.get(0).m_210539_());
        });
    }

    @Test
    void aMissingHousePoolIsSkipped() {
        MappedRegistry<StructureProcessorList> processors = new MappedRegistry<>(Registries.f_257011_);
        // A minimal server whose registries hold only an empty processor list and one desert house
        // pool with a single element at weight 2; the plains, taiga and snowy pools are absent.
        Holder<StructureProcessorList> empty = processors.register(new ResourceLocation("minecraft:empty"), new StructureProcessorList(List.of()));
        MappedRegistry<StructureTemplatePool> pools = new MappedRegistry<>(Registries.f_256948_);
        StructurePoolElement house = StructurePoolElement.m_210512_("minecraft:village/desert/houses/desert_small_house_1", empty).apply(StructureTemplatePool.Projection.RIGID);
        StructureTemplatePool desert = new StructureTemplatePool(null, List.of(Pair.of(house, 2)));
        pools.register(new ResourceLocation("minecraft:village/desert/houses"), desert);
        MinecraftServer server = new MinecraftServer(new RegistryAccess.ImmutableRegistryAccess(List.of(processors, pools)));
        MinecraftForge.EVENT_BUS.post(new ServerAboutToStartEvent(server));
        // Posting the start event still fills the desert pool, 2 + 15 = 17 templates with the raw
        // list grown from 1 entry to 2, and no failure comes from the absent pools.
        assertEquals(17, desert.getTemplates().size());
        assertEquals(2, desert.getRawTemplates().size());
    }

    /** A village generated at (x, z) (chunk corners), its houses drawn from its house pool by template name. */
    private static void village(ServerLevel level, int x, int z, String... houses) {
        var registries = GameBoot.server().m_206579_();
        Structure village = registries.m_175515_(Registries.f_256944_).m_7745_(new ResourceLocation("minecraft:village_plains"));
        StructureTemplatePool pool = registries.m_175515_(Registries.f_256948_).m_7745_(new ResourceLocation("minecraft:village/plains/houses"));
        List<StructurePiece> pieces = new ArrayList<>();
        // House i goes to (x + 10i, 70, z + 4i), all pieces share one box from x - 8 to x + 40 and
        // z - 8 to z + 40, and the start is registered at chunk x >> 4, z >> 4.
        for (int i = 0; i < houses.length; i++) {
            String house = houses[i];
            // Takes the first pool element whose toString contains the name, so "small_house"
            // matches whichever small house template comes first.
            StructurePoolElement element = pool.getTemplates().stream().filter(e -> e.toString().contains(house)).findFirst().orElseThrow();
            pieces.add(new PoolElementStructurePiece(element, new BlockPos(x + 10 * i, 70, z + 4 * i), new BoundingBox(x - 8, -64, z - 8, x + 40, 100, z + 40)));
        }
        level.m_7726_().m_8481_().addStructureStart(new StructureStart(village, x >> 4, z >> 4, pieces));
    }

    @Test
    void locateVapeTeleportsToTheNearestVillageWithAVapeShop() {
        ServerLevel level = level();
        ServerPlayer player = player(level, 4950.5, 0.5, 0);
        village(level, 4960, 0, "small_house");
        // The nearer village at 4960 has no shop; in the one at 9968, 5008 the shop is second, at
        // 9968 + 10, 70, 5008 + 4 = 9978, 70, 5012, as the teleport message expects.
        village(level, 9968, 5008, "small_house", "vape_shop");
        CommandSourceStack source = CommandSourceStack.forEntity(player, 2, GameBoot.server());
        assertEquals(1, run(source, "locatevape"));
        assertEquals(List.of("Searching for a village of type village_plains containing a Vape Shop...",
                "Checked village 1 at 4960, 0 - No Vape Shop.",
                "Found Vape Shop in village minecraft:village_plains (Village center: 9968, 5008) after checking 2 villages!",
                "Teleporting to Vape Shop at 9978, 70, 5012..."), source.getMessages());
        // The player ends at the centre of that block, one higher: 9978.5, 71, 5012.5.
        assertEquals(new Vec3(9978.5, 71, 5012.5), player.m_20182_());
    }

    @Test
    void locateVapeRefusesNonOperatorsCountsVillagesAndStopsAfter15() {
        ServerLevel level = level();
        ServerPlayer player = player(level, 4950.5, 0.5, 0);
        village(level, 4960, 0, "vape_shop");
        CommandSourceStack guest = CommandSourceStack.forEntity(player, 0, GameBoot.server());
        // At permission 0 the command returns 0 and the player does not move.
        assertEquals(0, run(guest, "locatevape"));
        assertEquals(new Vec3(4950.5, 64, 0.5), player.m_20182_());
        CommandSourceStack op = CommandSourceStack.forEntity(player, 2, GameBoot.server());
        assertEquals(1, run(op, "locatevape"));
        // The village with the shop is counted as well, so one village gives "after checking 1
        // villages".
        assertTrue(op.getMessages().get(1).endsWith("after checking 1 villages!"));

        ServerLevel far = level();
        // Sixteen villages 5008 blocks apart on both axes, only the last with a shop; the search
        // gives up after 15 and returns 0.
        for (int i = 0; i < 16; i++) village(far, 4960 + 5008 * i, 5008 * i, i < 15 ? "small_house" : "vape_shop");
        CommandSourceStack traveller = CommandSourceStack.forEntity(player(far, 4950.5, 0.5, 0), 2, GameBoot.server());
        assertEquals(0, run(traveller, "locatevape"));
        assertEquals("Could not find any village with a Vape Shop after checking 15 nearest villages.",
                traveller.getMessages().get(traveller.getMessages().size() - 1));

        ServerLevel town = level();
        village(town, 4960, 0, "vape_shop");
        // A source at permission 4 with no entity: the command still reports the shop at 4960, 70,
        // 0 as its third message, but the source's position stays where it was.
        CommandSourceStack console = new CommandSourceStack(GameBoot.server(), new Vec3(4950, 64, 0), town, 4, "Server",
                Component.m_237113_("Server"), GameBoot.server(), null);
        assertEquals(1, run(console, "locatevape"));
        assertEquals("Teleporting to Vape Shop at 4960, 70, 0...", console.getMessages().get(2));
        assertEquals(new Vec3(4950, 64, 0), console.m_81371_());
    }

    @Test
    void brewingStandMakesCocaTeaFromAWaterBottleAndDriedCocaLeaf() {
        GameBoot.server();
        // A water bottle with dried coca leaf brews coca tea, while the fresh leaf, or the bottle
        // without Potions.f_43599_ applied, gives an empty result.
        ItemStack water = PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43599_);
        assertTrue(BrewingRecipeRegistry.getOutput(water, new ItemStack(ModItems.DRIED_COCA_LEAF.get())).m_150930_(ModItems.COCA_TEA.get()));
        assertTrue(BrewingRecipeRegistry.getOutput(water, new ItemStack(ModItems.COCA_LEAF.get())).m_41619_());
        assertTrue(BrewingRecipeRegistry.getOutput(new ItemStack(Items.f_42589_), new ItemStack(ModItems.DRIED_COCA_LEAF.get())).m_41619_());
    }
}

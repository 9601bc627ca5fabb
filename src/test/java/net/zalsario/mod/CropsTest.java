/*
 * These tests drive the mod's crops, UV lamp, magic mushroom and cocaine powder through a live
 * server level, using fake server players and the server's interaction calls. Each test works in
 * its own x column inside 1000..1999 at height Y, so tests do not touch each other's blocks. A
 * test first sets up blocks with set, then places items and clicks with click, then grows plants
 * with randomTicks, and finally harvests and reads the drops with pickUp, count and quality.
 * clearArea runs after every test: it removes the players recorded in players, clears the stored
 * blocks in that x range, and discards loose item entities so that pickUp in a later test sees
 * only its own drops.
 */
package net.zalsario.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.zalsario.mod.block.CannabisCropBlock;
import net.zalsario.mod.block.CocaBushBlock;
import net.zalsario.mod.block.CocainePowderBlock;
import net.zalsario.mod.block.HopsCropBlock;
import net.zalsario.mod.block.TobaccoCropBlock;
import net.zalsario.mod.block.UVLampBlock;
import net.zalsario.mod.init.ModBlocks;
import net.zalsario.mod.init.ModEffects;
import net.zalsario.mod.init.ModItems;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** B1-B10: crops, the UV lamp, the magic mushroom and the cocaine powder, as a player plants, lights, waits, bonemeals and harvests. */
class CropsTest {
    /**
     * Every test builds at this single height, so at(x, z) needs only two coordinates and the
     * cleanup box in clearArea (y 0..300) always contains it.
     */
    private static final int Y = 100;
    /**
     * Every player made by player() is recorded here so that clearArea can discard it and take it
     * off the server's player list after the test.
     */
    private final List<ServerPlayer> players = new ArrayList<>();

    private static ServerLevel level() {
        return GameBoot.server().overworld();
    }

    /**
     * For example, at(1000, 0) gives (1000, 100, 0); tests then reach blocks above or below it
     * with m_7494_, m_6630_ and m_7495_.
     */
    private static BlockPos at(int x, int z) {
        return new BlockPos(x, Y, z);
    }

    /**
     * Writes a state straight into the level with no player action, so a test can start from a
     * crop at a chosen age (such as a ripe one) without waiting for it to grow.
     */
    private static void set(BlockPos pos, BlockState state) {
        level().m_46597_(pos, state);
    }

    /**
     * The tests pass 7 where they want moist soil (b1, b6) and 0 where they want dry soil (b2, the
     * tobacco quality test).
     */
    private static BlockState farmland(int moisture) {
        return Blocks.f_50093_.m_49966_().m_61124_(FarmBlock.f_53243_, moisture);
    }

    private static BlockState get(BlockPos pos) {
        return level().m_8055_(pos);
    }

    /** A player at the spot, facing along yRot (0 south, 90 west, 180 north, -90 east). */
    private ServerPlayer player(String name, BlockPos pos, float yRot) {
        // The player is created through GameBoot and kept in players before anything else happens,
        // so it is cleaned up even if a later assertion fails.
        ServerPlayer player = GameBoot.newPlayer(name);
        players.add(player);
        // The player is centred on x but offset one and a half blocks in z, at the height of pos;
        // at(1000, 0) puts it at (1000.5, 100, 1.5), next to the column being worked on.
        player.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 1.5, yRot, 0);
        return player;
    }

    /** The player right-clicks a face of the block at pos with the stack in the main hand. */
    private static InteractionResult click(ServerPlayer player, ItemStack stack, BlockPos pos, Direction face) {
        // The very same stack object goes into the hand and into the interaction call, so the
        // caller can read its count afterwards to see whether the click used an item (3 seeds
        // become 2, for example).
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        return player.f_8941_.m_7179_(player, player.m_9236_(), stack, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.m_82512_(pos), face, pos, false));
    }

    /** Places a UV lamp under the roof block at pos (clicking its bottom face, facing south) and switches it on. */
    private static void litLamp(ServerPlayer player, BlockPos roof) {
        set(roof, Blocks.f_50069_.m_49966_());
        // The lamp item is used on the roof's bottom face, and the lamp is then found one block
        // below the roof; because b8 shows the lamp is three wide, every caller also gets two side
        // parts.
        click(player, new ItemStack(ModBlocks.UV_LAMP.get().m_5456_()), roof, Direction.DOWN);
        // An empty-hand click on the lamp's top face switches it; the assertion below checks that
        // this first click turned it on, which the later tests rely on.
        click(player, ItemStack.f_41583_, roof.m_7495_(), Direction.UP);
        assertTrue(get(roof.m_7495_()).m_61143_(UVLampBlock.LIT));
    }

    private static void randomTicks(BlockPos pos, int times) {
        // Each pass makes a single call to the level's randomTickBlock at pos; tests pick counts
        // such as 300 or 600 that are large enough for growth, and a plant that is still at its
        // start age after them is read as blocked.
        for (int i = 0; i < times; i++) level().randomTickBlock(pos);
    }

    /** The item entities around pos, picked up (removed from the level). */
    private static List<ItemStack> pickUp(BlockPos pos) {
        List<ItemStack> stacks = new ArrayList<>();
        // Taking each entity out of the level right after copying its stack means a second pickUp
        // at the same spot, as in b3, sees only newer drops.
        for (ItemEntity item : level().m_45976_(ItemEntity.class, new AABB(pos).m_82400_(0.5))) {
            stacks.add(item.m_32055_());
            item.m_146870_();
        }
        return stacks;
    }

    private static int count(List<ItemStack> stacks, Item item) {
        // The result adds up stack sizes, not stacks, so two buds split over two entities still
        // count as 2.
        return stacks.stream().filter(s -> s.m_150930_(item)).mapToInt(ItemStack::m_41613_).sum();
    }

    private static float quality(List<ItemStack> stacks, Item item) {
        // Only the first matching stack is read; when no stack of that item is present,
        // orElseThrow ends the test, and a missing tag fails with the stack in the message.
        ItemStack stack = stacks.stream().filter(s -> s.m_150930_(item)).findFirst().orElseThrow();
        assertTrue(stack.m_41782_() && stack.m_41783_().m_128441_("Quality"), "no Quality on " + stack);
        return stack.m_41783_().m_128457_("Quality");
    }

    private static void assertBetween(float min, float max, float value) {
        // Both bounds are inclusive, so bone meal giving exactly age 2 or exactly age 5 passes.
        assertTrue(value >= min && value <= max, value + " not in " + min + ".." + max);
    }

    @AfterEach
    void clearArea() {
        // Players go first so that no player from this test is left on the server while its blocks
        // are being reset.
        for (ServerPlayer player : players) {
            player.m_142687_(Entity.RemovalReason.DISCARDED);
            GameBoot.server().getPlayerList().removePlayer(player);
        }
        // Only stored positions with x from 1000 to 1999 are reset, which covers every test column
        // (1000..1270) and leaves the rest of the level alone.
        for (Map.Entry<BlockPos, BlockState> e : level().storedBlocks().entrySet()) {
            if (e.getKey().m_123341_() >= 1000 && e.getKey().m_123341_() <= 1999) level().m_7731_(e.getKey(), Blocks.f_50016_.m_49966_(), 16);
        }
        // The box reaches z from -50 to 50, so it covers the drops at z 0 and also the spot the
        // straw test moves its player to.
        for (ItemEntity item : level().m_45976_(ItemEntity.class, new AABB(1000, 0, -50, 2000, 300, 50))) item.m_146870_();
    }

    // ---- B1-B10: one per job ----

    @Test
    void b1CannabisGrowsInTheDarkUnderALitLampToTwoBlocksTall() {
        // The soil sits at (1000, 100, 0) and the crop goes in one block above it.
        BlockPos soil = at(1000, 0), crop = soil.m_7494_();
        ServerPlayer player = player("b1", soil, 0);
        set(soil, farmland(7));
        // The roof is four above the crop, so the lamp hangs three above it; the later lamp tests
        // show that this height counts.
        litLamp(player, crop.m_6630_(4));
        click(player, new ItemStack(ModItems.CANNABIS_SEEDS.get(), 3), soil, Direction.UP);
        // Three seeds are handed over and one is planted, so 2 must be left in the hand.
        assertEquals(2, player.m_21205_().m_41613_());
        assertEquals(0, get(crop).m_61143_(CannabisCropBlock.AGE));

        // The loop stops as soon as age 5 is reached (after at most 500 tries), so the next check
        // sees the upper half at the moment it first appears and not after more growth.
        for (int i = 0; i < 500 && get(crop).m_61143_(CannabisCropBlock.AGE) < 5; i++) level().randomTickBlock(crop);
        assertEquals(5, get(crop).m_61143_(CannabisCropBlock.AGE));
        assertEquals(DoubleBlockHalf.UPPER, get(crop.m_7494_()).m_61143_(CannabisCropBlock.HALF));
        // Another 500 ticks take the plant to its last age, and both halves must then show age 7.
        randomTicks(crop, 500);
        assertEquals(7, get(crop).m_61143_(CannabisCropBlock.AGE));
        assertEquals(7, get(crop.m_7494_()).m_61143_(CannabisCropBlock.AGE));
    }

    @Test
    void b2BonemealOnEitherHalfGrowsCannabisTwoToFiveStages() {
        BlockPos soil = at(1010, 0), crop = soil.m_7494_();
        ServerPlayer player = player("b2", soil, 0);
        set(soil, farmland(0));
        click(player, new ItemStack(ModItems.CANNABIS_SEEDS.get()), soil, Direction.UP);
        // No lamp is placed here and the farmland is dry, so this click shows that bone meal grows
        // the crop without either.
        ItemStack boneMeal = new ItemStack(Items.f_42499_, 5);
        click(player, boneMeal, crop, Direction.UP);
        assertBetween(2, 5, get(crop).m_61143_(CannabisCropBlock.AGE));
        // One click uses exactly one of the five bone meal items.
        assertEquals(4, boneMeal.m_41613_());

        set(crop, ModBlocks.CANNABIS_CROP.get().m_49966_().m_61124_(CannabisCropBlock.AGE, 5));
        // The click goes on the upper half, so bone meal must be handled through either half and
        // still end at age 7 on both halves.
        click(player, boneMeal, crop.m_7494_(), Direction.UP);
        assertEquals(7, get(crop).m_61143_(CannabisCropBlock.AGE));
        assertEquals(DoubleBlockHalf.LOWER, get(crop).m_61143_(CannabisCropBlock.HALF));
        assertEquals(7, get(crop.m_7494_()).m_61143_(CannabisCropBlock.AGE));
        assertEquals(DoubleBlockHalf.UPPER, get(crop.m_7494_()).m_61143_(CannabisCropBlock.HALF));
        // Growth stops at two blocks: the space two above the lower half must still be empty.
        assertTrue(get(crop.m_6630_(2)).m_60795_(), "a third block grew");
        assertEquals(3, boneMeal.m_41613_());

        // At full age the click returns PASS and the count stays at 3, so no bone meal is used on
        // a ripe plant.
        assertEquals(InteractionResult.PASS, click(player, boneMeal, crop, Direction.UP));
        assertEquals(3, boneMeal.m_41613_());
    }

    @Test
    void b3RipeCannabisDropsBudsWithQualityFromTheLamp() {
        ServerPlayer player = player("b3", at(1020, 0), 0);
        BlockState ripe = ModBlocks.CANNABIS_CROP.get().m_49966_().m_61124_(CannabisCropBlock.AGE, 7);
        // The lit crop is at x 1020 under a lamp three blocks up; the dark crop at x 1030 has no
        // lamp, so the two differ only in light.
        BlockPos lit = at(1020, 0).m_7494_(), dark = at(1030, 0).m_7494_();
        set(lit.m_7495_(), farmland(7));
        set(dark.m_7495_(), farmland(7));
        litLamp(player, lit.m_6630_(4));
        set(lit, ripe);
        set(dark, ripe);

        // The m_9280_ call on the lower half must return true before the drops around lit are
        // read.
        assertTrue(player.f_8941_.m_9280_(lit));
        List<ItemStack> drops = pickUp(lit);
        assertEquals(2, count(drops, ModItems.CANNABIS_BUD.get()));
        assertEquals(1, count(drops, ModItems.CANNABIS_SEEDS.get()));
        assertBetween(0.85F, 1.0F, quality(drops, ModItems.CANNABIS_BUD.get()));

        // The dark crop is hit on its upper half instead, yet its drops are still collected around
        // the lower position, and they must match the lit ones in count but not in quality.
        player.f_8941_.m_9280_(dark.m_7494_());
        drops = pickUp(dark);
        assertEquals(2, count(drops, ModItems.CANNABIS_BUD.get()));
        assertEquals(1, count(drops, ModItems.CANNABIS_SEEDS.get()));
        // The lamp moves bud quality from 0.2..0.4 up to 0.85..1.0.
        assertBetween(0.2F, 0.4F, quality(drops, ModItems.CANNABIS_BUD.get()));
    }

    @Test
    void b4BreakingEitherCannabisHalfRemovesTheOther() {
        ServerPlayer player = player("b4", at(1040, 0), 0);
        // Age 6 already has an upper half (checked in the loop) but is not ripe, so each crop
        // should drop one seed and no buds.
        BlockState tall = ModBlocks.CANNABIS_CROP.get().m_49966_().m_61124_(CannabisCropBlock.AGE, 6);
        BlockPos a = at(1040, 0).m_7494_(), b = at(1042, 0).m_7494_(), c = at(1044, 0).m_7494_();
        for (BlockPos crop : List.of(a, b, c)) {
            set(crop.m_7495_(), farmland(0));
            set(crop, tall);
            assertEquals(DoubleBlockHalf.UPPER, get(crop.m_7494_()).m_61143_(CannabisCropBlock.HALF));
        }
        // Three ways of ending a crop are tried: a is hit on its lower half, b on its upper half,
        // and c loses its soil when the block under it is replaced with f_50069_.
        player.f_8941_.m_9280_(a);
        player.f_8941_.m_9280_(b.m_7494_());
        set(c.m_7495_(), Blocks.f_50069_.m_49966_());
        // In every case both halves must be gone, and the drops must be a single stack holding a
        // single seed, so no half drops twice.
        for (BlockPos crop : List.of(a, b, c)) {
            assertTrue(get(crop).m_60795_() && get(crop.m_7494_()).m_60795_(), "left at " + crop);
            List<ItemStack> drops = pickUp(crop);
            assertEquals(1, count(drops, ModItems.CANNABIS_SEEDS.get()), "drops at " + crop);
            assertEquals(1, drops.size());
        }
    }

    @Test
    void b5CocaGrowsUnderALampAndItsLeavesGetQuality() {
        // The coca seeds go on f_50493_ soil, not on farmland, with the same lamp height as the
        // cannabis tests.
        BlockPos soil = at(1050, 0), bush = soil.m_7494_();
        ServerPlayer player = player("b5", soil, 0);
        set(soil, Blocks.f_50493_.m_49966_());
        litLamp(player, bush.m_6630_(4));
        click(player, new ItemStack(ModItems.COCA_SEEDS.get()), soil, Direction.UP);
        // After 600 ticks the bush must be at age 3, which is its last age in these tests.
        randomTicks(bush, 600);
        assertEquals(3, get(bush).m_61143_(CocaBushBlock.AGE));

        player.f_8941_.m_9280_(bush);
        List<ItemStack> drops = pickUp(bush);
        assertEquals(2, count(drops, ModItems.COCA_LEAF.get()));
        assertEquals(1, count(drops, ModItems.COCA_SEEDS.get()));
        assertBetween(0.85F, 1.0F, quality(drops, ModItems.COCA_LEAF.get()));

        // A second bush at x 1056 is set directly to age 3 with no lamp; its leaves must fall into
        // the low quality band.
        BlockPos dark = at(1056, 0).m_7494_();
        set(dark.m_7495_(), Blocks.f_50493_.m_49966_());
        set(dark, ModBlocks.COCA_BUSH.get().m_49966_().m_61124_(CocaBushBlock.AGE, 3));
        player.f_8941_.m_9280_(dark);
        assertBetween(0.2F, 0.4F, quality(pickUp(dark), ModItems.COCA_LEAF.get()));
    }

    @Test
    void b6TobaccoGrowsLikeACropAndMoistFarmlandGivesQuality09() {
        // Tobacco gets no lamp at all, which shows that it needs no lamp, unlike cannabis and
        // coca.
        BlockPos soil = at(1060, 0), crop = soil.m_7494_();
        ServerPlayer player = player("b6", soil, 0);
        set(soil, farmland(7));
        click(player, new ItemStack(ModItems.TOBACCO_SEEDS.get()), soil, Direction.UP);
        // 1000 ticks are used here, and the test expects age 7, the highest tobacco age checked.
        randomTicks(crop, 1000);
        assertEquals(7, get(crop).m_61143_(TobaccoCropBlock.AGE));

        player.f_8941_.m_9280_(crop);
        List<ItemStack> drops = pickUp(crop);
        assertEquals(2, count(drops, ModItems.TOBACCO_LEAF.get()));
        assertEquals(1, count(drops, ModItems.TOBACCO_SEEDS.get()));
        // The quality is compared exactly: moist farmland gives 0.9, while the tobacco quality
        // test later expects 0.6 on dry farmland or dirt.
        assertEquals(0.9F, quality(drops, ModItems.TOBACCO_LEAF.get()));
    }

    @Test
    void b7HopsGrowFourStagesAndGiveHopsAndSeeds() {
        BlockPos soil = at(1070, 0), crop = soil.m_7494_();
        ServerPlayer player = player("b7", soil, 0);
        set(soil, farmland(7));
        click(player, new ItemStack(ModItems.HOPS_SEEDS.get()), soil, Direction.UP);
        // An unripe hops plant broken right after planting must give back exactly one seed and
        // nothing else.
        player.f_8941_.m_9280_(crop);
        List<ItemStack> drops = pickUp(crop);
        assertEquals(1, count(drops, ModItems.HOPS_SEEDS.get()));
        assertEquals(1, drops.size());

        // The seed is planted again in the same soil, now empty, and grows to age 3 in 600 ticks;
        // at age 3 the harvest gives two hops and one seed.
        click(player, new ItemStack(ModItems.HOPS_SEEDS.get()), soil, Direction.UP);
        randomTicks(crop, 600);
        assertEquals(3, get(crop).m_61143_(HopsCropBlock.AGE));
        player.f_8941_.m_9280_(crop);
        drops = pickUp(crop);
        assertEquals(2, count(drops, ModItems.HOPS.get()));
        assertEquals(1, count(drops, ModItems.HOPS_SEEDS.get()));
    }

    @Test
    void b8UvLampIsThreeWideTogglesAsOneAndDropsOnce() {
        // The roof is at (1080, 103, 0), so the centre part of the lamp lands at y 102.
        BlockPos roof = at(1080, 0).m_6630_(3), center = roof.m_7495_();
        ServerPlayer player = player("b8", at(1080, 0), 0);
        set(roof, Blocks.f_50069_.m_49966_());
        ItemStack lamps = new ItemStack(ModBlocks.UV_LAMP.get().m_5456_(), 2);
        // One item out of two places all three parts, as the loop below checks.
        click(player, lamps, roof, Direction.DOWN);
        assertEquals(1, lamps.m_41613_());
        // The parts are the centre and its two neighbours, found with m_122012_ and m_122019_; the
        // m_122012_ neighbour must be PART LEFT.
        List<BlockPos> parts = List.of(center.m_122012_(), center, center.m_122019_());
        for (BlockPos part : parts) assertTrue(get(part).m_60713_(ModBlocks.UV_LAMP.get()), "no lamp at " + part);
        assertEquals(UVLampBlock.LampPart.LEFT, get(center.m_122012_()).m_61143_(UVLampBlock.PART));

        // Clicking the left part switches all three parts on, and clicking the right part switches
        // all three off, so any part controls the whole lamp.
        click(player, ItemStack.f_41583_, center.m_122012_(), Direction.DOWN);
        for (BlockPos part : parts) assertTrue(get(part).m_61143_(UVLampBlock.LIT));
        click(player, ItemStack.f_41583_, center.m_122019_(), Direction.DOWN);
        for (BlockPos part : parts) assertFalse(get(part).m_61143_(UVLampBlock.LIT));

        set(center.m_122019_().m_122019_(), Blocks.f_50330_.m_49966_());
        // With a f_50330_ block placed two steps along m_122019_ from the centre (next to the
        // right part), all three parts must be both LIT and POWERED.
        for (BlockPos part : parts) assertTrue(get(part).m_61143_(UVLampBlock.LIT) && get(part).m_61143_(UVLampBlock.POWERED));

        // Breaking the centre must clear all three parts and drop one lamp item, not three.
        player.f_8941_.m_9280_(center);
        for (BlockPos part : parts) assertTrue(get(part).m_60795_());
        assertEquals(1, count(pickUp(center), ModBlocks.UV_LAMP.get().m_5456_()));

        // The second item places the lamp again; this time the side part is broken, with the same
        // result, and the drop is still collected around the centre.
        click(player, lamps, roof, Direction.DOWN);
        player.f_8941_.m_9280_(center.m_122019_());
        for (BlockPos part : parts) assertTrue(get(part).m_60795_());
        assertEquals(1, count(pickUp(center), ModBlocks.UV_LAMP.get().m_5456_()));
    }

    @Test
    void b9MagicMushroomIsPlantedStaysAndIsPickedBack() {
        BlockPos soil = at(1090, 0), spot = soil.m_7494_();
        ServerPlayer player = player("b9", soil, 0);
        set(soil, Blocks.f_50493_.m_49966_());
        set(spot.m_6630_(3), Blocks.f_50069_.m_49966_());
        // Two mushrooms are given and one placement must use only one.
        ItemStack mushrooms = new ItemStack(ModItems.MAGIC_MUSHROOM.get(), 2);
        // The click targets the top of the f_50493_ soil under a block set three higher, and the
        // mushroom must appear one block above the soil.
        click(player, mushrooms, soil, Direction.UP);
        assertTrue(get(spot).m_60713_(ModBlocks.MAGIC_MUSHROOM.get()));
        assertEquals(1, mushrooms.m_41613_());

        // Fifty random ticks followed by a block change next to the mushroom must leave it in
        // place, so neither pops it off.
        randomTicks(spot, 50);
        set(spot.m_122029_(), Blocks.f_50493_.m_49966_());
        assertTrue(get(spot).m_60713_(ModBlocks.MAGIC_MUSHROOM.get()));

        // Breaking the mushroom gives back the one mushroom item.
        player.f_8941_.m_9280_(spot);
        assertTrue(get(spot).m_60795_());
        assertEquals(1, count(pickUp(spot), ModItems.MAGIC_MUSHROOM.get()));

        // In full light on plain soil it cannot grow, so the player eats it instead.
        BlockPos lit = at(1095, 0);
        set(lit, Blocks.f_50493_.m_49966_());
        click(player, mushrooms, lit, Direction.UP);
        assertTrue(get(lit.m_7494_()).m_60795_());
        assertEquals(1, mushrooms.m_41613_());
        // The mushroom count is still 1 because the eating has only started (m_6117_ is true), not
        // finished.
        assertTrue(player.m_6117_());
    }

    @Test
    void b10CocaineIsPlacedShapedByTheCardAndSnortedWithTheStraw() {
        BlockPos table = at(1100, 0), powder = table.m_7494_();
        // The player stands at the powder spot with yRot -90, which the helper's own table gives
        // as east; the powder then gets AXIS X.
        ServerPlayer player = player("b10", powder, -90);
        set(table, Blocks.f_50069_.m_49966_());
        ItemStack cocaine = new ItemStack(ModItems.COCAINE.get(), 2);
        click(player, cocaine, table, Direction.UP);
        assertEquals(1, cocaine.m_41613_());
        assertEquals(Direction.Axis.X, get(powder).m_61143_(CocainePowderBlock.AXIS));
        assertFalse(get(powder).m_61143_(CocainePowderBlock.SHAPED));

        // Turning to yRot 180 before using the card is what makes the shaped powder switch to AXIS
        // Z, so the axis follows the way the player faces.
        player.m_146922_(180);
        ItemStack card = new ItemStack(ModItems.POWDER_CARD.get());
        click(player, card, powder, Direction.UP);
        assertTrue(player.m_6117_());
        // Fifteen ticks of use are enough to finish shaping with the card.
        for (int i = 0; i < 15; i++) player.m_8119_();
        assertTrue(get(powder).m_61143_(CocainePowderBlock.SHAPED));
        assertEquals(Direction.Axis.Z, get(powder).m_61143_(CocainePowderBlock.AXIS));
        BlockPos second = at(1102, 0);
        set(second, Blocks.f_50069_.m_49966_());
        click(player, cocaine, second, Direction.UP);
        click(player, card, second.m_7494_(), Direction.UP);
        // A second powder at x 1102 is placed and the card is used on it at once; m_6117_ must be
        // false, so the card cannot be used again right away.
        assertFalse(player.m_6117_(), "the card is cooling down");

        ItemStack straw = new ItemStack(ModItems.STRAW.get());
        click(player, straw, powder, Direction.UP);
        // After 63 ticks of using the straw the powder must still be there; it is the 64th tick
        // that removes it.
        for (int i = 0; i < 63; i++) player.m_8119_();
        assertTrue(get(powder).m_60713_(ModBlocks.COCAINE_POWDER.get()));
        player.m_8119_();
        assertTrue(get(powder).m_60795_());
        assertTrue(player.m_21023_(ModEffects.HIGH.get()));
        assertTrue(player.m_21023_(MobEffects.f_19612_));
        assertTrue(player.m_21023_(MobEffects.f_19615_));
        // After snorting the player has HIGH plus two standard effects, and the m_36335_ check
        // must report the straw.
        assertTrue(player.m_36335_().m_41519_(ModItems.STRAW.get()));
    }

    // ---- the rules the jobs rest on ----

    @Test
    void skyLightStopsCannabisAndCoca() {
        ServerPlayer player = player("sky", at(1200, 0), 0);
        BlockPos cannabis = at(1200, 0).m_7494_(), coca = at(1203, 0).m_7494_();
        // The lamp is lit first and only then is its roof block replaced with f_50016_, so what
        // differs from b1 is the open space above the crop, not the lamp.
        for (BlockPos crop : List.of(cannabis, coca)) {
            set(crop.m_7495_(), farmland(7));
            litLamp(player, crop.m_6630_(4));
            set(crop.m_6630_(4), Blocks.f_50016_.m_49966_());
        }
        click(player, new ItemStack(ModItems.CANNABIS_SEEDS.get()), cannabis.m_7495_(), Direction.UP);
        click(player, new ItemStack(ModItems.COCA_SEEDS.get()), coca.m_7495_(), Direction.UP);
        // 300 ticks with no growth at all (age 0 for both) is what counts here as stopped.
        randomTicks(cannabis, 300);
        randomTicks(coca, 300);
        assertEquals(0, get(cannabis).m_61143_(CannabisCropBlock.AGE));
        assertEquals(0, get(coca).m_61143_(CocaBushBlock.AGE));
    }

    @Test
    void anUnlitOrTooHighLampStopsCannabisAndCoca() {
        ServerPlayer player = player("lamp", at(1210, 0), 0);
        BlockPos unlitCannabis = at(1210, 0).m_7494_(), highCannabis = at(1213, 0).m_7494_();
        BlockPos unlitCoca = at(1216, 0).m_7494_(), highCoca = at(1219, 0).m_7494_();
        for (BlockPos crop : List.of(unlitCannabis, highCannabis, unlitCoca, highCoca)) set(crop.m_7495_(), farmland(7));
        // The lamps over the unlit columns are switched by a second empty-hand click right after
        // litLamp, so they are off, unlike the ones placed next.
        litLamp(player, unlitCannabis.m_6630_(4));
        litLamp(player, unlitCoca.m_6630_(4));
        click(player, ItemStack.f_41583_, unlitCannabis.m_6630_(3), Direction.DOWN);
        click(player, ItemStack.f_41583_, unlitCoca.m_6630_(3), Direction.DOWN);
        // The other roofs are six above the crop, so those lamps hang five above it, two blocks
        // higher than in b1.
        litLamp(player, highCannabis.m_6630_(6));
        litLamp(player, highCoca.m_6630_(6));
        // Cannabis starts at age 4, the last age before the upper half, so the check below covers
        // the lower-half lamp search only.
        BlockState cannabis4 = ModBlocks.CANNABIS_CROP.get().m_49966_().m_61124_(CannabisCropBlock.AGE, 4);
        set(unlitCannabis, cannabis4);
        set(highCannabis, cannabis4);
        set(unlitCoca, ModBlocks.COCA_BUSH.get().m_49966_());
        set(highCoca, ModBlocks.COCA_BUSH.get().m_49966_());
        for (BlockPos crop : List.of(unlitCannabis, highCannabis, unlitCoca, highCoca)) randomTicks(crop, 300);
        assertEquals(4, get(unlitCannabis).m_61143_(CannabisCropBlock.AGE));
        assertEquals(4, get(highCannabis).m_61143_(CannabisCropBlock.AGE));
        assertEquals(0, get(unlitCoca).m_61143_(CocaBushBlock.AGE));
        assertEquals(0, get(highCoca).m_61143_(CocaBushBlock.AGE));

        // From age 5 the search starts one layer higher, so the same lamp five blocks up is found.
        set(highCannabis, cannabis4.m_61124_(CannabisCropBlock.AGE, 5));
        // With the lamp five above, cannabis that starts at age 5 reaches 7 within 300 ticks.
        randomTicks(highCannabis, 300);
        assertEquals(7, get(highCannabis).m_61143_(CannabisCropBlock.AGE));
    }

    @Test
    void aCeilingCapsCannabisAtFour() {
        // A block f_50069_ is set right above the crop, so it has no room for an upper half.
        ServerPlayer player = player("ceiling", at(1220, 0), 0);
        BlockPos crop = at(1220, 0).m_7494_();
        set(crop.m_7495_(), farmland(7));
        set(crop.m_7494_(), Blocks.f_50069_.m_49966_());
        // The lamp hangs two above the crop, one column over in the m_122029_ direction, so the
        // block above the crop does not cover it.
        litLamp(player, crop.m_122029_().m_6630_(3));
        set(crop, ModBlocks.CANNABIS_CROP.get().m_49966_().m_61124_(CannabisCropBlock.AGE, 2));
        randomTicks(crop, 300);
        assertEquals(4, get(crop).m_61143_(CannabisCropBlock.AGE));
        ItemStack boneMeal = new ItemStack(Items.f_42499_, 3);
        // Bone meal at age 4 under the ceiling changes nothing: the age stays 4 and the ceiling
        // block is still there.
        click(player, boneMeal, crop, Direction.UP);
        assertEquals(4, get(crop).m_61143_(CannabisCropBlock.AGE));
        assertTrue(get(crop.m_7494_()).m_60713_(Blocks.f_50069_));
    }

    @Test
    void tobaccoOnDryFarmlandOrDirtGetsQuality06() {
        // One crop is grown from seed on f_50493_ soil, and the other is set at age 7 on farmland
        // with moisture 0.
        ServerPlayer player = player("tobacco", at(1230, 0), 0);
        BlockPos onDirt = at(1230, 0).m_7494_(), onDry = at(1233, 0).m_7494_();
        set(onDirt.m_7495_(), Blocks.f_50493_.m_49966_());
        set(onDry.m_7495_(), farmland(0));
        click(player, new ItemStack(ModItems.TOBACCO_SEEDS.get()), onDirt.m_7495_(), Direction.UP);
        // 3000 ticks, more than in b6, are given for the dirt crop to reach age 7.
        randomTicks(onDirt, 3000);
        set(onDry, ModBlocks.TOBACCO_CROP.get().m_49966_().m_61124_(TobaccoCropBlock.AGE, 7));
        // Both crops must reach age 7 and give leaves with exactly 0.6 quality, compared with 0.9
        // on moist farmland in b6.
        for (BlockPos crop : List.of(onDirt, onDry)) {
            assertEquals(7, get(crop).m_61143_(TobaccoCropBlock.AGE));
            player.f_8941_.m_9280_(crop);
            assertEquals(0.6F, quality(pickUp(crop), ModItems.TOBACCO_LEAF.get()));
        }
    }

    @Test
    void lampPlacementIsRefusedWhenASideIsBlocked() {
        // A block is set where one side part of the lamp would go, beside the planned centre.
        ServerPlayer player = player("blocked", at(1240, 0), 0);
        BlockPos roof = at(1240, 0).m_6630_(3);
        set(roof, Blocks.f_50069_.m_49966_());
        set(roof.m_7495_().m_122019_(), Blocks.f_50069_.m_49966_());
        ItemStack lamp = new ItemStack(ModBlocks.UV_LAMP.get().m_5456_());
        // The whole placement is refused: the result is FAIL, the item is kept, and neither the
        // centre nor the other side gets a part.
        assertEquals(InteractionResult.FAIL, click(player, lamp, roof, Direction.DOWN));
        assertEquals(1, lamp.m_41613_());
        assertTrue(get(roof.m_7495_()).m_60795_());
        assertTrue(get(roof.m_7495_().m_122012_()).m_60795_());
    }

    @Test
    void redstoneOffTurnsTheLampOff() {
        // No litLamp here: the lamp is placed and never clicked, so only the nearby f_50330_ block
        // can have lit it.
        ServerPlayer player = player("redstone", at(1250, 0), 0);
        BlockPos center = at(1250, 0).m_6630_(2);
        set(center.m_7494_(), Blocks.f_50069_.m_49966_());
        click(player, new ItemStack(ModBlocks.UV_LAMP.get().m_5456_()), center.m_7494_(), Direction.DOWN);
        // The f_50330_ block goes one step out from the m_122012_ part, in the m_122024_
        // direction.
        BlockPos redstone = center.m_122012_().m_122024_();
        set(redstone, Blocks.f_50330_.m_49966_());
        // Placing it lights the centre part, even though it sits next to a side part.
        assertTrue(get(center).m_61143_(UVLampBlock.LIT));
        set(redstone, Blocks.f_50016_.m_49966_());
        // After it is replaced with f_50016_, every part must lose both LIT and POWERED, so the
        // lamp switches off as a whole.
        for (BlockPos part : List.of(center.m_122012_(), center, center.m_122019_())) {
            assertFalse(get(part).m_61143_(UVLampBlock.LIT), "lit at " + part);
            assertFalse(get(part).m_61143_(UVLampBlock.POWERED), "powered at " + part);
        }
    }

    @Test
    void powderIsRefusedOnASideFaceAndPopsOffWithoutSupport() {
        // The table block is at y 100, and the player is put next to it.
        BlockPos table = at(1260, 0);
        ServerPlayer player = player("powder", table, 0);
        set(table, Blocks.f_50069_.m_49966_());
        ItemStack cocaine = new ItemStack(ModItems.COCAINE.get(), 2);
        // Using the cocaine on the table's m_122012_ face returns FAIL, places nothing there and
        // keeps both items.
        assertEquals(InteractionResult.FAIL, click(player, cocaine, table, Direction.NORTH));
        assertTrue(get(table.m_122012_()).m_60795_());
        assertEquals(2, cocaine.m_41613_());

        click(player, cocaine, table, Direction.UP);
        assertTrue(get(table.m_7494_()).m_60713_(ModBlocks.COCAINE_POWDER.get()));
        // Breaking the table under placed powder must remove the powder too and drop the one
        // cocaine item back.
        player.f_8941_.m_9280_(table);
        assertTrue(get(table.m_7494_()).m_60795_());
        assertEquals(1, count(pickUp(table.m_7494_()), ModItems.COCAINE.get()));
    }

    @Test
    void theStrawStopsWhenThePlayerWalksOff() {
        // The powder is set SHAPED from the start, so the straw can be used without the card step.
        BlockPos powder = at(1270, 0).m_7494_();
        ServerPlayer player = player("straw", powder, 0);
        set(powder.m_7495_(), Blocks.f_50069_.m_49966_());
        set(powder, ModBlocks.COCAINE_POWDER.get().m_49966_().m_61124_(CocainePowderBlock.SHAPED, true));
        // The straw is used on the powder and ten ticks of use pass while the player stays next to
        // it.
        click(player, new ItemStack(ModItems.STRAW.get()), powder, Direction.UP);
        for (int i = 0; i < 10; i++) player.m_8119_();
        assertTrue(player.m_6117_());
        // Only the z position changes: from z + 1.5 to z + 3.5, two blocks further from the
        // powder, and one tick later the use has stopped.
        player.m_6034_(powder.m_123341_() + 0.5, powder.m_123342_(), powder.m_123343_() + 3.5);
        player.m_8119_();
        assertFalse(player.m_6117_());
        // 64 further ticks, the number that finishes snorting in b10, must leave the powder in
        // place and give no HIGH effect, so moving away cancels the whole use rather than pausing
        // it.
        for (int i = 0; i < 64; i++) player.m_8119_();
        assertTrue(get(powder).m_61143_(CocainePowderBlock.SHAPED));
        assertFalse(player.m_21023_(ModEffects.HIGH.get()));
    }
}

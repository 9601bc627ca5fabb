/*
 * Drives each machine, rack and placed-item block through a booted game the way a player would, by
 * placing blocks, clicking them with chosen held items, moving stacks through open menus and
 * advancing the overworld tick by tick, then checks the results. Every test builds its own blocks
 * at y 64 and z 0 on its own x column and uses a fresh named player, so tests share only the
 * booted server. The helpers are meant to be combined in order: place with set, stand a player
 * there with playerAt, open the menu or act with click, then use shiftIn, drop and slot on
 * whatever menu that click left open.
 */
package net.zalsario.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.zalsario.mod.block.BottleRackBlock;
import net.zalsario.mod.block.DistillerBlock;
import net.zalsario.mod.block.LabTableBlock;
import net.zalsario.mod.block.PlacedBottleBlock;
import net.zalsario.mod.block.PlacedSmokingBlock;
import net.zalsario.mod.block.TobaccoShredderBlock;
import net.zalsario.mod.block.entity.BottleRackBlockEntity;
import net.zalsario.mod.block.entity.DryingShelfBlockEntity;
import net.zalsario.mod.init.ModBlocks;
import net.zalsario.mod.init.ModItems;
import net.zalsario.mod.menu.DistillerMenu;
import net.zalsario.mod.menu.FermentationBarrelMenu;
import net.zalsario.mod.menu.LabTableMenu;
import net.zalsario.mod.menu.TobaccoShredderMenu;
import net.zalsario.mod.util.QualityHelper;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** C1-C10: the machines, racks and placed items as a player uses them (blocks at x 2000..2999). */
class MachinesTest {

    /**
     * Runs once before any test; every helper below reaches the server through GameBoot, so the
     * game must be booted first.
     */
    @BeforeAll
    static void boot() {
        GameBoot.player();
    }

    // ---- the player's side ----

    private static ServerLevel level() {
        // Every block, tick and item search in these tests goes through the overworld of the
        // booted server.
        return GameBoot.server().overworld();
    }

    /** A fresh player standing at the block, facing north. */
    private static ServerPlayer playerAt(String name, BlockPos pos) {
        // A new player rather than the booted one, so counts such as count(player, item) start at
        // zero for each test.
        ServerPlayer player = GameBoot.newPlayer(name);
        // Puts the player half a block east of the block's corner and one and a half blocks south
        // of it, with yaw 180; for pos (2000, 64, 0) that is (2000.5, 64, 1.5), close enough for
        // menus to stay valid and for placed blocks to face back toward the player.
        player.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 1.5, 180.0F, 0.0F);
        return player;
    }

    /**
     * All test blocks sit at y 64 and z 0, so the x value alone keeps tests apart; placing the
     * same x again, as in c11, replaces what was there.
     */
    private static BlockPos set(int x, Block block) {
        // The block is placed in its default state, so properties such as LEVEL, LIT or
        // CRANK_STAGE start from that state.
        BlockPos pos = new BlockPos(x, 64, 0);
        level().m_7731_(pos, block.m_49966_(), 3);
        return pos;
    }

    /**
     * Acts like a right-click with the main hand on the top face of the block, with the hit point
     * at the block's centre; the returned result lets tests check CONSUME or FAIL.
     */
    private static InteractionResult click(ServerPlayer player, BlockPos pos) {
        // Because the face is UP, clicking a ground block places items on the block above it,
        // which is how c6, c7 and c8 put things down.
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false);
        return player.f_8941_.m_7179_(player, level(), player.m_21205_(), InteractionHand.MAIN_HAND, hit);
    }

    /**
     * The given stack object itself goes into the hand, so a test can keep its reference and watch
     * it shrink as the block takes items, as in c1 where three buds become two after one click.
     */
    private static void hold(ServerPlayer player, ItemStack stack) {
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
    }

    /** Shift-click the player's inventory slot (0-8 hotbar) in the open menu of a machine with the given size. */
    private static void shiftIn(ServerPlayer player, int machineSlots, int hotbarSlot, ItemStack stack) {
        // The stack is first put into the player's inventory slot of that index; the open menu
        // then quick-moves it, so where it lands tests the menu's own shift-click routing.
        player.m_150109_().m_6836_(hotbarSlot, stack);
        // Menu slots run machine slots first, then 27 main-inventory slots, then 9 hotbar slots,
        // so the hotbar index is offset by machineSlots + 27; for the lab table's 4 slots and
        // hotbar slot 1 that is menu slot 32.
        player.f_36096_.m_150399_(machineSlots + 27 + hotbarSlot, 0, ClickType.QUICK_MOVE, player);
    }

    /** Carry a stack on the cursor and left-click it into a menu slot. */
    private static void drop(ServerPlayer player, int slot, ItemStack stack) {
        // The stack is set as the menu's carried cursor stack and then clicked with button 0 in
        // PICKUP mode, so it goes through the slot's own placement rules; a slot that refuses it,
        // such as a machine output, leaves the slot empty.
        player.f_36096_.m_142503_(stack);
        player.f_36096_.m_150399_(slot, 0, ClickType.PICKUP, player);
    }

    private static ItemStack slot(ServerPlayer player, int slot) {
        // Reads from whatever menu is open at call time, so slot numbers mean machine slots only
        // after click has opened that machine.
        return player.f_36096_.m_38853_(slot).m_7993_();
    }

    private static void tick(int times) {
        // Each pass advances the overworld by one tick, so tick(n) equals n ticks of machine
        // progress; the supplier passed in always answers true.
        for (int i = 0; i < times; i++) level().m_8793_(() -> true);
    }

    /**
     * Quality is written onto the stack through QualityHelper before use, so tests can follow a
     * quality value from input to product.
     */
    private static ItemStack stack(Item item, int count, float quality) {
        ItemStack stack = new ItemStack(item, count);
        QualityHelper.setQuality(stack, quality);
        return stack;
    }

    /**
     * A potion-bottle stack tagged with the potion from Potions; in the lab table and barrel tests
     * each one adds one water level.
     */
    private static ItemStack waterBottle() {
        return PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43599_);
    }

    /**
     * Sums matching counts over every inventory slot, so an item split across several slots is
     * still counted in full.
     */
    private static int count(ServerPlayer player, Item item) {
        int n = 0;
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack s = player.m_150109_().m_8020_(i);
            if (s.m_150930_(item)) n += s.m_41613_();
        }
        return n;
    }

    /** Item entities around the block, taken out of the level once read. */
    private static List<ItemEntity> dropsAt(BlockPos pos) {
        // The box spans from one block below and beside the position to two blocks past it in x
        // and z and three above in y; for pos (2000, 64, 0) that is x 1999 to 2002, y 63 to 67, z
        // -1 to 2, covering neighbours as well as items popped upward.
        List<ItemEntity> items = level().m_45976_(ItemEntity.class, new AABB(pos.m_123341_() - 1, pos.m_123342_() - 1, pos.m_123343_() - 1,
                pos.m_123341_() + 2, pos.m_123342_() + 3, pos.m_123343_() + 2));
        // Each found entity is taken out of the level, so a later search around the same spot
        // counts only items that dropped after this call.
        items.forEach(ItemEntity::m_146870_);
        return items;
    }

    private static void assertStack(Item item, int count, ItemStack actual) {
        // The message is built only when the check fails and names the item actually found.
        assertTrue(actual.m_150930_(item), () -> "expected " + item + " but was " + actual.m_41720_());
        assertEquals(count, actual.m_41613_());
    }

    // ---- C1 drying shelf ----

    @Test
    void c1ShelfDriesFourItemsKeepingQualityAndGivesThemBack() {
        // Drying shelf: four slots filled one item per click, all drying together after 600 ticks,
        // then handed back one per empty-hand click.
        BlockPos pos = set(2000, ModBlocks.DRYING_SHELF.get());
        ServerPlayer player = playerAt("c1", pos);
        ItemStack buds = stack(ModItems.CANNABIS_BUD.get(), 3, 0.9F);
        hold(player, buds);
        // One click takes one item off the held stack of three, leaving two, and the quality 0.9
        // stays on the shelf's copy.
        click(player, pos);
        assertEquals(2, buds.m_41613_());
        for (ItemStack s : List.of(stack(ModItems.TOBACCO_LEAF.get(), 1, 0.5F), stack(ModItems.COCA_EXTRACT.get(), 1, 0.7F),
                stack(ModItems.BLUE_CRYSTAL_SOLUTION.get(), 1, 0.8F))) {
            hold(player, s);
            click(player, pos);
        }
        hold(player, buds);
        // After four different items the shelf holds four, so this fifth click leaves the held
        // buds at 2.
        click(player, pos); // the shelf is full: nothing taken
        assertEquals(2, buds.m_41613_());

        // The list is kept from before ticking and read again after, so the checks below see the
        // shelf's own live contents.
        var items = ((DryingShelfBlockEntity) level().m_7702_(pos)).getItems();
        // At 599 ticks slot 0 still holds the raw bud; the single tick after it turns all four, so
        // drying takes exactly 600 ticks.
        tick(599);
        assertTrue(items.get(0).m_150930_(ModItems.CANNABIS_BUD.get()));
        tick(1);
        Item[] dried = {ModItems.DRIED_CANNABIS_BUD.get(), ModItems.DRIED_TOBACCO_LEAF.get(), ModItems.COCA_PASTE.get(), ModItems.BLUE_CRYSTAL.get()};
        float[] quality = {0.9F, 0.5F, 0.7F, 0.8F};
        for (int i = 0; i < 4; i++) {
            assertStack(dried[i], 1, items.get(i));
            // Each dried product keeps the quality of its input, 0.9, 0.5, 0.7 and 0.8 in slot
            // order.
            assertEquals(quality[i], QualityHelper.getQuality(items.get(i)), 1e-6);
        }
        // Of the four inputs only drying the solution leaves something behind: one glass bottle
        // popped as an item entity.
        List<ItemEntity> bottle = dropsAt(pos);
        assertEquals(1, bottle.size());
        assertStack(Items.f_42590_, 1, bottle.get(0).m_32055_());
        // The bottle appears at the block's centre in x and z and one block up, so at (2000.5, 65,
        // 0.5) for this shelf.
        assertEquals(new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, 0.5), bottle.get(0).m_20182_());
        // Another 600 ticks leaves the blue crystal unchanged, so products are not dried a second
        // time.
        tick(600); // results never dry again
        assertStack(ModItems.BLUE_CRYSTAL.get(), 1, items.get(3));

        hold(player, ItemStack.f_41583_);
        // An empty-hand click takes back the last filled slot first: slot 3's blue crystal comes
        // out before slot 2's coca paste.
        click(player, pos);
        assertEquals(1, count(player, ModItems.BLUE_CRYSTAL.get()));
        assertEquals(0, count(player, Items.f_42399_));
        click(player, pos);
        assertEquals(1, count(player, ModItems.COCA_PASTE.get()));
        assertEquals(1, count(player, Items.f_42399_));
        // The coca paste lands in inventory slot 1 because slot 0 already holds the crystal, and
        // it keeps its 0.7 quality.
        assertEquals(0.7F, QualityHelper.getQuality(player.m_150109_().m_8020_(1)), 1e-6);
    }

    // ---- C2 tobacco shredder ----

    @Test
    void c2ShredderCranksALeafIntoFourShreddedThroughSneakClicks() {
        // Tobacco shredder: a plain click opens its two-slot menu, and sneaking clicks turn the
        // crank until a leaf becomes shredded tobacco.
        BlockPos pos = set(2100, ModBlocks.TOBACCO_SHREDDER.get());
        ServerPlayer player = playerAt("c2", pos);
        assertEquals(InteractionResult.CONSUME, click(player, pos));
        TobaccoShredderMenu menu = (TobaccoShredderMenu) player.f_36096_;
        // With a 2-slot machine, hotbar slot 0 is menu slot 29; quick-moving the dried leaves from
        // there puts both into input slot 0.
        shiftIn(player, 2, 0, stack(ModItems.DRIED_TOBACCO_LEAF.get(), 2, 0.3F));
        assertStack(ModItems.DRIED_TOBACCO_LEAF.get(), 2, slot(player, 0));

        player.m_20260_(true);
        hold(player, new ItemStack(Items.f_42398_)); // a sneaking player with an item: the mod's handler cranks
        // Seven cranks give progress 7 out of 8, the block's CRANK_STAGE reads 3, and the output
        // stays empty until the eighth.
        for (int i = 0; i < 7; i++) click(player, pos);
        assertEquals(7, menu.getProgress());
        assertEquals(8, menu.getMaxProgress());
        assertEquals(3, level().m_8055_(pos).m_61143_(TobaccoShredderBlock.CRANK_STAGE));
        assertTrue(slot(player, 1).m_41619_());
        hold(player, ItemStack.f_41583_);
        // The eighth crank comes with an empty hand while still sneaking; it finishes the cycle,
        // turning one leaf into four shredded tobacco with the leaf's 0.3 quality, and returns
        // both progress and crank stage to 0.
        click(player, pos);
        assertStack(ModItems.SHREDDED_TOBACCO.get(), 4, slot(player, 1));
        assertEquals(0.3F, QualityHelper.getQuality(slot(player, 1)), 1e-6);
        assertStack(ModItems.DRIED_TOBACCO_LEAF.get(), 1, slot(player, 0));
        assertEquals(0, menu.getProgress());
        assertEquals(0, level().m_8055_(pos).m_61143_(TobaccoShredderBlock.CRANK_STAGE));
    }

    @Test
    void shredderResetsOnAWrongInputOrABlockedOutput() {
        // Shredder rules: progress builds only on a dried leaf and is dropped back to 0 once the
        // output can't take the next result.
        BlockPos pos = set(2110, ModBlocks.TOBACCO_SHREDDER.get());
        ServerPlayer player = playerAt("shredderRules", pos);
        click(player, pos);
        TobaccoShredderMenu menu = (TobaccoShredderMenu) player.f_36096_;
        player.m_20260_(true);
        // The block entity is used as a Container to set slots directly, without the menu's slot
        // rules.
        var shredder = (Container) level().m_7702_(pos);

        // Undried leaves are not a valid input, so two cranks leave progress at 0.
        shredder.m_6836_(0, new ItemStack(ModItems.TOBACCO_LEAF.get(), 4)); // not dried
        click(player, pos);
        click(player, pos);
        assertEquals(0, menu.getProgress());

        shredder.m_6836_(0, stack(ModItems.DRIED_TOBACCO_LEAF.get(), 4, 0.3F));
        // Three blocked outputs: shredded tobacco of another quality, an unrelated item, and 61 of
        // the same quality, where adding 4 would reach 65, one past 64.
        for (ItemStack blocked : List.of(stack(ModItems.SHREDDED_TOBACCO.get(), 4, 0.9F), new ItemStack(Items.f_42398_),
                stack(ModItems.SHREDDED_TOBACCO.get(), 61, 0.3F))) {
            // Each case starts from an empty output so the first crank can reach progress 1 before
            // the output is blocked.
            shredder.m_6836_(1, ItemStack.f_41583_);
            click(player, pos);
            shredder.m_6836_(1, blocked);
            assertEquals(1, menu.getProgress());
            // The crank after blocking resets progress to 0 instead of advancing it.
            click(player, pos);
            assertEquals(0, menu.getProgress());
        }
        // 60 plus the 4 made by one leaf is exactly 64, so eight cranks finish one leaf and fill
        // the output, dropping the input from 4 to 3.
        shredder.m_6836_(1, stack(ModItems.SHREDDED_TOBACCO.get(), 60, 0.3F)); // same quality with room: merges
        for (int i = 0; i < 8; i++) click(player, pos);
        assertStack(ModItems.SHREDDED_TOBACCO.get(), 64, shredder.m_8020_(1));
        assertStack(ModItems.DRIED_TOBACCO_LEAF.get(), 3, shredder.m_8020_(0));
    }

    // ---- C3 lab table ----

    @Test
    void c3LabTableFillsReactsAndBottlesTheSolution() {
        // Lab table: a four-slot menu that takes water into a tank, reacts a reagent with it into
        // solution, then bottles the solution into the output slot 3.
        BlockPos pos = set(2200, ModBlocks.LAB_TABLE.get());
        ServerPlayer player = playerAt("c3", pos);
        click(player, pos);
        LabTableMenu menu = (LabTableMenu) player.f_36096_;
        // Quick-moved from hotbar slot 0, the water bucket lands in menu slot 0 and sits there
        // until the next tick.
        shiftIn(player, 4, 0, new ItemStack(Items.f_42447_));
        assertStack(Items.f_42447_, 1, slot(player, 0));
        tick(1);
        // One tick empties it into the tank at level 3, leaves the emptied container in slot 0,
        // and the block's LEVEL mirrors the 3.
        assertEquals(3, menu.getWaterLevel());
        assertStack(Items.f_42446_, 1, slot(player, 0));
        assertEquals(3, level().m_8055_(pos).m_61143_(LabTableBlock.LEVEL));

        shiftIn(player, 4, 1, stack(ModItems.BLUE_CRYSTAL_SHARD.get(), 2, 0.9F));
        tick(100);
        // Halfway, 100 ticks into the reaction, the progress scaled to 22 reads 11, so a reaction
        // here lasts 200 ticks.
        assertEquals(11, menu.getScaledProgress(22));
        tick(100);
        // The finished reaction uses one water level, 3 to 2, and makes one solution level of type
        // 1.
        assertEquals(2, menu.getWaterLevel());
        assertEquals(1, menu.getSolutionLevel());
        assertEquals(1, menu.getSolutionType());
        BlockState state = level().m_8055_(pos);
        // While solution is held the block shows LEVEL 1 with HAS_SOLUTION set, matching the
        // solution level rather than the water's 2.
        assertEquals(1, state.m_61143_(LabTableBlock.LEVEL));
        assertTrue(state.m_61143_(LabTableBlock.HAS_SOLUTION));

        // Two glass bottles go to slot 2; one tick fills one with the solution, keeping the
        // shard's 0.9 quality.
        shiftIn(player, 4, 2, new ItemStack(Items.f_42590_, 2)); // glass bottles
        tick(1);
        assertStack(ModItems.BLUE_CRYSTAL_SOLUTION.get(), 1, slot(player, 3));
        assertEquals(0.9F, QualityHelper.getQuality(slot(player, 3)), 1e-6);
        assertEquals(0, menu.getSolutionLevel());
        assertEquals(0, menu.getSolutionType());
        // With the solution gone the block shows LEVEL 2, the remaining water, and HAS_SOLUTION is
        // cleared.
        assertEquals(2, level().m_8055_(pos).m_61143_(LabTableBlock.LEVEL));
        assertFalse(level().m_8055_(pos).m_61143_(LabTableBlock.HAS_SOLUTION));
        drop(player, 1, stack(ModItems.BLUE_CRYSTAL_SHARD.get(), 1, 0.5F));
        tick(200);
        // A second shard of quality 0.5 reacts into a new solution level, but the output still
        // holds the 0.9 bottle, so no bottle is filled and solution level stays 1.
        assertStack(ModItems.BLUE_CRYSTAL_SOLUTION.get(), 1, slot(player, 3)); // another quality waits for an empty output
        assertEquals(1, menu.getSolutionLevel());

        // Quick-moving slot 3 sends the finished bottle to the player's inventory and empties the
        // output.
        player.f_36096_.m_150399_(3, 0, ClickType.QUICK_MOVE, player); // output to the player
        assertEquals(1, count(player, ModItems.BLUE_CRYSTAL_SOLUTION.get()));
        assertTrue(slot(player, 3).m_41619_());
    }

    @Test
    void labTableMakesLsdOnPaperAndFlavouredJijaAndPurifies() {
        // Lysergic acid is poured as solution type 3, one level per bottle, and soaks onto paper
        // as blotters; nicotine, glycerin and a flavoring make flavored jija; coal raises a
        // solution's quality.
        BlockPos pos = set(2210, ModBlocks.LAB_TABLE.get());
        ServerPlayer player = playerAt("lsd", pos);
        click(player, pos);
        LabTableMenu menu = (LabTableMenu) player.f_36096_;
        drop(player, 0, new ItemStack(ModItems.LYSERGIC_ACID.get(), 2));
        // Two ticks pour both acids, giving solution level 2 and type 3; the bottle freed by the
        // first could not go back into slot 0, which still held the second acid, so it was dropped
        // beside the table.
        tick(2);
        assertEquals(2, menu.getSolutionLevel());
        assertEquals(3, menu.getSolutionType());
        assertStack(Items.f_42590_, 1, slot(player, 0));
        assertEquals(1, dropsAt(pos).size()); // the first bottle back could not go into the still full slot
        drop(player, 2, new ItemStack(Items.f_42516_, 3));
        // Over 400 ticks two of the three papers in slot 2 become blotters, using up both solution
        // levels, and the type returns to 0.
        tick(400);
        assertStack(ModItems.LSD_BLOTTER.get(), 2, slot(player, 3));
        assertStack(Items.f_42516_, 1, slot(player, 2));
        assertEquals(0, menu.getSolutionType());

        // A second table two blocks east; clicking it opens its own menu, so slot numbers now
        // refer to this table.
        BlockPos vape = set(2212, ModBlocks.LAB_TABLE.get());
        click(player, vape);
        drop(player, 0, new ItemStack(ModItems.NICOTINE.get()));
        tick(1);
        drop(player, 1, new ItemStack(ModItems.GLYCERIN.get()));
        drop(player, 2, new ItemStack(ModItems.APPLE_FLAVORING.get()));
        tick(1);
        // Nicotine in the tank, glycerin in slot 1 and apple flavoring in slot 2 give one jija
        // whose tag stores the flavor as "apple"; the glycerin is used up.
        assertStack(ModItems.JIJA.get(), 1, slot(player, 3));
        assertEquals("apple", slot(player, 3).m_41783_().m_128461_("flavor"));
        assertTrue(slot(player, 1).m_41619_());
        assertStack(Items.f_42590_, 1, dropsAt(vape).get(0).m_32055_()); // the glycerin path pops a bottle

        BlockPos pure = set(2214, ModBlocks.LAB_TABLE.get());
        click(player, pure);
        LabTableMenu table = (LabTableMenu) player.f_36096_;
        // A third table with water and a 0.6 quality shard; 201 ticks let the shard's 200-tick
        // reaction finish.
        drop(player, 0, new ItemStack(Items.f_42447_));
        drop(player, 1, stack(ModItems.BLUE_CRYSTAL_SHARD.get(), 1, 0.6F));
        tick(201);
        // Worked value: the first coal reacts into a second level of the same solution at 0.65,
        // which averages with 0.6 to 0.625; the second coal adds 0.18, giving 0.805, kept at most
        // 1.0.
        drop(player, 1, new ItemStack(Items.f_42413_, 2)); // coal purifies: one reacts, the next adds 0.18
        tick(200);
        assertEquals(2, table.getSolutionLevel());
        assertEquals(1, table.getSolutionType());
        assertTrue(slot(player, 1).m_41619_());
        drop(player, 2, new ItemStack(Items.f_42590_));
        tick(1);
        // The bottled solution carries that combined quality, min(1.0, (0.6 + 0.65) / 2 + 0.18) =
        // 0.805.
        assertEquals(Math.min(1.0F, (0.6F + 0.65F) / 2 + 0.18F), QualityHelper.getQuality(slot(player, 3)), 1e-6);
    }

    @Test
    void labTableRefusesWaterAtThreeAndAnotherSolutionAndResetsAnInterruptedReaction() {
        // Lab table limits: the tank holds at most 3 water levels, a bucket needs it empty,
        // removing a reagent resets its reaction, and a different solution can't be poured into
        // one already held.
        BlockPos pos = set(2230, ModBlocks.LAB_TABLE.get());
        ServerPlayer player = playerAt("labRules", pos);
        click(player, pos);
        LabTableMenu menu = (LabTableMenu) player.f_36096_;
        // A water bottle adds a single level and gives back a glass bottle in slot 0, which the
        // quick-move below clears.
        drop(player, 0, waterBottle());
        tick(1);
        assertEquals(1, menu.getWaterLevel());
        assertEquals(1, level().m_8055_(pos).m_61143_(LabTableBlock.LEVEL));
        assertStack(Items.f_42590_, 1, slot(player, 0));
        player.f_36096_.m_150399_(0, 0, ClickType.QUICK_MOVE, player);
        drop(player, 0, new ItemStack(Items.f_42447_)); // a bucket needs an empty tank
        // At water level 1 the bucket stays in slot 0 and the tank stays at 1.
        tick(1);
        assertEquals(1, menu.getWaterLevel());
        player.f_36096_.m_150399_(0, 0, ClickType.QUICK_MOVE, player);
        // Three more bottles: the first two bring the tank from 1 to 3; the third is left in slot
        // 0 since the loop skips clearing the slot on its last pass.
        for (int i = 0; i < 3; i++) {
            drop(player, 0, waterBottle());
            tick(1);
            if (i < 2) player.f_36096_.m_150399_(0, 0, ClickType.QUICK_MOVE, player);
        }
        assertEquals(3, menu.getWaterLevel());
        assertTrue(slot(player, 0).m_150930_(Items.f_42589_)); // refused at 3

        drop(player, 1, new ItemStack(ModItems.ERGOT.get()));
        // Ergot reacts at one progress per tick, reaching 150.
        tick(150);
        assertEquals(150, menu.getProgress());
        // Taking the ergot out before the reaction finishes sets progress back to 0 on the next
        // tick.
        player.f_36096_.m_150399_(1, 0, ClickType.QUICK_MOVE, player);
        tick(1);
        assertEquals(0, menu.getProgress());
        drop(player, 1, new ItemStack(Items.f_42398_)); // no recipe
        // An item with no recipe never starts progress.
        tick(5);
        assertEquals(0, menu.getProgress());

        BlockPos other = set(2235, ModBlocks.LAB_TABLE.get());
        click(player, other);
        LabTableMenu tank = (LabTableMenu) player.f_36096_;
        // Pouring a bottled 0.5 solution fills this fresh table's tank to solution level 1, type
        // 1.
        drop(player, 0, stack(ModItems.BLUE_CRYSTAL_SOLUTION.get(), 1, 0.5F));
        tick(1);
        player.f_36096_.m_150399_(0, 0, ClickType.QUICK_MOVE, player);
        drop(player, 0, new ItemStack(ModItems.COCA_TEA.get()));
        // Coca tea would be another kind of solution, so it is refused and stays in slot 0,
        // leaving level and type unchanged.
        tick(3);
        assertEquals(1, tank.getSolutionLevel());
        assertEquals(1, tank.getSolutionType());
        assertStack(ModItems.COCA_TEA.get(), 1, slot(player, 0));
    }

    // ---- C4 fermentation barrel ----

    @Test
    void c4BarrelFermentsHopsIntoBeerIn1200Ticks() {
        // Fermentation barrel: input, yeast and water together ferment into a product in slot 3
        // over 1200 ticks.
        BlockPos pos = set(2300, ModBlocks.FERMENTATION_BARREL.get());
        ServerPlayer player = playerAt("c4", pos);
        click(player, pos);
        FermentationBarrelMenu menu = (FermentationBarrelMenu) player.f_36096_;
        shiftIn(player, 4, 0, new ItemStack(ModItems.HOPS.get(), 2));
        shiftIn(player, 4, 1, new ItemStack(ModItems.YEAST.get(), 2));
        // The bucket in slot 2 fills the water to 3 on the first tick, and fermentation counts
        // from that same tick.
        shiftIn(player, 4, 2, new ItemStack(Items.f_42447_));
        // At 1199 of 1200 the output is still empty and no water has been used.
        tick(1199);
        assertEquals(1199, menu.getProgress());
        assertEquals(1200, menu.getMaxProgress());
        assertEquals(3, menu.getWaterLevel());
        assertTrue(slot(player, 3).m_41619_());
        // The 1200th tick makes one beer and uses one hops, one yeast and one water level, 3 to 2.
        tick(1);
        assertStack(ModItems.BEER.get(), 1, slot(player, 3));
        assertStack(ModItems.HOPS.get(), 1, slot(player, 0));
        assertStack(ModItems.YEAST.get(), 1, slot(player, 1));
        assertStack(Items.f_42446_, 1, slot(player, 2));
        assertEquals(2, menu.getWaterLevel());
    }

    @Test
    void barrelWaitsWithoutYeastOrWaterAndWithAFullOrDifferentOutput() {
        // Barrel rules: no progress without water or yeast, and none while the output holds
        // another item or a full stack; the output slot refuses player items.
        BlockPos pos = set(2310, ModBlocks.FERMENTATION_BARREL.get());
        ServerPlayer player = playerAt("barrelRules", pos);
        click(player, pos);
        FermentationBarrelMenu menu = (FermentationBarrelMenu) player.f_36096_;
        drop(player, 0, new ItemStack(Items.f_42405_, 8)); // wheat
        drop(player, 1, new ItemStack(ModItems.YEAST.get(), 8));
        tick(5);
        assertEquals(0, menu.getProgress()); // no water
        drop(player, 2, waterBottle());
        tick(5);
        assertEquals(1, menu.getWaterLevel());
        // The bottle is poured and counted on the same tick, so five ticks give water 1 and
        // progress 5.
        assertEquals(5, menu.getProgress()); // water poured in this tick already drives it
        // Quick-moving the yeast out resets progress to 0 on the next tick.
        player.f_36096_.m_150399_(1, 0, ClickType.QUICK_MOVE, player);
        tick(1);
        assertEquals(0, menu.getProgress()); // yeast taken out: reset
        drop(player, 1, new ItemStack(ModItems.YEAST.get(), 8));
        // Dropping beer on the output slot is refused, so the slot stays empty.
        drop(player, 3, new ItemStack(ModItems.BEER.get())); // the output refuses the player's items
        assertTrue(slot(player, 3).m_41619_());
        var barrel = (Container) level().m_7702_(pos);
        // Set directly on the container: wheat ferments into mash, so beer in the output blocks it
        // and progress stays 0.
        barrel.m_6836_(3, new ItemStack(ModItems.BEER.get()));
        tick(5);
        assertEquals(0, menu.getProgress());
        // 16 mash is a full stack, so the output can take no more.
        barrel.m_6836_(3, new ItemStack(ModItems.MASH.get(), 16)); // mash stacks to 16
        tick(5);
        assertEquals(0, menu.getProgress());
        // With 15 there is room for one; 1200 ticks make the 16th and use the last water level.
        barrel.m_6836_(3, new ItemStack(ModItems.MASH.get(), 15));
        tick(1200);
        assertStack(ModItems.MASH.get(), 16, barrel.m_8020_(3));
        assertEquals(0, menu.getWaterLevel());
        tick(5);
        // With water at 0 the barrel stops, so progress stays 0.
        assertEquals(0, menu.getProgress());
    }

    // ---- C5 distiller ----

    @Test
    void c5DistillerBurnsCoalAndDistilsMashIntoMoonshine() {
        // Distiller: burns fuel from slot 1 to distil mash from slot 0 into slot 2, one product
        // per 400 ticks while lit.
        BlockPos pos = set(2400, ModBlocks.DISTILLER.get());
        ServerPlayer player = playerAt("c5", pos);
        click(player, pos);
        DistillerMenu menu = (DistillerMenu) player.f_36096_;
        // Quick-move routes mash into slot 0 and coal into the fuel slot 1 of this three-slot
        // menu.
        shiftIn(player, 3, 0, new ItemStack(ModItems.MASH.get(), 2));
        shiftIn(player, 3, 1, new ItemStack(Items.f_42413_, 3));
        assertStack(ModItems.MASH.get(), 2, slot(player, 0));
        assertStack(Items.f_42413_, 3, slot(player, 1));
        BlockEntity distiller = level().m_7702_(pos);
        // The first tick lights the distiller with one coal, giving 1600 ticks of burn time, and
        // counts one tick of progress.
        tick(1);
        // Setting LIT swaps only the block state, so the block entity and its contents stay the
        // same object.
        assertSame(distiller, level().m_7702_(pos)); // lighting up changes only the state
        assertStack(Items.f_42413_, 2, slot(player, 1));
        assertTrue(level().m_8055_(pos).m_61143_(DistillerBlock.LIT));
        assertTrue(menu.isLit());
        assertEquals(1600, menu.getLitTime());
        assertEquals(1600, menu.getMaxLitTime());
        assertEquals(1, menu.getProgress());
        // 399 more ticks reach progress 400, making one moonshine from one mash, and burn time
        // falls from 1600 to 1201.
        tick(399);
        assertStack(ModItems.MOONSHINE.get(), 1, slot(player, 2));
        assertStack(ModItems.MASH.get(), 1, slot(player, 0));
        assertEquals(400, menu.getMaxProgress());
        assertEquals(1201, menu.getLitTime());

        // Breaking the block removes its entity and drops the mash, coal, moonshine and the
        // distiller item around it.
        player.f_8941_.m_9280_(pos); // breaking it spills the contents
        assertTrue(distiller.m_58901_());
        assertEquals(null, level().m_7702_(pos));
        List<ItemStack> spilled = dropsAt(pos).stream().map(ItemEntity::m_32055_).toList();
        for (Item item : List.of(ModItems.MASH.get(), Items.f_42413_, ModItems.MOONSHINE.get(), ModBlocks.DISTILLER.get().m_5456_())) {
            assertTrue(spilled.stream().anyMatch(s -> s.m_150930_(item)), item::toString);
        }
    }

    @Test
    void distillerKeepsItsFuelWithNoInputAndGoesUnlitWhenItBurnsOut() {
        // Distiller rules: fuel is burned only while there is valid mash, and burning out before a
        // batch ends drops progress to 0 and clears LIT.
        BlockPos pos = set(2410, ModBlocks.DISTILLER.get());
        ServerPlayer player = playerAt("distillerRules", pos);
        click(player, pos);
        DistillerMenu menu = (DistillerMenu) player.f_36096_;
        // Two sticks with wheat, which isn't mash: three ticks leave both sticks and the distiller
        // unlit.
        drop(player, 1, new ItemStack(Items.f_42398_, 2)); // sticks burn 100 ticks
        drop(player, 0, new ItemStack(Items.f_42405_)); // wheat is no mash
        tick(3);
        assertStack(Items.f_42398_, 2, slot(player, 1));
        assertFalse(menu.isLit());
        player.f_36096_.m_150399_(0, 0, ClickType.QUICK_MOVE, player);
        drop(player, 0, new ItemStack(ModItems.POTATO_MASH.get()));
        // Potato mash makes it burn one stick, lit for 100 ticks.
        tick(100);
        assertStack(Items.f_42398_, 1, slot(player, 1));
        assertTrue(level().m_8055_(pos).m_61143_(DistillerBlock.LIT));
        // On the 101st tick the first stick runs out and the second lights, with burn time back at
        // 100 and progress still counting at 101.
        tick(1); // out, and relit from the next stick on the same tick
        assertTrue(slot(player, 1).m_41619_());
        assertEquals(100, menu.getLitTime());
        assertEquals(101, menu.getProgress());
        // After 100 more ticks the fuel is gone at progress 201 of 400, so progress resets, LIT
        // clears, and the mash stays with nothing made.
        tick(100);
        assertFalse(level().m_8055_(pos).m_61143_(DistillerBlock.LIT));
        assertEquals(0, menu.getProgress());
        assertStack(ModItems.POTATO_MASH.get(), 1, slot(player, 0));
        assertTrue(slot(player, 2).m_41619_());
    }

    // ---- C6 bottle rack ----

    @Test
    void c6RackHoldsDrinksLargeOnesTakingTwoPlacesAndGivesTheLastBack() {
        // Bottle rack: two racks side by side link up, the rack takes drinks into six places where
        // large ones block a neighbouring place, and an empty-hand click returns the last drink.
        BlockPos pos = new BlockPos(2500, 64, 0);
        BlockPos right = pos.m_122029_();
        ServerPlayer player = playerAt("c6", pos);
        for (BlockPos at : List.of(pos, right)) { // placed by the player, facing back at them (south)
            level().m_7731_(at.m_7495_(), Blocks.f_50069_.m_49966_(), 3);
            hold(player, new ItemStack(ModBlocks.BOTTLE_RACK.get().m_5456_()));
            // Clicking the stone's top face with the rack item places a rack at pos, then at the
            // position beside it.
            click(player, at.m_7495_());
        }
        // The left rack shows WEST and the right one EAST, each marking the side its neighbour is
        // on.
        assertTrue(level().m_8055_(pos).m_61143_(BottleRackBlock.WEST)); // its left, seen facing south
        assertTrue(level().m_8055_(right).m_61143_(BottleRackBlock.EAST));
        var items = ((BottleRackBlockEntity) level().m_7702_(pos)).getItems();
        Item[] drinks = {ModItems.BEER.get(), ModItems.RUM.get(), ModItems.WINE.get(), ModItems.VODKA.get(), ModItems.SAKE.get()};
        // The drinks land in 0, 2, 3, 4 and 5: beer in slot 0 leaves slot 1 unused.
        int[] slots = {0, 2, 3, 4, 5};
        for (int i = 0; i < drinks.length; i++) {
            ItemStack held = new ItemStack(drinks[i]);
            hold(player, held);
            click(player, pos);
            assertTrue(held.m_41619_());
            assertStack(drinks[i], 1, items.get(slots[i]));
        }
        hold(player, ItemStack.f_41583_);
        // The empty hand takes back the drink in the highest used place, the sake in 5.
        click(player, pos);
        assertEquals(1, count(player, ModItems.SAKE.get()));
        assertTrue(items.get(5).m_41619_());
        // Breaking the right rack clears WEST on the left one but keeps its block entity and item
        // list the same object.
        player.f_8941_.m_9280_(right);
        assertFalse(level().m_8055_(pos).m_61143_(BottleRackBlock.WEST));
        assertSame(items, ((BottleRackBlockEntity) level().m_7702_(pos)).getItems());

        player.f_8941_.m_9280_(pos);
        // The search box reaches the right rack's old position, so both rack items are counted
        // along with the four remaining bottles.
        List<ItemStack> drops = dropsAt(pos).stream().map(ItemEntity::m_32055_).toList();
        assertEquals(4, drops.stream().filter(BottleRackBlock::isBottle).count());
        assertEquals(2, drops.stream().filter(s -> s.m_150930_(ModBlocks.BOTTLE_RACK.get().m_5456_())).count()); // both racks
    }

    @Test
    void largeBottlesBlockTheirNeighbourPlaceAndAFullRackRefuses() {
        // Four large drinks fill places 0, 2, 3 and 5 and leave 1 and 4 empty, and the rack then
        // refuses another large drink, a small one and a non-drink.
        BlockPos pos = set(2510, ModBlocks.BOTTLE_RACK.get());
        ServerPlayer player = playerAt("rackRules", pos);
        var items = ((BottleRackBlockEntity) level().m_7702_(pos)).getItems();
        for (Item large : List.of(ModItems.MEAD.get(), ModItems.BEER.get(), ModItems.RUM.get(), ModItems.MEAD.get())) {
            hold(player, new ItemStack(large));
            click(player, pos);
        }
        ItemStack fifth = new ItemStack(ModItems.RUM.get());
        hold(player, fifth);
        click(player, pos);
        assertEquals(1, fifth.m_41613_());
        ItemStack small = new ItemStack(ModItems.CIDER.get());
        hold(player, small);
        click(player, pos);
        // Even a small drink can't use places 1 and 4, so the held cider stays at 1.
        assertEquals(1, small.m_41613_()); // slots 1 and 4 are taken by the large bottles
        assertTrue(items.get(1).m_41619_() && items.get(4).m_41619_());
        ItemStack notADrink = new ItemStack(Items.f_42590_);
        hold(player, notADrink);
        click(player, pos);
        assertEquals(1, notADrink.m_41613_());
    }

    // ---- C7 placed bottle ----

    @Test
    void c7ADrinkSetDownIsPickedBackUpOrDroppedWhenBroken() {
        // Placed bottle: a drink clicked on the ground becomes a block, turned toward the player,
        // that comes back on click or drops on breaking.
        BlockPos ground = new BlockPos(2600, 63, 0);
        level().m_7731_(ground, Blocks.f_50069_.m_49966_(), 3);
        BlockPos pos = ground.m_7494_();
        ServerPlayer player = playerAt("c7", pos);
        ItemStack wine = new ItemStack(ModItems.WINE.get());
        hold(player, wine);
        // The player stands south of the spot, so the placed wine faces SOUTH, toward them, and
        // the held stack is used up.
        assertEquals(InteractionResult.CONSUME, click(player, ground));
        BlockState placed = level().m_8055_(pos);
        assertTrue(placed.m_60713_(ModBlocks.WINE_PLACED.get()));
        assertEquals(Direction.SOUTH, placed.m_61143_(PlacedBottleBlock.FACING));
        assertTrue(wine.m_41619_());

        // The hand holds the now-empty wine stack; clicking the placed bottle returns the wine to
        // the inventory and drops nothing.
        click(player, pos);
        assertTrue(level().m_8055_(pos).m_60795_());
        assertEquals(1, count(player, ModItems.WINE.get()));
        assertEquals(0, dropsAt(pos).size());

        hold(player, new ItemStack(ModItems.WHISKEY.get()));
        click(player, ground);
        // Breaking the placed whiskey instead drops exactly one whiskey item.
        player.f_8941_.m_9280_(pos);
        List<ItemEntity> drops = dropsAt(pos);
        assertEquals(1, drops.size());
        assertStack(ModItems.WHISKEY.get(), 1, drops.get(0).m_32055_());
    }

    // ---- C8 placed smoking items ----

    @Test
    void c8CigarettesPileUpToFourAndComeBackOneByOne() {
        // Placed smoking items: a pile holds up to four, clicks with the same item add to it or
        // take one back at four, and clicks with another item take one back.
        BlockPos ground = new BlockPos(2700, 63, 0);
        level().m_7731_(ground, Blocks.f_50069_.m_49966_(), 3);
        BlockPos pos = ground.m_7494_();
        ServerPlayer player = playerAt("c8", pos);
        ItemStack cigarettes = new ItemStack(ModItems.CIGARETTE.get(), 5);
        hold(player, cigarettes);
        click(player, ground);
        // The first click places a pile of one on the ground and three more bring COUNT to 4,
        // leaving one of five in hand.
        for (int i = 0; i < 3; i++) click(player, pos);
        assertEquals(4, level().m_8055_(pos).m_61143_(PlacedSmokingBlock.COUNT));
        assertEquals(1, cigarettes.m_41613_());
        // At four the click returns one: COUNT 3, and the player holds two counting the one still
        // in hand.
        click(player, pos); // the pile stops at 4: this click takes one back
        assertEquals(3, level().m_8055_(pos).m_61143_(PlacedSmokingBlock.COUNT));
        assertEquals(2, count(player, ModItems.CIGARETTE.get()));

        // Breaking drops one entity with all three cigarettes.
        player.f_8941_.m_9280_(pos);
        List<ItemEntity> drops = dropsAt(pos);
        assertEquals(1, drops.size());
        assertStack(ModItems.CIGARETTE.get(), 3, drops.get(0).m_32055_());

        hold(player, new ItemStack(ModItems.JOINT.get(), 2));
        click(player, ground);
        click(player, pos);
        // A pile of two joints; clicking with a stick takes one back, leaving COUNT 1.
        hold(player, new ItemStack(Items.f_42398_)); // another item in the hand: clicks take one back
        click(player, pos);
        assertEquals(1, level().m_8055_(pos).m_61143_(PlacedSmokingBlock.COUNT));
        // Taking the last one leaves air, and the player has both joints again without any drop.
        click(player, pos); // the last one removes the block
        assertTrue(level().m_8055_(pos).m_60795_());
        assertEquals(2, count(player, ModItems.JOINT.get()));
        assertEquals(0, dropsAt(pos).size());
    }

    @Test
    void onlyAnEmptyPackIsSetDownAndItComesBackWhole() {
        // A cigarette pack is put down only when empty; clicking it again gives the whole pack
        // back.
        BlockPos ground = new BlockPos(2710, 63, 0);
        level().m_7731_(ground, Blocks.f_50069_.m_49966_(), 3);
        BlockPos pos = ground.m_7494_();
        ServerPlayer player = playerAt("pack", pos);
        ItemStack full = new ItemStack(ModItems.CIGARETTE_PACK.get());
        ListTag list = new ListTag();
        // A pack carrying a list with one saved cigarette under "items"; with that list the
        // placing click gives FAIL and leaves the spot as air.
        list.add(new ItemStack(ModItems.CIGARETTE.get()).m_41739_(new CompoundTag()));
        full.m_41784_().m_128365_("items", list);
        hold(player, full);
        assertEquals(InteractionResult.FAIL, click(player, ground));
        assertTrue(level().m_8055_(pos).m_60795_());
        hold(player, new ItemStack(ModItems.CIGARETTE_PACK.get()));
        click(player, ground);
        assertTrue(level().m_8055_(pos).m_60713_(ModBlocks.CIGARETTE_PACK_PLACED.get()));
        // The hand holds the empty stack left after placing; clicking takes the pack back and
        // removes the block.
        click(player, pos); // a held pack at COUNT 1 of 1 takes it back
        assertTrue(level().m_8055_(pos).m_60795_());
        assertEquals(1, count(player, ModItems.CIGARETTE_PACK.get()));
    }

    // ---- C9 menus ----

    @Test
    void c9MenusRouteShiftClicksAndRefuseTheirOutputs() {
        // Menu layout: each menu is its machine slots plus 36 player slots, shift-clicks go to the
        // right machine slot or between inventory sections, and outputs refuse items.
        ServerPlayer player = playerAt("c9", new BlockPos(2800, 64, 0));
        BlockPos shredder = set(2800, ModBlocks.TOBACCO_SHREDDER.get());
        BlockPos lab = set(2801, ModBlocks.LAB_TABLE.get());
        BlockPos barrel = set(2802, ModBlocks.FERMENTATION_BARREL.get());
        BlockPos still = set(2803, ModBlocks.DISTILLER.get());

        click(player, shredder);
        // 38 slots: 2 shredder slots plus 36 player slots.
        assertEquals(38, player.f_36096_.f_38839_.size());
        // A stick is no shredder input, so quick-moving it from the hotbar puts it in the main
        // inventory, menu slot 2 being that section's first slot.
        shiftIn(player, 2, 3, new ItemStack(Items.f_42398_, 5)); // hotbar to main inventory
        assertStack(Items.f_42398_, 5, slot(player, 2));

        click(player, lab);
        assertEquals(40, player.f_36096_.f_38839_.size());
        shiftIn(player, 4, 0, new ItemStack(ModItems.COCA_LEAF.get(), 3));
        shiftIn(player, 4, 1, new ItemStack(Items.f_42399_, 2));
        assertStack(ModItems.COCA_LEAF.get(), 3, slot(player, 1));
        assertStack(Items.f_42399_, 2, slot(player, 2));
        // The lab table's output slot 3 refuses items placed by the player.
        assertFalse(player.f_36096_.m_38853_(3).m_5857_(new ItemStack(Items.f_42399_)));

        click(player, barrel);
        assertEquals(40, player.f_36096_.f_38839_.size());
        shiftIn(player, 4, 0, new ItemStack(Items.f_42410_, 3));
        // The water bottle is routed to the water slot 2, the input item to slot 0 and yeast to
        // slot 1.
        shiftIn(player, 4, 1, waterBottle());
        shiftIn(player, 4, 2, new ItemStack(ModItems.YEAST.get()));
        assertStack(Items.f_42410_, 3, slot(player, 0));
        assertStack(ModItems.YEAST.get(), 1, slot(player, 1));
        assertTrue(slot(player, 2).m_150930_(Items.f_42589_));

        click(player, still);
        assertEquals(39, player.f_36096_.f_38839_.size());
        // 64 coal fill the fuel slot 1; the next 10 have nowhere to go and stay in hotbar slot 1,
        // menu slot 31.
        shiftIn(player, 3, 0, new ItemStack(Items.f_42413_, 64));
        shiftIn(player, 3, 1, new ItemStack(Items.f_42413_, 10));
        assertStack(Items.f_42413_, 64, slot(player, 1));
        assertStack(Items.f_42413_, 10, slot(player, 3 + 27 + 1)); // the fuel slot is full: stays
        // The fuel slot refuses an item that isn't fuel.
        assertFalse(player.f_36096_.m_38853_(1).m_5857_(new ItemStack(Items.f_42405_)));
        assertTrue(player.f_36096_.m_6875_(player));
        // Twenty blocks away from the distiller the menu is no longer valid; the next tick closes
        // it, so the open menu is the player's own inventory menu again.
        player.m_6021_(2803.5, 64, 20.5); // walking away closes it on the next tick
        assertFalse(player.f_36096_.m_6875_(player));
        tick(1);
        assertSame(player.f_36095_, player.f_36096_);
    }

    // ---- C10 save and load ----

    @Test
    void c10MachinesKeepContentsAndProgressThroughSaveAndLoad() {
        // Save and load: six machines are set working, saved to a tag and rebuilt from it mid-run,
        // and must finish as if never reloaded.
        BlockPos barrel = set(2900, ModBlocks.FERMENTATION_BARREL.get());
        ServerPlayer player = playerAt("c10", barrel);
        click(player, barrel);
        drop(player, 0, new ItemStack(Items.f_42780_, 2)); // sweet berries
        drop(player, 1, new ItemStack(ModItems.YEAST.get(), 2));
        drop(player, 2, new ItemStack(Items.f_42447_));
        BlockPos lab = set(2901, ModBlocks.LAB_TABLE.get());
        click(player, lab);
        drop(player, 0, new ItemStack(Items.f_42447_));
        drop(player, 1, stack(ModItems.BLUE_CRYSTAL_SHARD.get(), 1, 0.9F));
        BlockPos still = set(2902, ModBlocks.DISTILLER.get());
        click(player, still);
        drop(player, 0, new ItemStack(ModItems.CACTUS_MASH.get()));
        drop(player, 1, new ItemStack(Items.f_42413_, 2));
        BlockPos shredder = set(2903, ModBlocks.TOBACCO_SHREDDER.get());
        click(player, shredder);
        drop(player, 0, new ItemStack(ModItems.DRIED_TOBACCO_LEAF.get()));
        // Three sneaking clicks crank the shredder to 3 of 8, so its progress stays part-way
        // through the save.
        player.m_20260_(true);
        for (int i = 0; i < 3; i++) click(player, shredder);
        player.m_20260_(false);
        BlockPos shelf = set(2904, ModBlocks.DRYING_SHELF.get());
        hold(player, new ItemStack(ModItems.COCA_LEAF.get()));
        click(player, shelf);
        BlockPos rack = set(2905, ModBlocks.BOTTLE_RACK.get());
        hold(player, new ItemStack(ModItems.MEAD.get()));
        click(player, rack);
        // 300 ticks leave every machine mid-task: the barrel at 300 of 1200, the distiller short
        // of 400, the shelf short of 600.
        tick(300);

        for (BlockPos pos : List.of(barrel, lab, still, shredder, shelf, rack)) { // saved, then loaded back in place
            BlockEntity before = level().m_7702_(pos);
            // Each entity is written to a tag, a new entity is built from that tag for the same
            // position and state, and it must write back the identical tag before it replaces the
            // old one in the level.
            CompoundTag saved = before.m_187480_();
            BlockEntity loaded = BlockEntity.m_155241_(pos, level().m_8055_(pos), saved);
            assertNotSame(before, loaded);
            assertEquals(saved, loaded.m_187480_());
            level().m_151523_(loaded);
        }
        // Progress values under these keys survive the reload: 300 for the barrel and 3 for the
        // shredder.
        assertEquals(300, level().m_7702_(barrel).m_187480_().m_128451_("FermentationProgress"));
        assertEquals(3, level().m_7702_(shredder).m_187480_().m_128451_("ShredderProgress"));
        // 900 more ticks take the barrel to 1200 and finish the distiller and shelf, so each
        // product comes from a reloaded entity.
        tick(900);
        var loadedBarrel = (Container) level().m_7702_(barrel);
        assertStack(ModItems.WINE.get(), 1, loadedBarrel.m_8020_(3));
        assertStack(ModItems.TEQUILA.get(), 1, ((Container) level().m_7702_(still)).m_8020_(2));
        assertStack(ModItems.DRIED_COCA_LEAF.get(), 1, ((DryingShelfBlockEntity) level().m_7702_(shelf)).getItems().get(0));
        assertStack(ModItems.MEAD.get(), 1, ((BottleRackBlockEntity) level().m_7702_(rack)).getItems().get(0));
    }

    // ---- C11 broken blocks drop themselves ----

    @Test
    void c11BlueCrystalOreDropsItselfOnlyToAPickaxe() {
        // Blue crystal ore: broken by hand it drops nothing; broken with a pickaxe it drops
        // itself.
        BlockPos pos = set(2950, ModBlocks.BLUE_CRYSTAL_ORE.get());
        ServerPlayer player = playerAt("c11", pos);
        player.f_8941_.m_9280_(pos); // by hand
        assertTrue(level().m_8055_(pos).m_60795_());
        assertEquals(0, dropsAt(pos).size());

        set(2950, ModBlocks.BLUE_CRYSTAL_ORE.get());
        // With the iron pickaxe in hand the same break drops one ore block item.
        hold(player, new ItemStack(Items.f_42385_)); // iron pickaxe
        player.f_8941_.m_9280_(pos);
        List<ItemEntity> drops = dropsAt(pos);
        assertEquals(1, drops.size());
        assertStack(ModBlocks.BLUE_CRYSTAL_ORE.get().m_5456_(), 1, drops.get(0).m_32055_());
    }
}

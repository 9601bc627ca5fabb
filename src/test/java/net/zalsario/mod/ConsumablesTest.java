/*
 * Drives the mod's consumable items through a booted game and asserts the effects, stack counts,
 * tags, particles and action-bar messages each use leaves behind. Most tests get their own player
 * from player(), which spaces players along x with a static counter. The client-sync test instead
 * uses GameBoot's shared player and clears its cursor when done. The helpers build on each other:
 * use() issues one right click, hold() follows it with as many ticks as the player then reports,
 * and light() and smokeAll() build on hold(). The other helpers read the results back, and the
 * room and badge tests remove the blocks and entities they add.
 */
package net.zalsario.mod;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.InteractionHand.OFF_HAND;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.zalsario.mod.init.ModEffects;
import net.zalsario.mod.init.ModEntities;
import net.zalsario.mod.init.ModItems;
import net.zalsario.mod.init.ModParticles;
import net.zalsario.mod.network.ClickMouthSlotPacket;
import net.zalsario.mod.network.PacketHandler;
import net.zalsario.mod.network.SyncMouthItemPacket;
import net.zalsario.mod.util.MouthItemHelper;
import net.zalsario.mod.util.QualityHelper;
import org.junit.jupiter.api.Test;

/** D1-D8, D10-D12: smoking, the mouth slot, the pack, drinks, foods, injectors, vapes, effects, badge and baton, Quality. */
class ConsumablesTest {
    /**
     * Shared by every test and never reset, so each call to player() moves the next player 3
     * blocks further along x: the first stands at x 3000.5, the second at 3003.5.
     */
    private static int placed;

    /** A fresh player standing in the open, in this class's x range (3000-3999). */
    static ServerPlayer player(String name) {
        ServerPlayer p = GameBoot.newPlayer(name);
        // Height 64 matters below: the mouth-slot test places a block at y 63 under the feet, and
        // mobs are spawned at y 64 beside the player.
        p.m_6034_(3000.5 + 3 * placed++, 64, 0.5);
        return p;
    }

    /** The player's right click with the item in that hand. */
    static InteractionResult use(ServerPlayer p, InteractionHand hand) {
        // The stack is read from the hand at call time, so whatever was put into that hand just
        // before is what gets used.
        return p.f_8941_.m_6261_(p, p.m_9236_(), p.m_21120_(hand), hand);
    }

    static void tick(Player p, int ticks) {
        // A count of zero or less runs no ticks.
        for (int i = 0; i < ticks; i++) p.m_8119_();
    }

    /** Right click with the main hand and hold until the use is over. */
    static InteractionResult hold(ServerPlayer p) {
        InteractionResult result = use(p, MAIN_HAND);
        // The tick count is read only after use() returns, so it reflects the use that call just
        // started; the returned value is the click's result, not anything that happens while held.
        tick(p, p.m_21212_());
        return result;
    }

    static ItemStack stack(Supplier<Item> item, int count) {
        // Taking a supplier lets callers pass ModItems registry objects and method references
        // alike.
        return new ItemStack(item.get(), count);
    }

    static ItemStack lit(Supplier<Item> item, int count) {
        ItemStack s = stack(item, count);
        // Only the "lit" flag is written, not "puffs", which the refusal test relies on when it
        // checks that a released use leaves no "puffs" key.
        s.m_41784_().m_128379_("lit", true);
        return s;
    }

    static int duration(LivingEntity e, Supplier<MobEffect> effect) {
        MobEffectInstance i = e.m_21124_(effect.get());
        // Absence reads as 0 instead of failing, so it is safe on effects that may not be present.
        return i == null ? 0 : i.m_19557_();
    }

    static int amp(LivingEntity e, MobEffect effect) {
        // Has no null check, so it is only called where the effect is expected; an absent effect
        // makes the test fail with an exception.
        return e.m_21124_(effect).m_19564_();
    }

    static String lastActionBar(Player p) {
        List<Component> bar = p.getActionBarMessages();
        // Only the newest message counts; with no messages it returns "", which matches none of
        // the keys the tests expect.
        return bar.isEmpty() ? "" : bar.get(bar.size() - 1).getString();
    }

    static int count(Player p, Item item) {
        int n = 0;
        // Sums stack sizes over every inventory slot holding the item, so a stack spread over
        // several slots is counted whole.
        for (int i = 0; i < p.m_150109_().m_6643_(); i++) if (p.m_150109_().m_8020_(i).m_150930_(item)) n += p.m_150109_().m_8020_(i).m_41613_();
        return n;
    }

    /** Lights the held item with flint and steel in the off hand (20 ticks). */
    static void light(ServerPlayer p, ItemStack item) {
        p.m_21008_(MAIN_HAND, item);
        p.m_21008_(OFF_HAND, new ItemStack(Items.f_42409_));
        // A result other than CONSUME fails the calling test at once, before any of its own checks
        // run.
        assertEquals(InteractionResult.CONSUME, hold(p));
    }

    /** Puffs the held lit item until it is gone, waiting out each cooldown; the effect must not come before the last puff. */
    static int smokeAll(ServerPlayer p, Supplier<MobEffect> effect) {
        // The check at the head of each pass covers every puff but the last, so the effect may
        // only appear once the final hold has emptied the hand. The cap of 9 stops the loop if the
        // item never empties, and the cooldown is waited out one tick at a time.
        int puffs = 0;
        while (!p.m_21205_().m_41619_() && puffs < 9) {
            assertFalse(p.m_21023_(effect.get()), "effects before the last puff");
            while (p.m_36335_().m_41519_(p.m_21205_().m_41720_())) tick(p, 1);
            assertEquals(InteractionResult.CONSUME, hold(p));
            puffs++;
        }
        return puffs;
    }

    @Test
    void d1JointIsLitThenGivesEffectsOnTheFourthPuff() {
        ServerPlayer p = player("d1");
        light(p, stack(ModItems.JOINT, 1));
        ItemStack joint = p.m_21205_();
        // Lighting sets "lit", seeds "puffs" with 4 and costs the off-hand lighter 1 durability.
        assertTrue(joint.m_41783_().m_128471_("lit"));
        assertEquals(4, joint.m_41783_().m_128451_("puffs"));
        assertEquals(1, p.m_21206_().m_41773_());
        assertEquals("tooltip.zalsario.joint.lit_success", lastActionBar(p));

        // Four puffs take the counter from 4 down and empty the hand; the effects only follow that
        // last puff, and the joint's cooldown is still running afterwards.
        assertEquals(4, smokeAll(p, ModEffects.STONED::get));
        assertTrue(p.m_21205_().m_41619_());
        assertEquals(260, duration(p, ModEffects.STONED::get));
        assertEquals(260, duration(p, () -> MobEffects.f_19596_));
        assertEquals(1, amp(p, MobEffects.f_19596_));
        assertEquals(195, duration(p, () -> MobEffects.f_19605_));
        assertTrue(p.m_36335_().m_41519_(ModItems.JOINT.get()));
    }

    @Test
    void d2CigaretteAndCubanSmokeThroughTheirOwnPuffs() {
        ServerPlayer p = player("d2a");
        light(p, stack(ModItems.CIGARETTE, 1));
        assertEquals("tooltip.zalsario.cigarette.lit_success", lastActionBar(p));
        // Same flow with other counts: 3 puffs for the cigarette and 5 for the Cuban below, each
        // kind checked against its own effects.
        assertEquals(3, smokeAll(p, () -> MobEffects.f_19596_));
        assertEquals(390, duration(p, () -> MobEffects.f_19598_));
        assertEquals(0, amp(p, MobEffects.f_19596_));

        ServerPlayer q = player("d2b");
        light(q, stack(ModItems.CUBAN_CIGARETTE, 1));
        assertEquals(5, smokeAll(q, () -> MobEffects.f_19596_));
        assertEquals(780, duration(q, () -> MobEffects.f_19606_));
        assertEquals(1, amp(q, MobEffects.f_19598_));
    }

    @Test
    void d1d2OneLitFromALowQualityStackKeepsItsQuality() {
        for (Supplier<Item> item : List.<Supplier<Item>>of(ModItems.JOINT::get, ModItems.CIGARETTE::get)) {
            // The name includes the item, so each pass of the loop gets a fresh, separately placed
            // player.
            ServerPlayer p = player("d12" + item.get());
            ItemStack two = stack(item, 2);
            QualityHelper.setQuality(two, 0.30f);
            // Lighting one from a stack of two leaves one unlit in the hand and puts the lit one
            // elsewhere, so the search below scans the main inventory for the "lit" flag.
            light(p, two);
            assertEquals(1, p.m_21205_().m_41613_());
            ItemStack litOne = p.m_150109_().f_35974_.stream()
                    .filter(s -> s.m_41783_() != null && s.m_41783_().m_128471_("lit")).findFirst().orElseThrow();
            assertEquals(0.30f, QualityHelper.getQuality(litOne), 1e-6);
            // Takes the lit one out of the inventory and puts two copies of it in the hand,
            // setting up the two-lit-items case.
            ItemStack lit = litOne.m_41777_();
            litOne.m_41764_(0);
            p.m_21008_(MAIN_HAND, lit.m_255036_(2));
            while (p.m_36335_().m_41519_(item.get())) tick(p, 1);
            hold(p); // a puff from two lit ones splits off the puffed one
            // The split-off puffed item is the other matching stack in the main inventory, and it
            // must keep its source's 0.30 quality.
            ItemStack puffed = p.m_150109_().f_35974_.stream().filter(s -> s != p.m_21205_() && s.m_150930_(item.get())).findFirst().orElseThrow();
            assertEquals(0.30f, QualityHelper.getQuality(puffed), 1e-6);
            p.m_21008_(MAIN_HAND, lit);
            // At 0.30 the quality is below 0.40, the lowest value the quality test puts in the
            // common tier, so the last puff must add the poisoning effect.
            smokeAll(p, () -> MobEffects.f_19604_);
            assertTrue(p.m_21023_(MobEffects.f_19614_), "low quality poisons");
        }
    }

    @Test
    void d3MouthSlotTakesAnItemBurnsItAndGivesItBack() {
        ServerPlayer p = player("d3");
        p.m_21008_(MAIN_HAND, stack(ModItems.JOINT, 2));
        // With sneaking on, the right click puts the joint into the mouth rather than lighting it
        // or refusing it.
        p.m_20260_(true);
        // Clearing recorded messages first makes the sync packet from this click the first one
        // sent.
        PacketHandler.INSTANCE.clearSentMessages();
        assertEquals(InteractionResult.CONSUME, use(p, MAIN_HAND));
        // Only one joint moves: the stack of 2 drops to 1.
        assertEquals(1, p.m_21205_().m_41613_());
        assertEquals(ModItems.JOINT.get(), MouthItemHelper.getMouthItem(p).m_41720_());
        var sync = PacketHandler.INSTANCE.getSentMessages().get(0);
        assertTrue(sync.message() instanceof SyncMouthItemPacket && sync.recipient() == p);
        assertEquals(InteractionResult.FAIL, use(p, MAIN_HAND), "the mouth holds one item");

        // Sneak-click a block with an empty hand: the joint comes back.
        p.m_150109_().f_35977_ = 1;
        // The block goes at y 63, just under the feet at 64, and the click hits the centre of its
        // top face.
        BlockPos floor = BlockPos.m_274561_(p.m_20185_(), 63, 0);
        p.m_9236_().m_46597_(floor, Blocks.f_50069_.m_49966_());
        p.f_8941_.m_7179_(p, p.m_9236_(), ItemStack.f_41583_, MAIN_HAND, new BlockHitResult(Vec3.m_82512_(floor), Direction.UP, floor, false));
        assertTrue(MouthItemHelper.getMouthItem(p).m_41619_());
        // The 1 left in the inventory plus the 1 back from the mouth.
        assertEquals(2, count(p, ModItems.JOINT.get()));

        // A lit cigarette burns in the mouth: a puff every 240 ticks, the effects with the last.
        p.m_21008_(MAIN_HAND, lit(ModItems.CIGARETTE, 1));
        // Still sneaking, so this click puts the lit cigarette into the mouth; sneaking is turned
        // off before the ticks run.
        use(p, MAIN_HAND);
        p.m_20260_(false);
        // The puff counter reads 2 after the first 240 ticks, and the item is gone after 480 more,
        // three 240-tick intervals in all, when the effects land.
        tick(p, 240);
        assertEquals(2, MouthItemHelper.getMouthItem(p).m_41783_().m_128451_("puffs"));
        tick(p, 480);
        assertTrue(MouthItemHelper.getMouthItem(p).m_41619_());
        assertEquals(390, duration(p, () -> MobEffects.f_19596_));
    }

    @Test
    void d3MouthSlotClientClicksReachTheServer() {
        // Uses the shared booted player, which has a client side, so the carried item set here is
        // cleared again at the end.
        ServerPlayer p = GameBoot.player();
        Player client = Minecraft.m_91087_().f_91074_;
        p.f_36096_.m_142503_(lit(ModItems.CIGARETTE, 1));
        // Sent as the client would send it: the cigarette leaves the server-side cursor and the
        // mouth item appears on the client, covering both directions.
        PacketHandler.INSTANCE.sendToServer(new ClickMouthSlotPacket());
        assertTrue(p.f_36096_.m_142621_().m_41619_());
        assertEquals(ModItems.CIGARETTE.get(), MouthItemHelper.getMouthItem(client).m_41720_(), "synced to the client");
        var clientLevel = client.m_9236_();
        // Only particles added after this count are searched, so earlier smoke is not counted; the
        // 100 client ticks give the burning item time to emit.
        int smoke = clientLevel.particles.size();
        for (int i = 0; i < 100; i++) Minecraft.m_91087_().m_91398_();
        assertTrue(clientLevel.particles.stream().skip(smoke).anyMatch(s -> s.particle() == ParticleTypes.f_123762_), "smoke seen on the client");

        int particles = p.m_9236_().particles.size();
        // Two empty right clicks posted back to back yield a single puff, because the second falls
        // within the same second; that one ring adds 12 particles on the server.
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickEmpty(client, MAIN_HAND));
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickEmpty(client, MAIN_HAND));
        assertEquals(2, MouthItemHelper.getMouthItem(p).m_41783_().m_128451_("puffs"), "one smoke ring a second");
        assertEquals(12, p.m_9236_().particles.size() - particles);

        // A second mouth-slot click puts the cigarette back on the cursor and clears the client's
        // copy.
        PacketHandler.INSTANCE.sendToServer(new ClickMouthSlotPacket());
        assertEquals(ModItems.CIGARETTE.get(), p.f_36096_.m_142621_().m_41720_());
        assertTrue(MouthItemHelper.getMouthItem(client).m_41619_());
        p.f_36096_.m_142503_(ItemStack.f_41583_);
    }

    @Test
    void d4PackTakesOneKindByClicksAndByHoldingUse() {
        ServerPlayer p = player("d4");
        var menu = p.f_36095_;
        p.m_150109_().m_6836_(9, stack(ModItems.CIGARETTE, 5));
        menu.m_142503_(stack(ModItems.CIGARETTE_PACK, 1));
        menu.m_150399_(9, 1, ClickType.PICKUP, p); // pack carried onto the cigarettes
        menu.m_150399_(9, 1, ClickType.PICKUP, p);
        // Each right click with the pack on the cursor over the stack moves exactly one cigarette:
        // the slot goes 5, 4, 3 and the pack's list goes 0, 1, 2.
        assertEquals(3, p.m_150109_().m_8020_(9).m_41613_());
        ItemStack pack = menu.m_142621_();
        // The contents are a list tag of compounds (type 10) under "items"; its size is the number
        // of cigarettes held.
        assertEquals(2, pack.m_41783_().m_128437_("items", 10).size());

        // The test keeps reading this same pack object afterwards, so it relies on the slot
        // holding that object.
        p.m_150109_().m_6836_(10, pack);
        menu.m_142503_(ItemStack.f_41583_);
        menu.m_150399_(10, 1, ClickType.PICKUP, p); // empty cursor on the pack takes one out
        assertEquals(ModItems.CIGARETTE.get(), menu.m_142621_().m_41720_());
        assertEquals(1, pack.m_41783_().m_128437_("items", 10).size());
        menu.m_150399_(10, 1, ClickType.PICKUP, p); // and puts it back
        assertTrue(menu.m_142621_().m_41619_());

        // Five slots of 5 add 25 to the 3 left in slot 9, 28 loose beside the 2 packed.
        for (int slot = 11; slot < 16; slot++) p.m_150109_().m_6836_(slot, stack(ModItems.CIGARETTE, 5));
        p.m_150109_().m_6836_(10, ItemStack.f_41583_);
        p.m_21008_(MAIN_HAND, pack);
        hold(p);
        // Holding use sweeps the inventory until the pack reaches 20, taking 18 of the 28 and
        // leaving 10, and marks it "open".
        assertEquals(20, pack.m_41783_().m_128437_("items", 10).size());
        assertEquals(10, count(p, ModItems.CIGARETTE.get()));
        assertTrue(pack.m_41783_().m_128471_("open"));

        // Sneaking reverses the hold: one cigarette comes out, 20 to 19 in the pack and 10 to 11
        // loose, and "open" is cleared.
        p.m_20260_(true);
        hold(p);
        assertEquals(19, pack.m_41783_().m_128437_("items", 10).size());
        assertEquals(11, count(p, ModItems.CIGARETTE.get()));
        assertFalse(pack.m_41783_().m_128471_("open"));
    }

    @Test
    void d5DrinksMakeDrunkWithTheirBonusAndGiveTheBottleBack() {
        ServerPlayer p = player("d5");
        // With a stack of 2 the hand keeps the second drink, so the returned Items.f_42590_ goes
        // to the inventory; with the single drink below it takes the hand instead.
        p.m_21008_(MAIN_HAND, stack(ModItems.VODKA, 2));
        hold(p);
        assertEquals(2400, duration(p, ModEffects.DRUNK::get));
        assertEquals(1, amp(p, ModEffects.DRUNK.get()));
        assertEquals(2400, duration(p, () -> MobEffects.f_19606_));
        assertEquals(1, p.m_21205_().m_41613_());
        assertEquals(1, count(p, Items.f_42590_));
        p.m_21008_(MAIN_HAND, stack(ModItems.GLOW_LIQUEUR, 1));
        hold(p);
        assertEquals(Items.f_42590_, p.m_21205_().m_41720_());
        assertEquals(1800, duration(p, () -> MobEffects.f_19619_));
        assertEquals(1800, duration(p, () -> MobEffects.f_19605_));
    }

    @Test
    void hangoverStartsOnceWhenDrunkEndsAndWaterCuresIt() {
        ServerPlayer p = player("hangover");
        p.m_21008_(MAIN_HAND, stack(ModItems.BEER, 1));
        hold(p);
        // 2400 ticks is the whole DRUNK duration from one beer, so the hangover must have started
        // by the end of this wait.
        tick(p, 2400);
        assertFalse(p.m_21023_(ModEffects.DRUNK.get()));
        assertEquals(4800, duration(p, ModEffects.HANGOVER::get));
        assertEquals(1, amp(p, ModEffects.HANGOVER.get()));
        assertEquals("tooltip.zalsario.hangover_started", lastActionBar(p));
        tick(p, 10);
        // The start message is counted across all messages, not only the last, so a repeat during
        // these 10 ticks would show.
        assertEquals(1, p.getActionBarMessages().stream().filter(m -> m.getString().equals("tooltip.zalsario.hangover_started")).count());

        // The two potions differ only in their potion type; the first leaves the hangover and the
        // second removes it and puts its container in the hand.
        p.m_21008_(MAIN_HAND, PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43598_));
        hold(p);
        assertTrue(p.m_21023_(ModEffects.HANGOVER.get()), "only water cures");
        p.m_21008_(MAIN_HAND, PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43599_));
        hold(p);
        assertFalse(p.m_21023_(ModEffects.HANGOVER.get()));
        assertEquals("tooltip.zalsario.hangover_cured", lastActionBar(p));
        assertEquals(Items.f_42590_, p.m_21205_().m_41720_());
    }

    @Test
    void d6TeaStewExtractAndFoodsAreUsedUpWithTheirEffects() {
        ServerPlayer p = player("d6");
        // Food is set to 10 first so the mushroom's gain shows as 10 to 11.
        p.m_36324_().m_38705_(10);
        p.m_21008_(MAIN_HAND, stack(ModItems.MAGIC_MUSHROOM, 2));
        hold(p);
        assertEquals(1, p.m_21205_().m_41613_());
        assertEquals(800, duration(p, ModEffects.PSILOCYBIN::get));
        assertEquals(11, p.m_36324_().m_38702_());
        p.m_21008_(MAIN_HAND, stack(ModItems.COCA_TEA, 2));
        hold(p);
        assertEquals(1, p.m_21205_().m_41613_());
        assertEquals(900, duration(p, ModEffects.STIMULATED::get));
        assertEquals(1, count(p, Items.f_42590_));
        // The second tea is the last, so its container takes the hand and the count, which
        // includes the hand's slot, rises to 2.
        hold(p);
        assertEquals(Items.f_42590_, p.m_21205_().m_41720_());
        assertEquals(2, count(p, Items.f_42590_));

        p.m_21008_(MAIN_HAND, stack(ModItems.PSYCHEDELIC_STEW, 2));
        hold(p);
        assertEquals(1, p.m_21205_().m_41613_());
        assertEquals(1200, duration(p, ModEffects.TRIPPY::get));
        assertEquals(1, count(p, Items.f_42399_));
        hold(p);
        assertEquals(Items.f_42399_, p.m_21205_().m_41720_());

        p.m_21008_(MAIN_HAND, stack(ModItems.PSILOCYBIN_EXTRACT, 1));
        hold(p);
        assertEquals(Items.f_42590_, p.m_21205_().m_41720_());
        // Reads 1200, the extract's value, where the mushroom gave 800.
        assertEquals(1200, duration(p, ModEffects.PSILOCYBIN::get));

        p.m_21008_(MAIN_HAND, stack(ModItems.LSD_BLOTTER, 1));
        hold(p);
        assertTrue(p.m_21205_().m_41619_());
        // The blotter leaves nothing behind; TRIPPY now reads 2400 where the stew gave 1200.
        assertEquals(2400, duration(p, ModEffects.TRIPPY::get));
        p.m_21008_(MAIN_HAND, stack(ModItems.BLUE_CRYSTAL, 1));
        hold(p);
        assertEquals(300, duration(p, ModEffects.BLUE_CRYSTAL_HIGH::get));
        assertEquals(500, duration(p, () -> MobEffects.f_19613_));
    }

    @Test
    void d7InjectorIsChargedThenShootsThreeTimes() {
        ServerPlayer p = player("d7");
        p.m_150109_().m_6836_(9, stack(ModItems.BLUE_CRYSTAL_SOLUTION, 2));
        p.m_21008_(MAIN_HAND, stack(ModItems.CHEMICAL_INJECTOR, 1));
        // A plain click, not a hold, charges the injector from slot 9: the item changes kind, one
        // of two solutions is used and one Items.f_42590_ comes back.
        use(p, MAIN_HAND);
        assertEquals(ModItems.BLUE_CRYSTAL_INJECTOR.get(), p.m_21205_().m_41720_());
        assertEquals(1, p.m_150109_().m_8020_(9).m_41613_());
        assertEquals(1, count(p, Items.f_42590_));

        // Quality is written straight into the tag; with 0.9 set, the self-shot is checked against
        // 540 ticks and no poisoning.
        p.m_21205_().m_41784_().m_128350_("Quality", 0.9F);
        hold(p);
        assertEquals(540, duration(p, ModEffects.BLUE_CRYSTAL_HIGH::get));
        assertEquals(1200, duration(p, () -> MobEffects.f_19597_));
        assertFalse(p.m_21023_(MobEffects.f_19614_));
        // The value read here counts shots fired, 1 after the first; a click right after is
        // refused with PASS while the cooldown runs.
        assertEquals(1, p.m_21205_().m_41773_());
        assertEquals(InteractionResult.PASS, use(p, MAIN_HAND), "cooldown");

        // After the 300-tick wait, the second shot goes into a piglin one block away through the
        // entity-interaction call, taking the count to 2.
        tick(p, 300);
        Piglin target = new Piglin(EntityType.f_20511_, p.m_9236_());
        target.m_6034_(p.m_20185_() + 1, 64, 0.5);
        p.m_9236_().m_7967_(target);
        assertEquals(InteractionResult.CONSUME, p.m_36157_(target, MAIN_HAND));
        assertEquals(600, duration(target, ModEffects.BLUE_CRYSTAL_HIGH::get));
        assertEquals(2, p.m_21205_().m_41773_());

        tick(p, 300);
        // The third shot, by holding use, turns the item back into the empty injector.
        hold(p);
        assertEquals(ModItems.CHEMICAL_INJECTOR.get(), p.m_21205_().m_41720_(), "empty after three shots");
    }

    @Test
    void d8PodIsFilledFromJijaAndVapedUntilEmpty() {
        ServerPlayer p = player("d8");
        ItemStack jija = stack(ModItems.JIJA, 1);
        // The "mint" flavor tag carries over into the filled pod's display name.
        jija.m_41784_().m_128359_("flavor", "mint");
        jija.m_41721_(2);
        p.m_21008_(OFF_HAND, jija);
        p.m_21008_(MAIN_HAND, stack(ModItems.POD, 1));
        hold(p);
        ItemStack pod = p.m_21205_();
        assertEquals(ModItems.FILLED_POD.get(), pod.m_41720_());
        assertEquals("item.zalsario.filled_pod (tooltip.zalsario.flavor.mint)", pod.m_41786_().getString());
        assertTrue(p.m_21206_().m_41619_());
        assertEquals(1, count(p, Items.f_42590_));

        // Recorded first so only this puff's particles are counted.
        int particles = p.m_9236_().particles.size();
        hold(p);
        assertEquals(1200, duration(p, () -> MobEffects.f_19607_));
        assertEquals(12000 - 2, p.getPersistentData().m_128451_("zalsario_nicotine_addiction_ticks"), "set, then counted down by both tick handlers");
        assertEquals(1, p.m_21205_().m_41773_());
        long vapour = p.m_9236_().particles.stream().skip(particles).filter(s -> s.particle() == ModParticles.HEAVY_VAPOR.get()).count();
        // 32 + 11 = 43 HEAVY_VAPOR particles in all.
        assertEquals(32 + 11, vapour, "the ring and the inhale puffs, outdoors no cloud");

        // Setting 14 skips fourteen puffs; after the 60-tick wait one more hold reaches 15 and the
        // item turns back into an empty POD.
        p.m_21205_().m_41721_(14);
        tick(p, 60);
        hold(p);
        assertEquals(ModItems.POD.get(), p.m_21205_().m_41720_(), "empty after 15 puffs");
    }

    @Test
    void d8VapingInAClosedRoomFillsItWithACloud() {
        ServerPlayer p = player("room");
        var level = p.m_9236_();
        BlockPos base = new BlockPos(3500, 70, 0);
        // Builds a 7 × 5 × 7 shell around base: walls where |x| or |z| is 3, floor at y −1 and
        // ceiling at y 3, leaving a 5 × 3 × 5 space for the player.
        for (int x = -3; x <= 3; x++)
            for (int y = -1; y <= 3; y++)
                for (int z = -3; z <= 3; z++)
                    if (Math.abs(x) == 3 || Math.abs(z) == 3 || y == -1 || y == 3) level.m_46597_(base.m_7918_(x, y, z), Blocks.f_50069_.m_49966_());
        p.m_6034_(3500.5, 70, 0.5);
        p.m_21008_(MAIN_HAND, stack(ModItems.FILLED_POD, 1));
        hold(p);
        // One puff inside leaves exactly one cloud within 8 blocks, 450 ticks long with radius
        // 0.8.
        List<AreaEffectCloud> clouds = level.m_45976_(AreaEffectCloud.class, p.m_20191_().m_82400_(8));
        assertEquals(1, clouds.size());
        assertEquals(450, clouds.get(0).m_19748_());
        assertEquals(0.8F, clouds.get(0).m_19743_());
        tick(p, 60);
        hold(p);
        // The same cloud object grows, 450 to 700 ticks with a wider radius, rather than a second
        // cloud being added.
        assertEquals(700, clouds.get(0).m_19748_());
        assertTrue(clouds.get(0).m_19743_() > 0.8F);
        // Removes the clouds and every block of the shell so nothing stays in the shared level at
        // x 3500.
        for (var e : level.m_45976_(AreaEffectCloud.class, p.m_20191_().m_82400_(8))) e.m_146870_();
        for (BlockPos pos : BlockPos.m_121940_(base.m_7918_(-3, -1, -3), base.m_7918_(3, 3, 3))) level.m_7471_(pos, false);
    }

    @Test
    void d10EffectsChangeAttributesWhileTheyLast() {
        ServerPlayer p = player("d10");
        assertEquals(0.1, p.m_21133_(Attributes.f_22279_), 1e-9);
        // A 2-tick STONED at amplifier 0 moves the value from 0.1 to 0.08; after 2 ticks it is
        // back at 0.1, so the change ends with the effect.
        p.m_7292_(new MobEffectInstance(ModEffects.STONED.get(), 2, 0));
        assertEquals(0.08, p.m_21133_(Attributes.f_22279_), 1e-9);
        tick(p, 2);
        assertEquals(0.1, p.m_21133_(Attributes.f_22279_), 1e-9);
        // Each row pairs an effect with the value expected while it alone is active; rows at 0.1
        // expect no change.
        Object[][] speeds = {{ModEffects.STIMULATED, 0.112}, {ModEffects.HIGH, 0.135}, {ModEffects.BLUE_CRYSTAL_HIGH, 0.14},
                {ModEffects.WITHDRAWAL, 0.08}, {ModEffects.NICOTINE_WITHDRAWAL, 0.09}, {ModEffects.TRIPPY, 0.1},
                {ModEffects.PSILOCYBIN, 0.1}, {ModEffects.DRUNK, 0.1}, {ModEffects.HANGOVER, 0.1}};
        for (Object[] row : speeds) {
            MobEffect effect = ((Supplier<MobEffect>) row[0]).get();
            p.m_7292_(new MobEffectInstance(effect, 100, 0));
            assertEquals((double) row[1], p.m_21133_(Attributes.f_22279_), 1e-9, effect.toString());
            // Removed before the next row so no two effects combine.
            p.m_21195_(effect);
        }
        // BLUE_CRYSTAL_HIGH is also checked on a second attribute, expected at 6.0.
        p.m_7292_(new MobEffectInstance(ModEffects.BLUE_CRYSTAL_HIGH.get(), 100, 0));
        assertEquals(6.0, p.m_21133_(Attributes.f_22281_), 1e-9);
    }

    @Test
    void d11BadgeStirsNearbyHostilesAndBatonHitsSlow() {
        ServerPlayer p = player("d11");
        var level = p.m_9236_();
        Piglin near = new Piglin(EntityType.f_20511_, level);
        Piglin far = new Piglin(EntityType.f_20511_, level);
        Villager villager = new Villager(EntityType.f_20492_, level);
        var agent = ModEntities.DEA_AGENT.get().m_20615_(level);
        // Near piglin 5 blocks along x, far piglin 20 along z, villager 3 the other way along x,
        // agent 3 along z.
        near.m_6034_(p.m_20185_() + 5, 64, 0.5);
        far.m_6034_(p.m_20185_(), 64, 20.5);
        villager.m_6034_(p.m_20185_() - 3, 64, 0.5);
        agent.m_6034_(p.m_20185_(), 64, 3.5);
        for (var e : List.of(near, far, villager, agent)) level.m_7967_(e);

        p.m_21008_(MAIN_HAND, stack(ModItems.DEA_BADGE, 1));
        assertEquals(InteractionResult.CONSUME, use(p, MAIN_HAND));
        assertEquals(2, amp(near, MobEffects.f_19597_));
        assertEquals(100, duration(near, () -> MobEffects.f_19613_));
        // The villager and agent sit closer than the near piglin yet stay untouched, so distance
        // alone does not pick the targets; the far piglin is out of reach.
        for (var e : List.of(far, villager, agent)) assertFalse(e.m_21023_(MobEffects.f_19597_), e.toString());
        assertEquals("message.zalsario.dea_badge_show", lastActionBar(p));
        assertEquals(InteractionResult.PASS, use(p, MAIN_HAND), "cooldown");

        p.m_21008_(MAIN_HAND, stack(ModItems.POLICE_BATON, 1));
        // The baton hits the far piglin directly, adding its own short effects and costing 1
        // durability.
        p.m_5706_(far);
        assertEquals(60, duration(far, () -> MobEffects.f_19596_));
        assertEquals(40, duration(far, () -> MobEffects.f_19613_));
        assertEquals(1, p.m_21205_().m_41773_());
        // Removes all four entities so later tests don't meet them.
        for (var e : List.of(near, far, villager, agent)) e.m_146870_();
    }

    @Test
    void d12QualityDefaultsClampsTiersAndScales() {
        ItemStack bud = stack(ModItems.CANNABIS_BUD, 1);
        // An untagged stack reads the 0.65 default.
        assertEquals(0.65F, QualityHelper.getQuality(bud));
        QualityHelper.setQuality(bud, 1.7F);
        // Values above 1 are clamped to 1.0.
        assertEquals(1.0F, QualityHelper.getQuality(bud));
        QualityHelper.setQuality(bud, 0.6504F);
        // Writing 0.6504, near enough the default, leaves the stack with no tag at all.
        assertNull(bud.m_41783_());
        String[] tiers = {"perfect", "pure", "common", "dirty"};
        // Checked thresholds: 0.96 perfect, 0.80 pure, 0.40 common, 0.39 dirty, so 0.40 is the
        // lowest common value; the component is built from the value read back.
        float[] at = {0.96F, 0.80F, 0.40F, 0.39F};
        for (int i = 0; i < 4; i++) {
            QualityHelper.setQuality(bud, at[i]);
            assertEquals("quality.zalsario." + tiers[i], QualityHelper.getQualityComponent(QualityHelper.getQuality(bud)).getString());
        }
        // 400 at 0.9 gives 360, which is 400 × 0.9, but 400 at 0.1 gives 80 rather than 40, so low
        // qualities are not scaled straight down.
        assertEquals(80, QualityHelper.scaleDuration(400, 0.1F));
        assertEquals(360, QualityHelper.scaleDuration(400, 0.9F));
    }

    @Test
    void smokingIsRefusedWithoutLighterFromTheOffHandOnCooldownAndWithAFullMouth() {
        ServerPlayer p = player("refuse");
        p.m_21008_(MAIN_HAND, stack(ModItems.JOINT, 1));
        // No lighter in either hand: each kind fails with its own needs_lighter key.
        assertEquals(InteractionResult.FAIL, use(p, MAIN_HAND));
        assertEquals("tooltip.zalsario.joint.needs_lighter", lastActionBar(p));
        p.m_21008_(MAIN_HAND, stack(ModItems.CIGARETTE, 1));
        assertEquals(InteractionResult.FAIL, use(p, MAIN_HAND));
        assertEquals("tooltip.zalsario.cigarette.needs_lighter", lastActionBar(p));

        p.m_21008_(MAIN_HAND, new ItemStack(Items.f_42409_));
        p.m_21008_(OFF_HAND, stack(ModItems.JOINT, 1));
        // Lighter in the main hand, joint in the off hand: lighting is refused.
        assertEquals(InteractionResult.FAIL, use(p, OFF_HAND), "lit only from the main hand");

        p.m_21008_(OFF_HAND, ItemStack.f_41583_);
        p.m_21008_(MAIN_HAND, lit(ModItems.JOINT, 1));
        use(p, MAIN_HAND);
        // Released after 16 ticks with 40 left, so the full use is 56 ticks.
        tick(p, 16);
        p.m_21253_(); // let go with 40 ticks left: no puff taken, 40 ticks of cooldown
        assertFalse(p.m_21205_().m_41783_().m_128441_("puffs"));
        // Clicked during that 40-tick cooldown, so PASS; the wait below clears it.
        assertEquals(InteractionResult.PASS, use(p, MAIN_HAND));
        tick(p, 40);
        MouthItemHelper.setMouthItem(p, stack(ModItems.CIGARETTE, 1));
        // With a cigarette already in the mouth both the joint and the filled pod refuse, and the
        // player is left not using an item.
        assertEquals(InteractionResult.FAIL, use(p, MAIN_HAND), "mouth occupied");
        p.m_21008_(MAIN_HAND, stack(ModItems.FILLED_POD, 1));
        assertEquals(InteractionResult.FAIL, use(p, MAIN_HAND), "mouth occupied");
        assertFalse(p.m_6117_());
    }

    @Test
    void lowQualityAddsNauseaAndPoisonAndCreativeUsesNothingUp() {
        ServerPlayer p = player("quality");
        ItemStack joint = lit(ModItems.JOINT, 1);
        // Starting at 1 puff makes this hold the last, so the effects arrive at once, at the dirty
        // tier's 0.39.
        joint.m_41783_().m_128405_("puffs", 1);
        joint.m_41783_().m_128350_("Quality", 0.39F);
        p.m_21008_(MAIN_HAND, joint);
        hold(p);
        // STONED lasts 156 ticks here against 260 in d1, and two further effects are added.
        assertEquals(156, duration(p, ModEffects.STONED::get));
        assertEquals(300, duration(p, () -> MobEffects.f_19604_));
        assertEquals(100, duration(p, () -> MobEffects.f_19614_));

        ServerPlayer q = player("quality2");
        ItemStack cig = lit(ModItems.CIGARETTE, 1);
        cig.m_41783_().m_128405_("puffs", 1);
        // At 0.40, the lowest common value, the last puff adds no poisoning effect.
        cig.m_41783_().m_128350_("Quality", 0.40F);
        q.m_21008_(MAIN_HAND, cig);
        hold(q);
        assertEquals(240, duration(q, () -> MobEffects.f_19596_));
        assertFalse(q.m_21023_(MobEffects.f_19614_));

        ServerPlayer c = player("creative");
        c.m_150110_().f_35937_ = true;
        light(c, stack(ModItems.CIGARETTE, 2));
        // In creative the lighter takes no damage and the stack of 2 stays at 2 through lighting
        // and a puff.
        assertEquals(0, c.m_21206_().m_41773_());
        assertEquals(2, c.m_21205_().m_41613_());
        hold(c);
        assertEquals(2, c.m_21205_().m_41613_());
        assertEquals(600, duration(c, () -> MobEffects.f_19596_));
        // None of these four is used up or swapped for a container in the hand.
        for (var drink : List.of(ModItems.WINE, ModItems.COCA_TEA, ModItems.PSYCHEDELIC_STEW, ModItems.PSILOCYBIN_EXTRACT)) {
            c.m_21008_(MAIN_HAND, stack(drink, 1));
            hold(c);
            assertEquals(drink.get(), c.m_21205_().m_41720_());
        }
        // No container reaches the inventory either.
        assertEquals(0, count(c, Items.f_42590_) + count(c, Items.f_42399_));
    }

    @Test
    void packFillsToItsLimitAndRefusesAnotherKind() {
        ServerPlayer p = player("packfull");
        var menu = p.f_36095_;
        p.m_150109_().m_6836_(9, stack(ModItems.CUBAN_CIGARETTE, 2));
        p.m_150109_().m_6836_(10, stack(ModItems.CUBAN_CIGARETTE, 2));
        p.m_150109_().m_6836_(11, stack(ModItems.CUBAN_CIGARETTE, 2));
        p.m_21008_(MAIN_HAND, stack(ModItems.CIGARETTE_PACK, 1));
        hold(p);
        ItemStack pack = p.m_21205_();
        // Six Cubans over three slots, yet the pack stops at 4, leaving 2, where cigarettes filled
        // it to 20.
        assertEquals(4, pack.m_41783_().m_128437_("items", 10).size());
        assertEquals(2, count(p, ModItems.CUBAN_CIGARETTE.get()));


        ItemStack empty = stack(ModItems.CIGARETTE_PACK, 1);
        p.m_150109_().m_6836_(12, stack(ModItems.CIGARETTE, 1));
        ItemStack one = stack(ModItems.JOINT, 1);
        p.m_150109_().m_6836_(13, one);
        menu.m_142503_(empty);
        menu.m_150399_(12, 1, ClickType.PICKUP, p);
        menu.m_150399_(13, 1, ClickType.PICKUP, p);
        // The empty pack takes the cigarette from slot 12 first, so the joint clicked next stays
        // in its slot at 1 and the pack holds 1.
        assertEquals(1, empty.m_41783_().m_128437_("items", 10).size());
        assertEquals(1, one.m_41613_(), "a cigarette pack takes no joint");
        // Clears the cursor so the pack is not left carried.
        menu.m_142503_(ItemStack.f_41583_);
    }
}

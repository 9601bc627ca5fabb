/*
 * Drives the mod's client side through GameBoot's running game. Helpers move the mouse, click,
 * render a frame, and tick the client or the server. They then read back what the renderer, sound
 * manager, packet handler and buffers recorded. Screen positions assume a fixed 854 by 480 window,
 * so machine and inventory screens sit at (339, 157) and the book's buttons at fixed points. All
 * tests share one client and one server player, so each ends by putting back screen, camera,
 * effects, held and mouth items, cursor and position.
 */
package net.zalsario.mod;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.Tesselator;
import java.util.List;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.zalsario.mod.block.BottleRackBlock;
import net.zalsario.mod.block.DryingShelfBlock;
import net.zalsario.mod.block.entity.BottleRackBlockEntity;
import net.zalsario.mod.block.entity.DryingShelfBlockEntity;
import net.zalsario.mod.client.particle.HeavyVaporParticle;
import net.zalsario.mod.client.screen.EncyclopediaScreen;
import net.zalsario.mod.init.ModBlocks;
import net.zalsario.mod.init.ModEffects;
import net.zalsario.mod.init.ModEntities;
import net.zalsario.mod.init.ModItems;
import net.zalsario.mod.init.ModParticles;
import net.zalsario.mod.network.ClickMouthSlotPacket;
import net.zalsario.mod.network.PacketHandler;
import net.zalsario.mod.util.MouthItemHelper;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** F1-F7 and G1: the client side of the mod in the game stand-in's client (blocks at x 5000..5999: client-level, and server-level for the machines and the crafting table). */
class ClientTest {
    /**
     * Opaque red in ARGB, the colour the joint article's item name must be drawn in.
     */
    private static final int RED = 0xFF9E1B1B;
    /**
     * Prefix of every encyclopedia key; drawn strings come back as untranslated keys, so each
     * check builds them from this prefix.
     */
    private static final String E = "gui.zalsario.encyclopedia.";

    private static Minecraft mc() {
        // The returned player is unused; the call runs first for its effect on the shared game,
        // before the client instance is read.
        GameBoot.player();
        return Minecraft.m_91087_();
    }

    private static LocalPlayer me() {
        return mc().f_91074_;
    }

    /** One frame (level and screen) with the mouse at (x, y); the screen's drawing. */
    private static GuiGraphics frame(int x, int y) {
        mc().f_91067_.m_91561_(0L, x, y);
        // Renders with partial tick 0; the last GuiGraphics is kept so the caller can inspect the
        // recorded calls.
        mc().f_91063_.m_109093_(0f, 0L, true);
        return mc().f_91063_.lastGuiGraphics();
    }

    private static void click(int x, int y) {
        mc().f_91067_.m_91561_(0L, x, y);
        // Button 0 with action 1 is a left press; no release follows, so each call is one click.
        mc().f_91067_.m_91530_(0L, 0, 1, 0);
    }

    private static void tick(int n) {
        for (int i = 0; i < n; i++) mc().m_91398_();
    }

    private static int sounds() {
        // Callers compare this count before and after an action, so only new sounds are counted.
        return mc().m_91106_().played().size();
    }

    /** The client drops effects one by one, as the server's removal packets tell it. */
    private static void clearEffects() {
        // Iterating a copy lets effects be removed without changing the collection being looped
        // over.
        for (MobEffectInstance effect : List.copyOf(me().m_21220_())) me().m_21195_(effect.m_19544_());
    }

    private static void give(MobEffect effect, int amplifier) {
        // 100000 ticks outlasts anything a test runs, so the effect stays until it is removed.
        me().m_7292_(new MobEffectInstance(effect, 100000, amplifier));
    }

    private static ItemStack stack(Item item, String tag, boolean value) {
        ItemStack stack = new ItemStack(item);
        stack.m_41784_().m_128379_(tag, value);
        return stack;
    }

    /**
     * Client and server player are shared by all tests, so each state a test may change is put
     * back here.
     */
    @AfterEach
    void leaveTheClientAsFound() {
        mc().m_91152_(null);
        mc().f_91066_.m_92157_(CameraType.FIRST_PERSON);
        LocalPlayer me = me();
        clearEffects();
        me.m_5810_();
        me.m_6842_(false);
        me.m_21008_(MAIN_HAND, ItemStack.f_41583_);
        me.m_7678_(0, 0, 0, 0f, 0f);
        MouthItemHelper.setMouthItem(GameBoot.player(), ItemStack.f_41583_);
        GameBoot.player().f_36096_.m_142503_(ItemStack.f_41583_);
        GameBoot.player().m_6915_();
        mc().f_91073_.m_7465_().m_44051_().forEach(me.m_108631_()::m_12713_);
        // One client tick lets the reset take effect before the next test.
        tick(1);
    }

    // ---- F1 encyclopedia ----

    private static String header(GuiGraphics g) {
        // §0§l is black bold formatting; only a category page draws such a header, so null means
        // the landing page is shown.
        return g.strings().stream().filter(s -> s.startsWith("§0§l" + E + "category.")).findFirst().orElse(null);
    }

    /** The article shown in the details panel: its item drawn at twice the size. */
    private static Item selected(GuiGraphics g) {
        // Category icons are drawn at scale 1.5 and the details item at 2, so the first scale
        // entry of the pose tells them apart; null means no article is open.
        return g.calls("renderItem").stream().filter(c -> c.pose().m00() == 2f).map(c -> ((ItemStack) c.args().get(0)).m_41720_())
                .findFirst().orElse(null);
    }

    private static void openBook() {
        me().m_21008_(MAIN_HAND, new ItemStack(ModItems.ENCYCLOPEDIA.get()));
        // Using the book must succeed and open the guide on the client at once.
        assertEquals(InteractionResult.SUCCESS, mc().f_91072_.m_233721_(me(), MAIN_HAND));
        assertInstanceOf(EncyclopediaScreen.class, mc().f_91080_);
    }

    @Test
    void f1TheBookOpensTheGuideWhichNavigatesAndCloses() {
        openBook();
        GuiGraphics landing = frame(0, 0);
        // none of the shipped recipes known yet: shown as the least share, 5%
        assertTrue(landing.strings().containsAll(List.of(E + "book_title", E + "book_edition", "§0" + E + "progress: 5%§r")));
        // Only the landing page's category icons use scale 1.5.
        assertEquals(8, landing.calls("renderItem").stream().filter(c -> c.pose().m00() == 1.5f).count(), "8 category icons");
        // Hovering the first icon position shows its category tooltip.
        assertTrue(frame(477, 164).calls("renderTooltip").get(0).text().startsWith(E + "category.cannabis"));

        int played = sounds();
        click(477, 164);
        assertEquals("§0§l" + E + "category.cannabis§r", header(frame(0, 0)));
        click(300, 200);
        GuiGraphics joint = frame(0, 0);
        assertEquals(ModItems.JOINT.get(), selected(joint));
        assertTrue(joint.calls("drawString").stream().anyMatch(c -> c.intArg(3) == RED && c.text().equals("item.zalsario.joint")));
        click(454, 236); // the joint's recipe: dried bud in the grid's first cell
        assertEquals(ModItems.DRIED_CANNABIS_BUD.get(), selected(frame(0, 0)));
        // The category, article and ingredient clicks each played one sound.
        assertEquals(played + 3, sounds());

        // The close button both closes the screen and plays a fourth sound.
        click(615, 110);
        assertNull(mc().f_91080_);
        assertEquals(played + 4, sounds());
    }

    @Test
    void encyclopediaLandingPagingBackAndIngredientJumps() {
        openBook();
        String[] names = {"cannabis", "coca", "meth", "chemistry", "vaping", "psychedelics", "tobacco", "brewing"};
        for (int i = 0; i < 8; i++) {
            // Icons form three columns 45 apart and rows 55 apart; for i 4 (vaping), column 1 and
            // row 1 give (522, 219), the point used below.
            click(477 + 45 * (i % 3), 164 + 55 * (i / 3));
            assertEquals("§0§l" + E + "category." + names[i] + "§r", header(frame(0, 0)));
            click(250, 120); // back
            assertNull(header(frame(0, 0)));
            // Back returns to the landing page, which draws the title again.
            assertTrue(mc().f_91063_.lastGuiGraphics().strings().contains(E + "book_title"));
        }

        click(522, 219); // vaping, 24 articles
        assertTrue(frame(0, 0).strings().contains("§11 / 3§r"));
        int played = sounds();
        // Going back from page 1 changes nothing and plays no sound.
        click(265, 330); // no page before the first
        assertTrue(frame(0, 0).strings().contains("§11 / 3§r"));
        click(365, 330);
        click(365, 330);
        // The third forward click finds no page 4, so only two page turns made a sound.
        click(365, 330); // no page after the last
        GuiGraphics last = frame(0, 0);
        assertTrue(last.strings().contains("§13 / 3§r"));
        // The last page draws no bold forward arrow.
        assertFalse(last.strings().contains("§l>§r"));
        assertEquals(played + 2, sounds());
        click(265, 330);
        assertTrue(frame(0, 0).strings().contains("§12 / 3§r"));
        click(250, 120);
        click(522, 219);
        assertTrue(frame(0, 0).strings().contains("§11 / 3§r"), "back starts the category again on page 1");

        click(250, 120);
        click(522, 164); // coca
        click(300, 272); // row 7: coca tea, a lab-table recipe
        assertEquals(ModItems.COCA_TEA.get(), selected(frame(0, 0)));
        played = sounds();
        // An ingredient with no article neither changes the selection nor plays a sound.
        click(470, 230); // its water bottle is no article
        assertEquals(ModItems.COCA_TEA.get(), selected(frame(0, 0)));
        assertEquals(played, sounds());
        click(512, 236); // dried coca leaf
        assertEquals(ModItems.DRIED_COCA_LEAF.get(), selected(frame(0, 0)));
    }

    // ---- G1 crafting ----

    private static String progress() {
        openBook();
        // The landing page's progress line is read, then the screen is closed again.
        String shown = frame(0, 0).strings().stream().filter(s -> s.startsWith("§0" + E + "progress")).findFirst().orElse(null);
        mc().m_91152_(null);
        return shown;
    }

    /** Carry a stack on the cursor and left-click it into a slot of the player's open menu. */
    private static void put(ServerPlayer p, int slot, ItemStack stack) {
        p.f_36096_.m_142503_(stack);
        // Button 0 with PICKUP drops the whole carried stack into an empty slot.
        p.f_36096_.m_150399_(slot, 0, ClickType.PICKUP, p);
    }

    @Test
    void g1JointAndLabTableCraftedAtACraftingTableCountInTheGuide() {
        assertEquals("§0" + E + "progress: 5%§r", progress());
        ServerPlayer p = GameBoot.player();
        ServerLevel level = GameBoot.server().overworld();
        BlockPos table = new BlockPos(5500, 64, 0);
        level.m_7731_(table, Blocks.f_50091_.m_49966_(), 3);
        p.m_7678_(5500.5, 64, 1.5, 180f, 0f);
        // Using the empty hand on the table's top face opens the crafting menu on the server.
        p.f_8941_.m_7179_(p, level, ItemStack.f_41583_, MAIN_HAND, new BlockHitResult(Vec3.m_82512_(table), Direction.UP, table, false));
        AbstractContainerMenu menu = p.f_36096_;

        // In the crafting menu, slot 0 is the result and 1..9 the grid row by row; seven cells are
        // filled, leaving 4 and 5 for the glass.
        for (int slot : new int[] {1, 2, 3, 6, 7, 8, 9}) put(p, slot, new ItemStack(Items.f_42416_));
        put(p, 5, new ItemStack(Items.f_41904_)); // glass in the middle: not the lab table's layout
        // With glass in the centre, no recipe matches and the result stays empty.
        assertTrue(menu.m_38853_(0).m_7993_().m_41619_());
        menu.m_150399_(5, 0, ClickType.PICKUP, p);
        // Slot 4 is the middle row's left cell, so the glass ends up beside the empty centre.
        menu.m_150399_(4, 0, ClickType.PICKUP, p); // glass to the left of the gap, as drawn
        menu.m_150399_(0, 0, ClickType.PICKUP, p);
        // Taking the result puts the lab table on the cursor and uses up the whole grid.
        assertEquals(ModBlocks.LAB_TABLE.get().m_5456_(), menu.m_142621_().m_41720_());
        for (int slot = 0; slot <= 9; slot++) assertTrue(menu.m_38853_(slot).m_7993_().m_41619_());
        menu.m_142503_(ItemStack.f_41583_);

        put(p, 9, new ItemStack(Items.f_42516_, 2));
        put(p, 4, new ItemStack(ModItems.DRIED_CANNABIS_BUD.get(), 2));
        menu.m_150399_(0, 0, ClickType.PICKUP, p);
        assertEquals(1, menu.m_38853_(9).m_7993_().m_41613_(), "one of each used");
        // With a joint already carried, the second click on the result adds a matching joint to
        // the cursor, 2 in all.
        menu.m_150399_(0, 0, ClickType.PICKUP, p);
        assertEquals(ModItems.JOINT.get(), menu.m_142621_().m_41720_());
        assertEquals(2, menu.m_142621_().m_41613_());
        assertTrue(menu.m_38853_(4).m_7993_().m_41619_() && menu.m_38853_(0).m_7993_().m_41619_());
        put(p, 9, new ItemStack(Items.f_42516_));
        put(p, 4, new ItemStack(ModItems.DRIED_CANNABIS_BUD.get()));
        menu.m_142503_(new ItemStack(ModItems.CIGARETTE_PACK.get()));
        // Button 1 on the result while a pack is carried puts the joint into the pack's "items"
        // list, whose entries are compound tags (type 10).
        menu.m_150399_(0, 1, ClickType.PICKUP, p); // a carried pack takes the joint as a pick-up does
        assertEquals(1, menu.m_142621_().m_41783_().m_128437_("items", 10).size());
        assertTrue(menu.m_38853_(9).m_7993_().m_41619_() && menu.m_38853_(4).m_7993_().m_41619_(), "ingredients used");
        menu.m_142503_(ItemStack.f_41583_);
        p.m_6915_();

        // The share is truncated: 2 × 100 / 21 is 9.52, shown as 9%.
        assertEquals("§0" + E + "progress: 9%§r", progress(), "2 of the 21 recipes");
    }

    // ---- F2 machine screens ----

    /** The player's right click on the block at (x, 64, 0) of the server's level. */
    private static void useOn(int x) {
        ServerPlayer server = GameBoot.player();
        BlockPos pos = new BlockPos(x, 64, 0);
        // Uses whatever the server player holds, aimed at the top face of the block's centre.
        server.f_8941_.m_7179_(server, server.m_9236_(), server.m_21205_(), MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false));
    }

    /** The player's plain click on a machine set in the server's level at (x, 64, 0): the screen that opens on the client's own menu. */
    private static AbstractContainerScreen<?> clickOpen(int x, Block block) {
        ServerPlayer server = GameBoot.player();
        server.m_9236_().m_7731_(new BlockPos(x, 64, 0), block.m_49966_(), 3);
        useOn(x);
        AbstractContainerScreen<?> screen = assertInstanceOf(AbstractContainerScreen.class, mc().f_91080_);
        // The client's screen holds its own menu instance, not the server's.
        assertNotSame(server.f_36096_, screen.m_6262_());
        return screen;
    }

    /** Shift-clicks a stack from the player's first hotbar slot into the open machine of that many slots. */
    private static void shiftIn(int machineSlots, ItemStack stack) {
        ServerPlayer server = GameBoot.player();
        server.m_150109_().m_6836_(0, stack);
        // Machine slots come first, then 27 main-inventory slots, so machineSlots + 27 is the
        // first hotbar slot; for the shredder's 2 slots that is 29.
        server.f_36096_.m_150399_(machineSlots + 27, 0, ClickType.QUICK_MOVE, server);
    }

    /** Server ticks: the machines work, then the player's open menu sends its changes. */
    private static void serverTick(int n) {
        // Each pass is one overworld tick; the supplier always answers true.
        for (int i = 0; i < n; i++) GameBoot.server().overworld().m_8793_(() -> true);
    }

    private static List<List<Object>> blits(GuiGraphics g, String texture) {
        // Keeps the six numbers after the texture, read by the assertions as x, y, u, v, width and
        // height.
        return g.calls("blit").stream().filter(c -> c.args().get(0).toString().endsWith(texture + ".png"))
                .map(c -> c.args().subList(1, 7)).toList();
    }

    @Test
    void f2MachineScreensShowProgressTanksWaterAndFlame() {
        int x = 339, y = 157; // (854 - 176) / 2, (480 - 166) / 2
        ServerPlayer server = GameBoot.player();
        Vec3 was = server.m_20182_();
        float yaw = server.m_146908_(), pitch = server.m_146909_();
        // Stands beside the machine row at x 5100..5103; position and rotation are put back at the
        // end.
        server.m_7678_(5101.5, 64, 1.5, 180f, 0f);

        clickOpen(5100, ModBlocks.LAB_TABLE.get());
        shiftIn(4, new ItemStack(Items.f_42447_)); // water bucket
        shiftIn(4, new ItemStack(ModItems.COCA_LEAF.get(), 2));
        serverTick(100);
        GuiGraphics lab = frame(0, 0);
        // After 100 ticks: the background, an arrow 11 wide and a tank 52 high.
        assertEquals(List.of(List.of(x, y, 0, 0, 176, 166), List.of(x + 94, y + 35, 176, 0, 11, 15), List.of(x + 15, y + 17, 188, 15, 12, 52)),
                blits(lab, "lab_table"));
        assertTrue(lab.calls("renderItem").stream().anyMatch(c -> ((ItemStack) c.args().get(0)).m_150930_(Items.f_42446_)), "the bucket given back");
        serverTick(300);
        RenderSystem.clearCalls();
        // After another 300 ticks, y and v both move down 18 and the height falls from 52 to 34,
        // so the bottom edge stays at y + 69 and the level drops from the top.
        assertEquals(List.of(List.of(x, y, 0, 0, 176, 166), List.of(x + 15, y + 17 + 18, 176, 15 + 18, 12, 34)), blits(frame(0, 0), "lab_table"));
        // The tank is drawn with that tint, and the colour is set back to white afterwards.
        assertTrue(RenderSystem.calls().contains(new RenderSystem.Call("setShaderColor", List.of(0.8f, 0.4f, 0.1f, 1.0f))));
        assertEquals(1f, RenderSystem.getShaderColor()[0]);

        clickOpen(5101, ModBlocks.TOBACCO_SHREDDER.get());
        shiftIn(2, new ItemStack(ModItems.DRIED_TOBACCO_LEAF.get()));
        server.m_20260_(true);
        // Four sneaking uses of the shredder turn the crank four times, and one server tick then
        // syncs the progress.
        for (int i = 0; i < 4; i++) useOn(5101); // sneak-clicks crank
        server.m_20260_(false);
        serverTick(1);
        // Index 1 skips the background; after four turns the arrow blit is 12 wide and 17 high.
        assertEquals(List.of(x + 79, y + 34, 176, 0, 12, 17), blits(frame(0, 0), "tobacco_shredder").get(1));

        clickOpen(5102, ModBlocks.FERMENTATION_BARREL.get());
        shiftIn(4, new ItemStack(ModItems.HOPS.get()));
        shiftIn(4, new ItemStack(ModItems.YEAST.get()));
        shiftIn(4, new ItemStack(Items.f_42447_));
        // 300 ticks of work with hops, yeast and a water bucket in place.
        serverTick(300);
        GuiGraphics barrel = frame(0, 0);
        // Skipping the background, the progress bar is 6 wide and the water gauge 38 high, and the
        // water level is also drawn as text.
        assertEquals(List.of(List.of(x + 100, y + 34, 176, 0, 6, 17), List.of(x + 17, y + 24, 176, 17, 10, 38)),
                blits(barrel, "fermentation_barrel").subList(1, 3));
        assertTrue(barrel.strings().contains("tooltip.zalsario.water_level 3"));

        clickOpen(5103, ModBlocks.DISTILLER.get());
        shiftIn(3, new ItemStack(ModItems.MASH.get()));
        shiftIn(3, new ItemStack(Items.f_42398_)); // a stick burns 100 ticks
        // 51 ticks into the stick's 100, the flame blit starts 7 rows down and is 7 high, and the
        // arrow is 3 wide.
        serverTick(51);
        assertEquals(List.of(List.of(x + 56, y + 43, 176, 7, 14, 7), List.of(x + 79, y + 34, 176, 16, 3, 17)),
                blits(frame(0, 0), "distiller").subList(1, 3));
        serverTick(50);
        // 101 ticks in, the stick is spent and only the background is drawn.
        assertEquals(1, blits(frame(0, 0), "distiller").size(), "burnt out: no flame and no arrow");
        server.m_7678_(was.f_82479_, was.f_82480_, was.f_82481_, yaw, pitch);
    }

    // ---- F3 post effects, field of view, sway ----

    private static String effectAfterTick() {
        tick(1);
        var effect = mc().f_91063_.m_109149_();
        // Strips the mod's path and the extension so effects compare by short name; null when no
        // post effect is loaded.
        return effect == null ? null : effect.m_110022_().replace("zalsario:shaders/post/", "").replace(".json", "");
    }

    @Test
    void f3EffectsChooseThePostEffectFovAndSway() {
        tick(1);
        // Baseline, since earlier tests may already have caused shutdowns.
        int shutdowns = mc().f_91063_.shutdownCount();
        give(ModEffects.DRUNK.get(), 0);
        give(ModEffects.HIGH.get(), 0);
        // With both effects active, drunk outranks high.
        assertEquals("drunk", effectAfterTick());
        frame(0, 0);
        double t = me().f_19797_;
        // Both sway terms use amplitude 3.5, scaled by 0.8 and 0.6, at rates of 0.05 and 0.03 per
        // tick of the player's age.
        assertEquals(Math.sin(t * 0.05) * 3.5 * 0.8, mc().f_91063_.lastRoll(), 1e-4);
        assertEquals(Math.cos(t * 0.03) * 3.5 * 0.6, mc().f_91063_.m_109153_().m_90590_(), 1e-4);

        clearEffects();
        assertNull(effectAfterTick());
        effectAfterTick();
        // Two ticks without effects still count as one shutdown.
        assertEquals(shutdowns + 1, mc().f_91063_.shutdownCount());
        frame(0, 0);
        // Without effects, the field of view is the plain 70 and the roll is 0.
        assertEquals(70, mc().f_91063_.lastFov(), 1e-9);
        assertEquals(0f, mc().f_91063_.lastRoll());
    }

    @Test
    void postEffectFollowsThePriorityOrderAndIsShutDownWhenNoneIsLeft() {
        tick(1);
        int shutdowns = mc().f_91063_.shutdownCount();
        var order = List.of(ModEffects.WITHDRAWAL, ModEffects.STONED, ModEffects.BLUE_CRYSTAL_HIGH, ModEffects.HIGH,
                ModEffects.DRUNK, ModEffects.PSILOCYBIN, ModEffects.TRIPPY);
        var names = List.of("withdrawal", "stoned", "blue_crystal", "high", "drunk", "psilocybin", "trippy_mild");
        // The list runs from lowest to highest priority, so each newly added effect takes over the
        // post effect.
        for (int i = 0; i < order.size(); i++) {
            give(order.get(i).get(), 0);
            assertEquals(names.get(i), effectAfterTick());
        }
        // Trippy at amplifier 1 uses the intense variant; amplifier 0 used the mild one.
        give(ModEffects.TRIPPY.get(), 1);
        assertEquals("trippy_intense", effectAfterTick());
        // A post effect loaded directly is replaced on the next tick.
        mc().f_91063_.m_109128_(new ResourceLocation("minecraft", "shaders/post/blur.json"));
        assertEquals("trippy_intense", effectAfterTick(), "a post effect replaced from elsewhere is put back");

        me().m_21008_(MAIN_HAND, new ItemStack(ModItems.FILLED_POD.get()));
        mc().f_91072_.m_233721_(me(), MAIN_HAND);
        assertEquals("trippy_intense", effectAfterTick(), "no vape while inhaling");
        mc().f_91072_.m_105277_(me());
        // Releasing the vape switches to the vape effect on the next tick.
        assertEquals("vape", effectAfterTick());
        // Vape is still shown 1 + 67 + 1 = 69 ticks after release, and the 70th tick goes back to
        // trippy_intense.
        tick(67);
        assertEquals("vape", effectAfterTick());
        assertEquals("trippy_intense", effectAfterTick());

        // Removing from the top, each step falls back to the previous entry's effect.
        for (int i = order.size() - 1; i > 0; i--) {
            me().m_21195_(order.get(i).get());
            assertEquals(names.get(i - 1), effectAfterTick());
        }
        me().m_21195_(ModEffects.WITHDRAWAL.get());
        assertNull(effectAfterTick());
        tick(3);
        // One shutdown after the last effect is gone, not one per tick.
        assertEquals(shutdowns + 1, mc().f_91063_.shutdownCount());
    }

    @Test
    void fieldOfViewForEachEffect() {
        var factors = List.of(ModEffects.STONED, ModEffects.HIGH, ModEffects.BLUE_CRYSTAL_HIGH, ModEffects.STIMULATED,
                ModEffects.WITHDRAWAL, ModEffects.NICOTINE_WITHDRAWAL);
        // Stoned's entry is unused: its factor swings as 0.93 + 0.02·sin(0.05·age), between 0.91
        // and 0.95.
        double[] expected = {0, 1.15, 1.20, 1.05, 0.95, 0.98};
        for (int i = 0; i < factors.size(); i++) {
            clearEffects();
            give(factors.get(i).get(), 0);
            frame(0, 0);
            double factor = i == 0 ? 0.93 + Math.sin(me().f_19797_ * 0.05) * 0.02 : expected[i];
            assertEquals(70 * factor, mc().f_91063_.lastFov(), 1e-6, factors.get(i).getId().toString());
            give(ModEffects.NICOTINE_WITHDRAWAL.get(), 0);
            frame(0, 0);
            // Every factor here is at least as far from 1 as nicotine withdrawal's 0.98, so adding
            // that effect changes nothing.
            assertEquals(70 * factor, mc().f_91063_.lastFov(), 1e-6, "the stronger effect wins");
        }
    }

    // ---- F4 mouth slot ----

    @Test
    void f4MouthSlotIsDrawnWithItsTooltipAndAClickSendsTheSwap() {
        ServerPlayer server = GameBoot.player();
        MouthItemHelper.setMouthItem(server, stack(ModItems.CIGARETTE.get(), "lit", true));
        mc().m_91152_(new InventoryScreen(me()));
        // The inventory screen's left edge is 339 and its top 157; the slot sits 77 and 40 pixels
        // in.
        int sx = 339 + 77, sy = 157 + 40; // above the offhand slot
        GuiGraphics g = frame(sx + 5, sy + 5);
        // The first fill is the slot's top border, 18 wide and 1 high; the sixth is the
        // translucent hover highlight over the 16×16 inside.
        assertEquals(List.of(sx, sy, sx + 18, sy + 1, 0xFF373737), g.calls("fill").get(0).args());
        assertEquals(List.of(sx + 1, sy + 1, sx + 17, sy + 17, 0x55FFFFFF), g.calls("fill").get(5).args());
        assertEquals(List.of(sx + 1, sy + 1), g.calls("renderItem").stream().filter(c -> ((ItemStack) c.args().get(0))
                .m_150930_(ModItems.CIGARETTE.get())).findFirst().orElseThrow().args().subList(1, 3));
        assertTrue(g.calls("renderComponentTooltip").get(0).text().startsWith("item.zalsario.cigarette"));

        PacketHandler.INSTANCE.clearSentMessages();
        int played = sounds();
        // The click sends the swap packet and plays a sound; the server's reply updates both
        // sides.
        click(sx + 5, sy + 5);
        assertTrue(PacketHandler.INSTANCE.getSentMessages().stream().anyMatch(m -> m.message() instanceof ClickMouthSlotPacket));
        assertEquals(played + 1, sounds());
        assertEquals(ModItems.CIGARETTE.get(), server.f_36096_.m_142621_().m_41720_(), "the server swapped it onto the cursor");
        assertTrue(MouthItemHelper.getMouthItem(me()).m_41619_(), "and told the client");
        assertEquals("tooltip.zalsario.mouth_slot.empty\ntooltip.zalsario.mouth_slot.desc",
                frame(sx + 5, sy + 5).calls("renderComponentTooltip").get(0).text());
    }

    @Test
    void mouthSlotOnlyOnThePlayersInventoryScreen() {
        int sx = 339 + 77, sy = 157 + 40;
        PacketHandler.INSTANCE.clearSentMessages();
        clickOpen(5104, ModBlocks.LAB_TABLE.get());
        // A machine screen draws no fill at the slot's corner, and clicking there sends nothing.
        assertFalse(frame(sx + 5, sy + 5).calls("fill").stream().anyMatch(c -> c.intArg(0) == sx && c.intArg(1) == sy));
        click(sx + 5, sy + 5);
        mc().m_91152_(null);
        openBook();
        // The guide is checked the same way, by looking for the slot's fill colour.
        assertTrue(frame(sx + 5, sy + 5).calls("fill").stream().noneMatch(c -> c.intArg(4) == 0xFF8B8B8B));
        click(sx + 5, sy + 5);
        assertTrue(PacketHandler.INSTANCE.getSentMessages().isEmpty());

        mc().m_91152_(new InventoryScreen(me()));
        // A right press on the slot and a left click 10 pixels to its left must not send the
        // packet either.
        mc().f_91067_.m_91561_(0L, sx + 5, sy + 5);
        mc().f_91067_.m_91530_(0L, 1, 1, 0); // right button
        click(sx - 5, sy + 5); // beside it
        assertTrue(PacketHandler.INSTANCE.getSentMessages().isEmpty());
    }

    // ---- F5 renderers ----

    @Test
    void f5RenderersDrawMouthItemEyesRacksShelvesAgentVapourAndParticle() {
        var level = mc().f_91073_;
        LocalPlayer me = me();
        me.m_7678_(5005.5, 65, 0.5, 0f, 0f);
        // Third person view, so the player's own mouth item and eyes are drawn.
        mc().f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
        MouthItemHelper.setMouthItem(GameBoot.player(), stack(ModItems.CIGARETTE.get(), "lit", true));
        // Stoned gives the red eyes checked below.
        give(ModEffects.STONED.get(), 0);

        BlockPos rack = new BlockPos(5010, 64, 0), shelf = new BlockPos(5011, 64, 0), floor = new BlockPos(5012, 63, 3);
        level.m_7731_(rack, ModBlocks.BOTTLE_RACK.get().m_49966_().m_61124_(BottleRackBlock.FACING, Direction.EAST), 3);
        ((BottleRackBlockEntity) level.m_7702_(rack)).addBottle(new ItemStack(ModItems.WINE.get()));
        ((BottleRackBlockEntity) level.m_7702_(rack)).addBottle(new ItemStack(ModItems.MOONSHINE.get()));
        // Shelf slot 2 holds the bud; the rack holds the two bottles in the order added.
        level.m_7731_(shelf, ModBlocks.DRYING_SHELF.get().m_49966_().m_61124_(DryingShelfBlock.FACING, Direction.NORTH), 3);
        ((DryingShelfBlockEntity) level.m_7702_(shelf)).getItems().set(2, new ItemStack(ModItems.CANNABIS_BUD.get()));
        level.m_7731_(floor, Blocks.f_50069_.m_49966_(), 3);
        var agent = ModEntities.DEA_AGENT.get().m_20615_(level);
        agent.m_6034_(5008, 64, 2);
        level.m_7967_(agent);
        AreaEffectCloud cloud = new AreaEffectCloud(level, 5012.5, 65.2, 3.5);
        cloud.m_19724_(ModParticles.HEAVY_VAPOR.get());
        cloud.m_19712_(3f);
        cloud.f_19797_ = 100;
        level.m_7967_(cloud);
        try {
            ItemRenderer items = mc().m_91291_();
            // Call and batch counts taken before the frame, so only this frame's output is
            // examined.
            int calls = items.calls().size(), batches = Tesselator.m_85913_().drawn().size();
            frame(0, 0);
            var drawn = items.calls().subList(calls, items.calls().size());
            // The mouth item is the only item drawn for the player with display context NONE.
            var mouth = drawn.stream().filter(c -> c.entity() == me && c.context() == ItemDisplayContext.NONE).toList();
            assertEquals(1, mouth.size());
            // 0xF000F0 is full brightness in packed light, 15 for both block and sky.
            assertEquals(0xF000F0, mouth.get(0).light(), "a lit cigarette glows");
            var buffers = mc().f_91063_.lastLevelBuffers().buffers();
            // Eight vertices are two quads, one per eye.
            assertEquals(8, buffers.get(RenderType.m_110502_()).vertices().size(), "two red eyes");
            assertTrue(buffers.containsKey(RenderType.m_110458_(new ResourceLocation("zalsario", "textures/entity/dea_agent.png"))));

            var fixed = drawn.stream().filter(c -> c.context() == ItemDisplayContext.FIXED).toList();
            assertEquals(List.of(ModItems.WINE.get(), ModItems.MOONSHINE.get(), ModItems.CANNABIS_BUD.get()),
                    fixed.stream().map(c -> c.stack().m_41720_()).toList());
            // Rack and shelf items use sky light 15 and block light 0 (15 << 20), with seed 0.
            assertTrue(fixed.stream().allMatch(c -> c.level() == level && c.light() == 15 << 20 && c.seed() == 0));

            var rings = Tesselator.m_85913_().drawn().subList(batches, Tesselator.m_85913_().drawn().size());
            assertEquals(1, rings.size(), "one batch of rings per frame");
            List<BufferBuilder.Vertex> vertices = rings.get(0).vertices();
            assertEquals(192, vertices.size());
            double camY = mc().f_91063_.m_109153_().m_90583_().f_82480_;
            // The outer ring's bottom vertices are picked by alpha: 0.32 × 0.92 × 255 = 75.07,
            // cast to 75.
            var outerBottom = vertices.stream().filter(v -> v.a() == (int) (0.32f * 0.92f * 255f)).toList();
            assertEquals(32, outerBottom.size());
            // The floor block at y 63 has its top at 64, so 64.05 sits just above it; vertex y is
            // relative to the camera.
            assertTrue(outerBottom.stream().allMatch(v -> Math.abs(v.y() - (64.05 - camY)) <= 0.031), "outer ring's bottom edge on the floor");
            assertTrue(RenderSystem.shaderTexture(0).toString().matches("zalsario:textures/particle/heavy_vapor_[0-3]\\.png"));

            level.m_7106_(ModParticles.HEAVY_VAPOR.get(), 5012, 65, 3, 0.01, 0, 0);
            var particles = mc().f_91061_.particles();
            // The newest particle is the one just spawned.
            Particle vapour = particles.get(particles.size() - 1);
            assertInstanceOf(HeavyVaporParticle.class, vapour);
            assertTrue(((HeavyVaporParticle) vapour).sprite().toString().matches("zalsario:heavy_vapor_[0-3]"), "a sprite named in particles/heavy_vapor.json");
            assertEquals(ParticleRenderType.f_107431_, vapour.m_7556_());
            int lived = 0;
            // Counts client ticks until the particle is removed.
            while (particles.contains(vapour)) {
                tick(1);
                lived++;
            }
            assertEquals(vapour.m_107273_() + 1, lived, "gone on the tick after its lifetime");
        } finally {
            // Cleanup runs even when an assertion fails, so the entities and blocks do not stay
            // for later tests.
            agent.m_146870_();
            cloud.m_146870_();
            for (BlockPos pos : List.of(rack, shelf, floor)) level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        }
    }

    @Test
    void redEyesOnlyWhileStoned() {
        mc().f_91066_.m_92157_(CameraType.THIRD_PERSON_FRONT);
        give(ModEffects.HIGH.get(), 0);
        frame(0, 0);
        // High alone draws no eyes.
        assertFalse(mc().f_91063_.lastLevelBuffers().buffers().containsKey(RenderType.m_110502_()));
        give(ModEffects.STONED.get(), 0);
        frame(0, 0);
        assertEquals(8, mc().f_91063_.lastLevelBuffers().buffers().get(RenderType.m_110502_()).vertices().size());
        me().m_6842_(true);
        frame(0, 0);
        assertFalse(mc().f_91063_.lastLevelBuffers().buffers().containsKey(RenderType.m_110502_()), "not on an invisible player");
        me().m_6842_(false);
        mc().f_91066_.m_92157_(CameraType.FIRST_PERSON);
        frame(0, 0);
        assertFalse(mc().f_91063_.lastLevelBuffers().buffers().containsKey(RenderType.m_110502_()), "not on one's own first-person view");
    }

    // ---- F6 item-model predicates ----

    private static float predicate(Item item, String id, ItemStack stack) {
        // Evaluated against the client level and player, with seed 0.
        return ItemProperties.m_117829_(item, new ResourceLocation(id)).m_141951_(stack, mc().f_91073_, me(), 0);
    }

    private static ItemStack pack(Item content, int count) {
        ItemStack pack = new ItemStack(ModItems.CIGARETTE_PACK.get());
        ListTag items = new ListTag();
        // Each content stack is saved as a compound tag in the pack's "items" list.
        for (int i = 0; i < count; i++) items.add(new ItemStack(content).m_41739_(new CompoundTag()));
        pack.m_41784_().m_128365_("items", items);
        return pack;
    }

    @Test
    void f6ItemModelPredicatesFollowUseAndPack() {
        mc();
        Item injector = ModItems.BLUE_CRYSTAL_INJECTOR.get();
        ItemStack held = new ItemStack(injector);
        me().m_21008_(MAIN_HAND, held);
        assertEquals(0f, predicate(injector, "using", held));
        // Starting use and ticking 8 times gives a use progress of 8 over the item's use duration.
        me().m_6672_(MAIN_HAND);
        tick(8);
        assertEquals(1f, predicate(injector, "using", held));
        assertEquals(8f / held.m_41779_(), predicate(injector, "zalsario:using_progress", held), 1e-6);
        assertEquals(0f, predicate(injector, "using", new ItemStack(injector)), "only the stack in use");

        Item packItem = ModItems.CIGARETTE_PACK.get();
        assertEquals(1f, predicate(packItem, "zalsario:pack_open", stack(packItem, "open", true)));
        assertEquals(0f, predicate(packItem, "zalsario:pack_open", new ItemStack(packItem)));
    }

    @Test
    void packContentForEachKindAndCount() {
        mc();
        Item packItem = ModItems.CIGARETTE_PACK.get();
        // Each kind maps to two values by count, the higher one for the larger count here; an
        // empty list gives 0.
        Object[][] cases = {{ModItems.JOINT, 10, 1f}, {ModItems.JOINT, 11, 2f}, {ModItems.CIGARETTE, 1, 3f}, {ModItems.CIGARETTE, 20, 4f},
                {ModItems.CUBAN_CIGARETTE, 2, 5f}, {ModItems.CUBAN_CIGARETTE, 3, 6f}, {ModItems.JOINT, 0, 0f}};
        for (Object[] c : cases) {
            // Unchecked cast back from the Object table.
            Item content = ((net.minecraftforge.registries.RegistryObject<? extends Item>) c[0]).get();
            assertEquals((float) c[2], predicate(packItem, "zalsario:pack_content", pack(content, (int) c[1])), content + " x" + c[1]);
        }
        assertEquals(0f, predicate(packItem, "zalsario:pack_content", pack(ModItems.NICOTINE.get(), 3)), "nicotine is no pack content");
        assertEquals(0f, predicate(packItem, "zalsario:pack_content", new ItemStack(packItem)));
    }

    // ---- F7 quality line ----

    private static String tooltipOver(ItemStack stack) {
        // Inventory index 9 is the first main-inventory slot, drawn at (8, 84) in the screen, so
        // the mouse is placed 4 pixels inside it.
        me().m_150109_().m_6836_(9, stack);
        mc().m_91152_(new InventoryScreen(me()));
        return frame(339 + 8 + 4, 157 + 84 + 4).calls("renderTooltip").get(0).text();
    }

    @Test
    void f7QualityLineInItemTooltips() {
        ItemStack bud = new ItemStack(ModItems.CANNABIS_BUD.get());
        bud.m_41784_().m_128350_("Quality", 0.9f);
        try {
            // A stored Quality of 0.9 shows as pure at 90%.
            assertTrue(tooltipOver(bud).endsWith("\n⬡ quality.zalsario.pure (90%)"));
            // A leaf with no Quality tag shows as common at 65%.
            assertTrue(tooltipOver(new ItemStack(ModItems.COCA_LEAF.get())).endsWith("\n⬡ quality.zalsario.common (65%)"));
            assertEquals(1, tooltipOver(new ItemStack(ModItems.JOINT.get())).split("⬡", -1).length - 1, "a joint shows its own line only");
            // This plain item gets no quality line.
            assertFalse(tooltipOver(new ItemStack(Items.f_42516_)).contains("⬡"));
        } finally {
            // Clears the slot even if a check fails.
            me().m_150109_().m_6836_(9, ItemStack.f_41583_);
        }
    }
}

/*
 * Adds a drawn mouth slot to the player inventory screen and makes it clickable. After each screen
 * render it paints an 18x18 slot, the player's mouth item and a hover tooltip; on a left press
 * inside the same box it sends ClickMouthSlotPacket to the server, plays a click sound and cancels
 * the press. Both handlers place the box through findSlotPos, so drawing and hit testing use the
 * same position, and lastLogTime limits the diagnostic logging to about once a second.
 */
package net.zalsario.mod.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.zalsario.mod.network.ClickMouthSlotPacket;
import net.zalsario.mod.network.PacketHandler;
import net.zalsario.mod.util.MouthItemHelper;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod.EventBusSubscriber(modid = "zalsario", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class MouthSlotGuiHandler {

    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Read at both logging sites but updated only in findSlotPos.
     */
    private static long lastLogTime = 0;

    /**
     * Dark top and left edges, light right and bottom edges; the interior spans x+1 to x+17, where
     * the item is drawn at x+1, y+1.
     */
    private static void drawSlotBackground(GuiGraphics g, int x, int y) {
        // 18x18 item slot: 16x16 interior with 1px border
        // Dark border
        g.m_280509_(x, y, x + 18, y + 1, 0xFF373737);
        g.m_280509_(x, y, x + 1, y + 18, 0xFF373737);
        // Light border
        g.m_280509_(x + 17, y, x + 18, y + 18, 0xFFFFFFFF);
        g.m_280509_(x, y + 17, x + 18, y + 18, 0xFFFFFFFF);
        // Interior
        g.m_280509_(x + 1, y + 1, x + 17, y + 17, 0xFF8B8B8B);
    }

    private static int[] findSlotPos(AbstractContainerScreen<?> screen) {
        // Returns null for any other container screen, so the slot is drawn and clickable only in
        // InventoryScreen.
        if (!(screen instanceof InventoryScreen)) return null;

        int guiLeft = screen.getGuiLeft();
        int guiTop = screen.getGuiTop();

        long now = System.currentTimeMillis();
        // Dumps the screen and every slot's index and position when more than a second has passed
        // since the last dump.
        boolean doLog = now - lastLogTime > 1000;
        if (doLog) {
            lastLogTime = now;
            LOGGER.info("[MouthSlot] Screen: {} | guiLeft={} guiTop={} slots={}",
                    screen.getClass().getName(), guiLeft, guiTop, screen.m_6262_().f_38839_.size());
            for (Slot s : screen.m_6262_().f_38839_) {
                LOGGER.info("[MouthSlot]   slot containerIdx={} x={} y={} container={}",
                        s.m_150661_(), s.f_40220_, s.f_40221_, s.f_40218_.getClass().getSimpleName());
            }
        }

        Slot offhand = null;
        Slot helmet = null;
        for (Slot s : screen.m_6262_().f_38839_) {
            int idx = s.m_150661_();
            // Container indices 40 and 39 are matched; if several slots share an index, the last
            // one found wins.
            if (idx == 40) offhand = s;
            if (idx == 39) helmet = s;
        }

        if (offhand != null) {
            int sx = guiLeft + offhand.f_40220_;
            // 22 is the 18-pixel slot plus a 4-pixel gap. Example: guiLeft 100, guiTop 50 and an
            // offhand slot at (77, 62) give (177, 90).
            int sy = guiTop + offhand.f_40221_ - 22;
            if (doLog) LOGGER.info("[MouthSlot] → above offhand at ({}, {})", sx, sy);
            return new int[]{sx, sy};
        } else if (helmet != null) {
            // Without index 40 the box sits 22 pixels left of the helmet slot; without either it
            // falls back to 22 left of the GUI and 8 down.
            int sx = guiLeft + helmet.f_40220_ - 22;
            int sy = guiTop + helmet.f_40221_;
            if (doLog) LOGGER.info("[MouthSlot] → left of helmet at ({}, {})", sx, sy);
            return new int[]{sx, sy};
        } else {
            int sx = guiLeft - 22;
            int sy = guiTop + 8;
            if (doLog) LOGGER.info("[MouthSlot] → fallback at ({}, {})", sx, sy);
            return new int[]{sx, sy};
        }
    }

    @SubscribeEvent
    public static void onScreenRenderPost(ScreenEvent.Render.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        Screen rawScreen = event.getScreen();
        // Log every screen that fires this event (for debugging)
        long now = System.currentTimeMillis();
        // Reads lastLogTime without updating it; findSlotPos does the update when it logs.
        if (now - lastLogTime > 1000) {
            LOGGER.info("[MouthSlot] ScreenEvent.Render.Post fired for: {}", rawScreen.getClass().getName());
        }

        // Non-container screens are skipped before any drawing.
        if (!(rawScreen instanceof AbstractContainerScreen<?> screen)) return;

        int[] pos = findSlotPos(screen);
        if (pos == null) return;

        int slotX = pos[0];
        int slotY = pos[1];

        GuiGraphics g = event.getGuiGraphics();

        drawSlotBackground(g, slotX, slotY);

        ItemStack mouth = MouthItemHelper.getMouthItem(mc.f_91074_);
        if (!mouth.m_41619_()) {
            // The item and its overlay are offset by 1 so they sit inside the border.
            g.m_280203_(mouth, slotX + 1, slotY + 1);
            g.m_280370_(mc.f_91062_, mouth, slotX + 1, slotY + 1);
        }

        int mx = event.getMouseX();
        int my = event.getMouseY();
        // Half-open hit test: integer x from slotX to slotX+17, the same box the click handler
        // tests.
        if (mx >= slotX && mx < slotX + 18 && my >= slotY && my < slotY + 18) {
            // A translucent white wash over the interior marks the hover.
            g.m_280509_(slotX + 1, slotY + 1, slotX + 17, slotY + 17, 0x55FFFFFF);
            List<Component> tip = new ArrayList<>();
            // An empty slot shows a title and a gray description line; otherwise the item's own
            // tooltip lines are used.
            if (mouth.m_41619_()) {
                tip.add(Component.m_237115_("tooltip.zalsario.mouth_slot.empty"));
                tip.add(Component.m_237115_("tooltip.zalsario.mouth_slot.desc").m_130940_(ChatFormatting.GRAY));
            } else {
                tip.addAll(AbstractContainerScreen.m_280152_(mc, mouth));
            }
            g.m_280666_(mc.f_91062_, tip, mx, my);
        }
    }

    @SubscribeEvent
    public static void onMousePressed(ScreenEvent.MouseButtonPressed.Pre event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;
        // Only button 0 reacts; other buttons pass through unchanged.
        if (event.getButton() != 0) return; // Left click only

        Screen rawScreen = event.getScreen();
        if (!(rawScreen instanceof AbstractContainerScreen<?> screen)) return;

        int[] pos = findSlotPos(screen);
        if (pos == null) return;

        double mx = event.getMouseX();
        double my = event.getMouseY();

        // Same 18x18 box as the render; mouse coordinates are doubles here, so any fractional
        // position below slotX+18 counts.
        if (mx >= pos[0] && mx < pos[0] + 18 && my >= pos[1] && my < pos[1] + 18) {
            PacketHandler.INSTANCE.sendToServer(new ClickMouthSlotPacket());
            mc.m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F));
            // Cancelling the press keeps the screen from also handling the click; the sound plays
            // locally, before any server response.
            event.setCanceled(true);
        }
    }
}

// Stand-in for Minecraft's Screen: title, size, minecraft/font fields, init and default input.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

public abstract class Screen {
    /** title */
    protected final Component f_96539_;
    /** minecraft */
    protected Minecraft f_96541_;
    /** font */
    protected Font f_96547_;
    /** width */
    public int f_96543_;
    /** height */
    public int f_96544_;

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    /** init(Minecraft, width, height): stores the client and size, then runs init() */
    public void m_6575_(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        m_7856_();
    }

    /** init */
    protected void m_7856_() {
    }

    /** render: a screen without widgets draws nothing here */
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
    }

    /** renderBackground: the translucent gradient over the level */
    public void m_280273_(GuiGraphics guiGraphics) {
        guiGraphics.m_280024_(0, 0, f_96543_, f_96544_, 0xC0101010, 0xD0101010);
    }

    /** mouseClicked: no widgets, so nothing handles it */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        return false;
    }

    /** onClose */
    public void m_7379_() {
        f_96541_.m_91152_(null);
    }

    /** isPauseScreen */
    public boolean m_7043_() {
        return true;
    }

    /** tick */
    public void m_86600_() {
    }

    /** removed */
    public void m_7861_() {
    }

    /** getTooltipFromItem: the hover name, the item's appendHoverText lines, then Forge's ItemTooltipEvent */
    public static List<Component> m_280152_(Minecraft minecraft, ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        if (stack.m_41619_()) {
            return lines;
        }
        lines.add(stack.m_41786_());
        stack.m_41720_().m_7373_(stack, minecraft.f_91073_, lines, TooltipFlag.f_256752_);
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(stack, minecraft.f_91074_, lines));
        return lines;
    }
}

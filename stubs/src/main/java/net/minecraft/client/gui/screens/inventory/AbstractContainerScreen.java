// Stand-in for Minecraft's AbstractContainerScreen: centred panel, slots, labels and hovered-slot tooltip.
package net.minecraft.client.gui.screens.inventory;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {
    /** imageWidth */
    protected int f_97726_ = 176;
    /** imageHeight */
    protected int f_97727_ = 166;
    /** titleLabelX */
    protected int f_97728_;
    /** titleLabelY */
    protected int f_97729_;
    /** inventoryLabelX */
    protected int f_97730_;
    /** inventoryLabelY */
    protected int f_97731_;
    /** menu */
    protected final T f_97732_;
    /** playerInventoryTitle */
    protected final Component f_169604_;
    /** hoveredSlot */
    @Nullable
    protected Slot f_97734_;
    /** leftPos */
    protected int f_97735_;
    /** topPos */
    protected int f_97736_;

    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
        this.f_97732_ = menu;
        this.f_169604_ = Component.m_237115_("container.inventory");
        this.f_97728_ = 8;
        this.f_97729_ = 6;
        this.f_97730_ = 8;
        this.f_97731_ = this.f_97727_ - 94;
    }

    @Override
    protected void m_7856_() {
        this.f_97735_ = (this.f_96543_ - this.f_97726_) / 2;
        this.f_97736_ = (this.f_96544_ - this.f_97727_) / 2;
    }

    /** render: background, slot items, labels; remembers the hovered slot */
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        m_7286_(guiGraphics, partialTick, mouseX, mouseY);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_252880_(f_97735_, f_97736_, 0);
        f_97734_ = null;
        // Every slot is drawn and may become hovered here; Minecraft skips slots whose isActive is
        // false for both.
        for (Slot slot : f_97732_.f_38839_) {
            guiGraphics.m_280203_(slot.m_7993_(), slot.f_40220_, slot.f_40221_);
            guiGraphics.m_280370_(f_96547_, slot.m_7993_(), slot.f_40220_, slot.f_40221_);
            if (m_6774_(slot.f_40220_, slot.f_40221_, 16, 16, mouseX, mouseY)) {
                f_97734_ = slot;
            }
        }
        // No hovered-slot highlight and no carried stack are drawn in this stub, unlike Minecraft.
        m_280003_(guiGraphics, mouseX, mouseY);
        guiGraphics.m_280168_().m_85849_();
    }

    /** renderBg */
    protected abstract void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY);

    /** renderLabels: title and inventory title in dark grey */
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        guiGraphics.m_280614_(f_96547_, f_96539_, f_97728_, f_97729_, 0x404040, false);
        guiGraphics.m_280614_(f_96547_, f_169604_, f_97730_, f_97731_, 0x404040, false);
    }

    /** renderTooltip: the hovered slot's item when nothing is carried */
    protected void m_280072_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        if (f_97734_ != null && f_97734_.m_6657_() && f_97732_.m_142621_().m_41619_()) {
            guiGraphics.m_280153_(f_96547_, f_97734_.m_7993_(), mouseX, mouseY);
        }
    }

    /** isHovering(x, y, width, height, mouseX, mouseY), with x/y relative to the panel */
    protected boolean m_6774_(int x, int y, int width, int height, double mouseX, double mouseY) {
        double mx = mouseX - f_97735_;
        double my = mouseY - f_97736_;
        return mx >= x - 1 && mx < x + width + 1 && my >= y - 1 && my < y + height + 1;
    }

    @Override
    public T m_6262_() {
        return f_97732_;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    public int getGuiLeft() {
        return f_97735_;
    }

    public int getGuiTop() {
        return f_97736_;
    }
}

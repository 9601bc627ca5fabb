/*
 * Draws the screen for a DistillerMenu from one texture. m_7856_ recomputes f_97728_ from two
 * widths, and m_88315_ wraps the superclass call between m_280273_ and m_280072_. m_7286_ paints
 * the full background region centred on x and y, then lays two gauges over it using values read
 * from the menu each frame: a flame that grows upward inside a 14-row slot, and an arrow up to 24
 * pixels wide that grows rightward. Both gauges are cut from the texture column that starts at u =
 * 176.
 */
package net.zalsario.mod.client.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.zalsario.mod.menu.DistillerMenu;

public class DistillerScreen extends AbstractContainerScreen<DistillerMenu> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("zalsario", "textures/gui/container/distiller.png");

    public DistillerScreen(DistillerMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
    }

    @Override
    protected void m_7856_() {
        // The superclass method runs first, so the f_97728_ value computed on the next line
        // replaces whatever it set.
        super.m_7856_();
        // Center the title
        this.f_97728_ = (this.f_97726_ - this.f_96547_.m_92852_(this.f_96539_)) / 2;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.setShaderTexture(0, TEXTURE);

        // Halving the difference centres the region. For example, 400 and 176 give x = 112. Every
        // later offset is measured from x and y.
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;

        guiGraphics.m_280218_(TEXTURE, x, y, 0, 0, this.f_97726_, this.f_97727_);

        if (this.f_97732_.isLit()) {
            int litTime = this.f_97732_.getLitTime();
            int maxLitTime = this.f_97732_.getMaxLitTime();
            // The maxLitTime check avoids a division by zero. For example, a litTime of 150 out of
            // 300 gives 0.5 × 14 = 7 rows, and the cast truncates any fraction.
            int height = maxLitTime > 0 ? (int)((float)litTime / maxLitTime * 14) : 0;

            if (height > 0) {
                // The bottom edge stays at y + 50 and the top moves up. With height 7 it draws
                // rows y + 43 to y + 49 from texture rows 7 to 13, so the lower part of the 14-row
                // sprite is shown.
                guiGraphics.m_280218_(TEXTURE, x + 56, y + 50 - height, 176, 14 - height, 14, height);
            }
        }

        int progress = this.f_97732_.getProgress();
        int maxProgress = this.f_97732_.getMaxProgress();

        if (maxProgress > 0 && progress > 0) {
            // A progress of 100 out of 200 gives 12 of 24 pixels. Partial pixels are truncated, so
            // the arrow reaches full width only when progress equals maxProgress.
            int arrowWidth = (int)((float)progress / maxProgress * 24);
            guiGraphics.m_280218_(TEXTURE, x + 79, y + 34, 176, 16, arrowWidth, 17);
        }
    }
}

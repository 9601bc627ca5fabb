/*
 * Draws the TobaccoShredderMenu screen. It uses the same m_7856_ and m_88315_ structure as the
 * other screens, plus a centred background and one progress arrow up to 24 pixels wide that grows
 * rightward from offset (79, 34), cut from texture position (176, 0).
 */
package net.zalsario.mod.client.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.zalsario.mod.menu.TobaccoShredderMenu;

public class TobaccoShredderScreen extends AbstractContainerScreen<TobaccoShredderMenu> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("zalsario", "textures/gui/container/tobacco_shredder.png");

    public TobaccoShredderScreen(TobaccoShredderMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
    }

    @Override
    protected void m_7856_() {
        // The superclass method runs first, so the f_97728_ assignment that follows is the value
        // kept.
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
        // The shader, colour and texture are set before any draw in this method, so earlier state
        // does not leak into the background.
        RenderSystem.setShaderTexture(0, TEXTURE);

        // Halving the difference centres the region. For example, values of 300 and 176 give x =
        // 62.
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;

        guiGraphics.m_280218_(TEXTURE, x, y, 0, 0, this.f_97726_, this.f_97727_);

        int progress = this.f_97732_.getProgress();
        int maxProgress = this.f_97732_.getMaxProgress();

        if (maxProgress > 0 && progress > 0) {
            // Both values must be positive so that no zero-width arrow is drawn and no division by
            // zero occurs. Progress 45 of 60 gives (int)(0.75 × 24) = 18 pixels.
            int arrowWidth = (int)((float)progress / maxProgress * 24);
            guiGraphics.m_280218_(TEXTURE, x + 79, y + 34, 176, 0, arrowWidth, 17);
        }
    }
}

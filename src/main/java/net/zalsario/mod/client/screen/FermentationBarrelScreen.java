/*
 * Draws the screen for a FermentationBarrelMenu. It has the same m_7856_ and m_88315_ structure as
 * the other container screens here. m_7286_ draws the centred background, then a progress arrow up
 * to 24 pixels wide at offset (100, 34), then a 10-pixel-wide water column up to 38 rows tall that
 * fills from the bottom. Last, it writes a line of translated text with the menu's water level,
 * and it does this every frame, even when the level is zero.
 */
package net.zalsario.mod.client.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.zalsario.mod.menu.FermentationBarrelMenu;

public class FermentationBarrelScreen extends AbstractContainerScreen<FermentationBarrelMenu> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("zalsario", "textures/gui/container/fermentation_barrel.png");

    public FermentationBarrelScreen(FermentationBarrelMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
    }

    @Override
    protected void m_7856_() {
        // The superclass method must run first, so the f_97728_ value assigned next is the one
        // that stays.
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

        // Centres the f_97726_ by f_97727_ region. All gauge offsets below are relative to this
        // corner.
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;

        guiGraphics.m_280218_(TEXTURE, x, y, 0, 0, this.f_97726_, this.f_97727_);

        int progress = this.f_97732_.getProgress();
        int maxProgress = this.f_97732_.getMaxProgress();

        if (maxProgress > 0 && progress > 0) {
            // Progress 30 of 90 gives (int)(0.333 × 24) = 8 pixels. Both the zero checks above
            // keep an empty arrow from being drawn and rule out a division by zero.
            int arrowWidth = (int)((float)progress / maxProgress * 24);
            guiGraphics.m_280218_(TEXTURE, x + 100, y + 34, 176, 0, arrowWidth, 17);
        }

        int waterLevel = this.f_97732_.getWaterLevel();
        if (waterLevel > 0) {
            // Dividing by 3.0f forces float division. Level 3 fills all 38 rows, level 2 gives
            // 25.33, which truncates to 25, and level 1 gives 12.
            int waterHeight = (int)((waterLevel / 3.0f) * 38);
            // Shifting both the screen y and the texture v by 38 − waterHeight keeps the bottom
            // fixed at y + 62. For example, level 2 draws 25 rows starting at y + 37, sampled from
            // texture row 30 onward.
            guiGraphics.m_280218_(TEXTURE, x + 17, y + 24 + (38 - waterHeight), 176, 17 + (38 - waterHeight), 10, waterHeight);
        }

        // Water level text
        Component waterText = Component.m_237110_("tooltip.zalsario.water_level", this.f_97732_.getWaterLevel());
        // The text is built from a translation key with the water level as its argument. It is
        // drawn at a fixed offset in colour 0x404040.
        guiGraphics.m_280614_(this.f_96547_, waterText, x + 35, y + 60, 0x404040, false);
    }
}

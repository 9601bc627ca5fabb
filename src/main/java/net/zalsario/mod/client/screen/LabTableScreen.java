/*
 * Renders the LabTableMenu screen. The constructor fixes f_97726_ and f_97727_ at 176 and 166, and
 * m_7856_ and m_7286_ then read them. m_7286_ draws the centred background, then a progress arrow
 * whose width comes from the menu already scaled to 22. Last, it draws a 12-pixel-wide tank up to
 * 52 rows tall. The tank shows the solution level whenever that is nonzero and the water level
 * otherwise, and it tints the solution by its type.
 */
package net.zalsario.mod.client.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.zalsario.mod.menu.LabTableMenu;

public class LabTableScreen extends AbstractContainerScreen<LabTableMenu> {

    private static final ResourceLocation TEXTURE =
        new ResourceLocation("zalsario", "textures/gui/container/lab_table.png");

    public LabTableScreen(LabTableMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // These are set in the constructor so they are already in place when m_7856_ and the
        // centring math in m_7286_ read them.
        this.f_97726_ = 176;
        this.f_97727_ = 166;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        this.f_97728_ = (this.f_97726_ - this.f_96547_.m_92852_(this.f_96539_)) / 2;
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.setShaderTexture(0, TEXTURE);

        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;

        guiGraphics.m_280218_(TEXTURE, x, y, 0, 0, this.f_97726_, this.f_97727_);

        // Progress arrow
        int progress = this.f_97732_.getScaledProgress(22);
        // The scaled value is used directly as the width in pixels. Zero or a negative value draws
        // nothing.
        if (progress > 0) {
            guiGraphics.m_280218_(TEXTURE, x + 94, y + 35, 176, 0, progress, 15);
        }

        // Tank rendering, tinted by solution type
        int water = this.f_97732_.getWaterLevel();
        int solution = this.f_97732_.getSolutionLevel();

        // Solution takes precedence. When both levels are nonzero only the solution is drawn, and
        // water shows only while the solution level is 0.
        int level = solution > 0 ? solution : water;
        if (level > 0) {
            // Multiplying before dividing keeps the integer math accurate. Level 3 gives 52 rows,
            // level 2 gives 104 / 3 = 34, and level 1 gives 17.
            int h = (level * 52) / 3;
            // Solution and water come from adjacent 12-pixel texture columns at u = 176 and u =
            // 188. Only the solution is tinted.
            int u = solution > 0 ? 176 : 188;

            if (solution > 0) {
                int type = this.f_97732_.getSolutionType();
                // Types 2 through 6 each get their own RGB tint. Any other value, including 0 and
                // 1, falls through to the default (0.0, 0.8, 1.0).
                if (type == 2)
                    RenderSystem.setShaderColor(0.2f, 0.7f, 0.2f, 1.0f);
                else if (type == 3)
                    RenderSystem.setShaderColor(0.9f, 0.2f, 0.9f, 1.0f);
                else if (type == 4)
                    RenderSystem.setShaderColor(0.8f, 0.4f, 0.1f, 1.0f);
                else if (type == 5)
                    RenderSystem.setShaderColor(0.9f, 0.6f, 0.1f, 1.0f);
                else if (type == 6)
                    RenderSystem.setShaderColor(0.7f, 0.4f, 0.2f, 1.0f);
                else
                    RenderSystem.setShaderColor(0.0f, 0.8f, 1.0f, 1.0f);
            }

            // The bottom of the tank stays fixed at y + 69. The texture row is offset by the same
            // 52 − h so the sprite's lower part is shown.
            guiGraphics.m_280218_(TEXTURE, x + 15, y + 17 + (52 - h), u, 15 + (52 - h), 12, h);

            // Shader colour is global RenderSystem state. Resetting it here keeps the tint from
            // carrying into anything drawn after the tank. It also runs for plain water, where no
            // tint was set.
            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // m_280273_ runs before the superclass call and m_280072_ after it. Only the latter
        // receives the mouse position.
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }
}

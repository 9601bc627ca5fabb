// Stand-in for Minecraft's GuiGraphics: records every draw call with the current pose matrix.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;
import org.joml.Matrix4f;

public class GuiGraphics {
    /**
     * One draw call. kind is the readable method name ("fill", "fillGradient", "drawString", "blit",
     * "renderItem", "renderItemDecorations", "renderTooltip", "renderComponentTooltip"); args are the
     * call's arguments without the Font; text is the drawn text (tooltips: lines joined by '\n');
     * pose is a copy of the pose matrix at the time of the call.
     */
    public record Call(String kind, List<Object> args, String text, Matrix4f pose) {
        public int intArg(int i) {
            return ((Number) args.get(i)).intValue();
        }
    }

    private final Minecraft minecraft;
    private final PoseStack pose = new PoseStack();
    private final List<Call> calls = new ArrayList<>();

    public GuiGraphics(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    private void record(String kind, String text, Object... args) {
        calls.add(new Call(kind, Arrays.asList(args), text, new Matrix4f(pose.m_85850_().m_252922_())));
    }

    /** Every call so far, oldest first. */
    public List<Call> calls() {
        return calls;
    }

    public List<Call> calls(String kind) {
        return calls.stream().filter(c -> c.kind().equals(kind)).collect(Collectors.toList());
    }

    /** The texts of every drawString call, in order. */
    public List<String> strings() {
        return calls.stream().filter(c -> c.kind().equals("drawString")).map(Call::text).collect(Collectors.toList());
    }

    /** pose */
    public PoseStack m_280168_() {
        return pose;
    }

    /** fill(x1, y1, x2, y2, argb) */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        record("fill", null, x1, y1, x2, y2, color);
    }

    /** fillGradient(x1, y1, x2, y2, colorFrom, colorTo) */
    public void m_280024_(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        record("fillGradient", null, x1, y1, x2, y2, colorFrom, colorTo);
    }

    /** drawString(Font, String, x, y, color, dropShadow): returns the end x */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean dropShadow) {
        if (text == null) {
            return 0;
        }
        record("drawString", text, text, x, y, color, dropShadow);
        return x + font.m_92895_(text) + (dropShadow ? 1 : 0);
    }

    /** drawString(Font, FormattedCharSequence, x, y, color, dropShadow) */
    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean dropShadow) {
        String plain = Font.plain(text);
        record("drawString", plain, text, x, y, color, dropShadow);
        return x + font.m_92895_(plain) + (dropShadow ? 1 : 0);
    }

    /** drawString(Font, Component, x, y, color, dropShadow) */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        String plain = text.getString();
        record("drawString", plain, text, x, y, color, dropShadow);
        return x + font.m_92895_(plain) + (dropShadow ? 1 : 0);
    }

    /** blit(texture, x, y, u, v, width, height) on a 256x256 texture */
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        record("blit", null, texture, x, y, u, v, width, height, 256, 256);
    }

    /** blit(texture, x, y, u, v, width, height, textureWidth, textureHeight) */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        record("blit", null, texture, x, y, u, v, width, height, textureWidth, textureHeight);
    }

    /** renderItem(stack, x, y) */
    public void m_280203_(ItemStack stack, int x, int y) {
        if (!stack.m_41619_()) {
            record("renderItem", null, stack, x, y);
        }
    }

    /** renderItemDecorations(font, stack, x, y) */
    public void m_280370_(Font font, ItemStack stack, int x, int y) {
        if (!stack.m_41619_()) {
            record("renderItemDecorations", stack.m_41613_() != 1 ? String.valueOf(stack.m_41613_()) : null, stack, x, y);
        }
    }

    /** renderTooltip(font, stack, x, y): the stack's tooltip lines */
    public void m_280153_(Font font, ItemStack stack, int x, int y) {
        List<Component> lines = net.minecraft.client.gui.screens.Screen.m_280152_(minecraft, stack);
        record("renderTooltip", join(lines), stack, x, y);
    }

    /** renderComponentTooltip(font, lines, x, y) */
    public void m_280666_(Font font, List<Component> lines, int x, int y) {
        record("renderComponentTooltip", join(lines), List.copyOf(lines), x, y);
    }

    private static String join(List<Component> lines) {
        return lines.stream().map(Component::getString).collect(Collectors.joining("\n"));
    }
}

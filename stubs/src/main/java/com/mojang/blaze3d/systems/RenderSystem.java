// Stand-in for Mojang's RenderSystem: records shader colour, texture, blend, cull and depth-mask state; no GL.
package com.mojang.blaze3d.systems;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

/**
 * Brigadier-free note aside, this differs from Mojang's RenderSystem, which changes OpenGL state:
 * here each method only updates static fields and appends to CALLS, which all callers share until
 * clearCalls().
 */
public class RenderSystem {
    /** One recorded call, e.g. ("setShaderColor", [0.2, 0.7, 0.2, 1.0]). */
    public record Call(String method, List<Object> args) {
    }

    private static final List<Call> CALLS = new ArrayList<>();
    private static final Map<Integer, ResourceLocation> TEXTURES = new HashMap<>();
    private static final float[] SHADER_COLOR = {1f, 1f, 1f, 1f};

    private static void record(String method, Object... args) {
        CALLS.add(new Call(method, Arrays.asList(args)));
    }

    public static void enableBlend() {
        record("enableBlend");
    }

    public static void disableBlend() {
        record("disableBlend");
    }

    public static void defaultBlendFunc() {
        record("defaultBlendFunc");
    }

    public static void enableCull() {
        record("enableCull");
    }

    public static void disableCull() {
        record("disableCull");
    }

    public static void depthMask(boolean flag) {
        record("depthMask", flag);
    }

    public static void setShader(Supplier<ShaderInstance> supplier) {
        record("setShader", supplier.get());
    }

    public static void setShaderTexture(int unit, ResourceLocation texture) {
        TEXTURES.put(unit, texture);
        record("setShaderTexture", unit, texture);
    }

    public static void setShaderColor(float r, float g, float b, float a) {
        SHADER_COLOR[0] = r;
        SHADER_COLOR[1] = g;
        SHADER_COLOR[2] = b;
        SHADER_COLOR[3] = a;
        record("setShaderColor", r, g, b, a);
    }

    public static float[] getShaderColor() {
        return SHADER_COLOR;
    }

    /** The texture last bound to a unit (the real one returns a GL id). */
    public static ResourceLocation shaderTexture(int unit) {
        return TEXTURES.get(unit);
    }

    /** Every call since the last clearCalls(), oldest first. */
    public static List<Call> calls() {
        return CALLS;
    }

    public static void clearCalls() {
        CALLS.clear();
    }
}

// Stand-in for Minecraft's GameRenderer: records post effects, posts view events, draws the screen into GuiGraphics.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import org.joml.Matrix4f;

public class GameRenderer {
    private static final ShaderInstance POSITION_TEX = new ShaderInstance("position_tex");
    private static final ShaderInstance POSITION_COLOR_TEX = new ShaderInstance("position_color_tex");

    private final Minecraft minecraft;
    private final Camera mainCamera = new Camera();
    @Nullable
    private PostChain postEffect;
    private final List<ResourceLocation> loadedEffects = new ArrayList<>();
    private int shutdownCount;
    private int renderTick;
    /** The configured field of view (the options' default). */
    public double fovSetting = 70.0;
    private double lastFov;
    private float lastRoll;
    @Nullable
    private GuiGraphics lastGuiGraphics;

    public GameRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** getPositionTexShader */
    public static ShaderInstance m_172817_() {
        return POSITION_TEX;
    }

    /** getPositionColorTexShader */
    public static ShaderInstance m_172814_() {
        return POSITION_COLOR_TEX;
    }

    /** loadEffect: replaces the current post effect with one named by the id */
    public void m_109128_(ResourceLocation id) {
        postEffect = new PostChain(id.toString());
        loadedEffects.add(id);
    }

    /** shutdownEffect */
    public void m_109086_() {
        postEffect = null;
        shutdownCount++;
    }

    /** currentEffect */
    @Nullable
    public PostChain m_109149_() {
        return postEffect;
    }

    /** Every id passed to loadEffect, oldest first. */
    public List<ResourceLocation> loadedEffects() {
        return loadedEffects;
    }

    /** How many times shutdownEffect ran. */
    public int shutdownCount() {
        return shutdownCount;
    }

    /** getMainCamera */
    public Camera m_109153_() {
        return mainCamera;
    }

    /** getFov: the configured value passed through ViewportEvent.ComputeFov */
    public double m_109141_(Camera camera, float partialTick, boolean useFovSetting) {
        ViewportEvent.ComputeFov event = new ViewportEvent.ComputeFov(this, camera, partialTick, fovSetting, useFovSetting);
        MinecraftForge.EVENT_BUS.post(event);
        lastFov = event.getFOV();
        return lastFov;
    }

    public double lastFov() {
        return lastFov;
    }

    public float lastRoll() {
        return lastRoll;
    }

    /**
     * renderLevel: sets the camera on the camera entity, posts ComputeFov and ComputeCameraAngles,
     * turns the pose by the final angles and posts every RenderLevelStageEvent stage in order.
     */
    public void m_109089_(float partialTick, long finishTimeNano, PoseStack poseStack) {
        Entity entity = minecraft.m_91288_();
        if (minecraft.f_91073_ == null || entity == null) {
            return;
        }
        renderTick++;
        mainCamera.m_90575_(entity);
        double fov = m_109141_(mainCamera, partialTick, true);
        ViewportEvent.ComputeCameraAngles angles = new ViewportEvent.ComputeCameraAngles(this, mainCamera, partialTick,
                mainCamera.m_90590_(), mainCamera.m_90589_(), 0f);
        MinecraftForge.EVENT_BUS.post(angles);
        mainCamera.m_90572_(angles.getYaw(), angles.getPitch());
        lastRoll = angles.getRoll();
        poseStack.m_252781_(Axis.f_252403_.m_252977_(angles.getRoll()));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(angles.getPitch()));
        poseStack.m_252781_(Axis.f_252436_.m_252977_(angles.getYaw() + 180f));
        Matrix4f projection = new Matrix4f().perspective((float) Math.toRadians(fov),
                (float) Minecraft.GUI_WIDTH / Minecraft.GUI_HEIGHT, 0.05f, 1024f);
        for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.IN_ORDER) {
            MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, poseStack, projection, renderTick, partialTick, mainCamera));
        }
    }

    /**
     * render: the level (when asked and loaded), then the open screen into a fresh GuiGraphics between
     * ScreenEvent.Render.Pre and Post, at the mouse position.
     */
    public void m_109093_(float partialTick, long nanoTime, boolean renderLevel) {
        if (renderLevel && minecraft.f_91073_ != null) {
            m_109089_(partialTick, nanoTime, new PoseStack());
        }
        var screen = minecraft.f_91080_;
        if (screen == null) {
            return;
        }
        GuiGraphics graphics = new GuiGraphics(minecraft, MultiBufferSource.m_109898_(new BufferBuilder(256)));
        lastGuiGraphics = graphics;
        int mouseX = (int) minecraft.f_91067_.m_91589_();
        int mouseY = (int) minecraft.f_91067_.m_91594_();
        if (!MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Pre(screen, graphics, mouseX, mouseY, partialTick))) {
            screen.m_88315_(graphics, mouseX, mouseY, partialTick);
        }
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Post(screen, graphics, mouseX, mouseY, partialTick));
    }

    /** The GuiGraphics of the last screen drawn by render. */
    @Nullable
    public GuiGraphics lastGuiGraphics() {
        return lastGuiGraphics;
    }
}

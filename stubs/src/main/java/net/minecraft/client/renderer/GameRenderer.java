// Stand-in for Minecraft's GameRenderer: records post effects, posts view events, draws entities, block entities, hands and the screen.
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
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;

public class GameRenderer {
    private static final ShaderInstance POSITION_TEX = new ShaderInstance("position_tex");
    private static final ShaderInstance POSITION_COLOR_TEX = new ShaderInstance("position_color_tex");

    private final Minecraft minecraft;
    private final Camera mainCamera = new Camera();
    @Nullable
    private PostChain postEffect;
    private final List<ResourceLocation> loadedEffects = new ArrayList<>();
    private int shutdownCount;
    /** The configured field of view (the options' default). */
    public double fovSetting = 70.0;
    private double lastFov;
    private float lastRoll;
    @Nullable
    private GuiGraphics lastGuiGraphics;
    @Nullable
    private MultiBufferSource.BufferSource lastLevelBuffers;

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
     * turns the pose by the final angles and posts every RenderLevelStageEvent stage in order, drawing
     * the level's entities (not the camera entity in first person) and block entities before their
     * stages; in first person the hands come last.
     */
    public void m_109089_(float partialTick, long finishTimeNano, PoseStack poseStack) {
        Entity entity = minecraft.m_91288_();
        if (minecraft.f_91073_ == null || entity == null) {
            return;
        }
        mainCamera.m_90575_(entity);
        m_109141_(mainCamera, partialTick, true);
        ViewportEvent.ComputeCameraAngles angles = new ViewportEvent.ComputeCameraAngles(this, mainCamera, partialTick,
                mainCamera.m_90590_(), mainCamera.m_90589_(), 0f);
        MinecraftForge.EVENT_BUS.post(angles);
        mainCamera.m_90572_(angles.getYaw(), angles.getPitch());
        lastRoll = angles.getRoll();
        poseStack.m_252781_(Axis.f_252403_.m_252977_(angles.getRoll()));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(angles.getPitch()));
        poseStack.m_252781_(Axis.f_252436_.m_252977_(angles.getYaw() + 180f));
        MultiBufferSource.BufferSource buffers = MultiBufferSource.m_109898_(new BufferBuilder(256));
        lastLevelBuffers = buffers;
        boolean firstPerson = minecraft.f_91066_.m_92176_().m_90612_();
        Vec3 cam = mainCamera.m_90583_();
        for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.IN_ORDER) {
            if (stage == RenderLevelStageEvent.Stage.AFTER_ENTITIES) {
                for (Entity e : minecraft.f_91073_.entitiesStandIn()) {
                    if (e != entity || !firstPerson) {
                        minecraft.m_91290_().m_114384_(e, e.m_20185_() - cam.f_82479_, e.m_20186_() - cam.f_82480_, e.m_20189_() - cam.f_82481_,
                                e.m_146908_(), partialTick, poseStack, buffers, light(e));
                    }
                }
            } else if (stage == RenderLevelStageEvent.Stage.AFTER_BLOCK_ENTITIES) {
                for (BlockEntity be : minecraft.f_91073_.blockEntitiesStandIn()) {
                    minecraft.m_167982_().m_112267_(be, partialTick, poseStack, buffers);
                }
            }
            MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, poseStack, partialTick, mainCamera));
        }
        if (firstPerson && entity instanceof LivingEntity holder) {
            renderHands(holder, partialTick, buffers);
        }
    }

    /** renderItemInHand: per hand, Forge's RenderHandEvent; unless it is cancelled the held item is drawn in first person */
    private void renderHands(LivingEntity holder, float partialTick, MultiBufferSource.BufferSource buffers) {
        for (InteractionHand hand : InteractionHand.values()) {
            PoseStack handPose = new PoseStack();
            ItemStack stack = holder.m_21120_(hand);
            if (!MinecraftForge.EVENT_BUS.post(new RenderHandEvent(hand, handPose, partialTick, stack))) {
                ItemDisplayContext context = hand == InteractionHand.MAIN_HAND ? ItemDisplayContext.FIRST_PERSON_RIGHT_HAND : ItemDisplayContext.FIRST_PERSON_LEFT_HAND;
                minecraft.m_91291_().m_269491_(holder, stack, context, hand == InteractionHand.OFF_HAND, handPose, buffers, holder.m_9236_(), light(holder), OverlayTexture.f_118083_, holder.m_19879_());
            }
        }
    }

    /** The packed sky and block light at the entity's block. */
    private static int light(Entity e) {
        BlockPos pos = e.m_20183_();
        return e.m_9236_().m_45517_(LightLayer.SKY, pos) << 20 | e.m_9236_().m_45517_(LightLayer.BLOCK, pos) << 4;
    }

    /** The buffers the last level render drew entities, block entities and hands into. */
    @Nullable
    public MultiBufferSource.BufferSource lastLevelBuffers() {
        return lastLevelBuffers;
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
        GuiGraphics graphics = new GuiGraphics(minecraft);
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

/*
 * Draws animated translucent smoke ribbons on the ground under nearby area effect clouds whose
 * particle matches HEAVY_VAPOR. At the after-translucent-blocks render stage it gathers matching
 * clouds near the camera and sets blend and depth state once. It then feeds every cloud into one
 * quad batch drawn with a single animated texture frame. Each cloud gets three concentric rings
 * whose radius, height and alpha follow sine waves of game time, resting on a floor height found
 * by a short downward block scan and cached per cloud.
 */
package net.zalsario.mod.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.List;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.zalsario.mod.init.ModParticles;

/**
 * Heavy Vapor Fog Renderer — draws animated smoke ribbon rings on the floor
 * beneath heavy vapor area effect clouds.
 * Client-side only.
 */
@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "zalsario", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class SmokeRenderer {

    /**
     * Weak keys let entries for clouds that are no longer referenced elsewhere be dropped by the
     * garbage collector, so dead clouds need no explicit removal.
     */
    private static final WeakHashMap<AreaEffectCloud, CachedFloorY> FLOOR_CACHE = new WeakHashMap<>();

    /**
     * Floor height plus the integer game tick it was computed at, used to decide when the scan is
     * stale.
     */
    private static class CachedFloorY {
        final double floorY;
        final long lastUpdateTime;

        CachedFloorY(double floorY, long lastUpdateTime) {
            this.floorY = floorY;
            this.lastUpdateTime = lastUpdateTime;
        }
    }

    /**
     * Rescans when there is no entry or more than 20 ticks have passed. An entry made at tick 100
     * is reused through tick 120 and replaced at tick 121.
     */
    private static double getFloorY(ClientLevel level, AreaEffectCloud cloud, long gameTimeTicks) {
        CachedFloorY cached = FLOOR_CACHE.get(cloud);
        if (cached == null || (gameTimeTicks - cached.lastUpdateTime) > 20) {
            double centerX = cloud.m_20185_();
            double centerZ = cloud.m_20189_();
            double cloudY = cloud.m_20186_();

            // Starts the scan at the cloud's position, using the values held in centerX, cloudY
            // and centerZ.
            BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos(centerX, cloudY, centerZ);
            int maxTraceSteps = 6;

            // Moves down one block per step, at most six steps, and stops early when the
            // level-floor comparison or the m_46859_ check fails. The floor is therefore never
            // searched more than six blocks below the start.
            while (maxTraceSteps > 0 && mutablePos.m_123342_() > level.m_141937_() && level.m_46859_(mutablePos)) {
                mutablePos.m_122173_(Direction.DOWN);
                maxTraceSteps--;
            }

            // Places the ribbon base just above the block where the scan stopped: a stop at 67
            // gives 68.05.
            double floorY = mutablePos.m_123342_() + 1.05;
            cached = new CachedFloorY(floorY, gameTimeTicks);
            FLOOR_CACHE.put(cloud, cached);
        }
        return cached.floorY;
    }

    @SubscribeEvent
    public static void onRenderLevelStage(RenderLevelStageEvent event) {
        // The event fires once per stage, so everything other than this one stage is ignored to
        // draw exactly once per frame.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) return;

        Minecraft mc = Minecraft.m_91087_();
        ClientLevel level = mc.f_91073_;
        Vec3 cameraPos = event.getCamera().m_90583_();

        if (level == null || cameraPos == null) return;

        double searchRadius = 32.0;
        // Cube extending 32 blocks from the camera along each axis, so 64 wide.
        AABB searchBox = new AABB(
                cameraPos.f_82479_ - searchRadius, cameraPos.f_82480_ - searchRadius, cameraPos.f_82481_ - searchRadius,
                cameraPos.f_82479_ + searchRadius, cameraPos.f_82480_ + searchRadius, cameraPos.f_82481_ + searchRadius
        );

        List<AreaEffectCloud> clouds = level.m_6443_(AreaEffectCloud.class, searchBox,
                cloud -> cloud.m_19745_().m_6012_() == ModParticles.HEAVY_VAPOR.get() && !cloud.m_213877_()
        );

        // Returning here, before any state change or push, leaves the pose stack and render state
        // untouched.
        if (clouds.isEmpty()) return;

        PoseStack poseStack = event.getPoseStack();
        // Paired with m_85849_ at the end, which restores the stack for later render passes.
        poseStack.m_85836_();

        double gameTime = level.m_46467_() + event.getPartialTick();

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Culling is off so ribbon quads show from inside and outside the ring. The depth mask is
        // off so overlapping translucent quads do not hide each other. All three settings are
        // restored after drawing.
        RenderSystem.disableCull();
        RenderSystem.depthMask(false);

        RenderSystem.setShader(GameRenderer::m_172814_);

        // Cycle through vapor frames (0, 1, 2, 3)
        int frame = (int) ((gameTime * 0.12) % 4);
        // The rate 0.12 per tick gives frame 1 at gameTime 10 (1.2 mod 4). Each frame lasts about
        // 8.3 ticks, and every cloud in this pass shares the same frame.
        ResourceLocation vaporTex = new ResourceLocation("zalsario", "textures/particle/heavy_vapor_" + frame + ".png");
        RenderSystem.setShaderTexture(0, vaporTex);

        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder bufferBuilder = tesselator.m_85915_();

        // One batch is opened for all clouds and closed once at m_85914_, so every ring is
        // submitted in a single draw.
        bufferBuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85818_);

        for (AreaEffectCloud cloud : clouds) {
            renderSmokeRibbonsForCloud(bufferBuilder, poseStack, cameraPos, level, cloud, gameTime);
        }

        tesselator.m_85914_();

        RenderSystem.depthMask(true);
        RenderSystem.enableCull();
        RenderSystem.disableBlend();

        poseStack.m_85849_();
    }

    /**
     * Reached only through ClientEffectHandler. Held-item smoke wisps are spawned by the items'
     * m_6883_, so the hand pass is left as it is and the event is never canceled.
     */
    public static void onRenderHand(RenderHandEvent event) {
    }

    private static void renderSmokeRibbonsForCloud(BufferBuilder bufferBuilder, PoseStack poseStack,
                                                   Vec3 cameraPos, ClientLevel level,
                                                   AreaEffectCloud cloud, double gameTime) {
        double centerX = cloud.m_20185_();
        double centerZ = cloud.m_20189_();
        // Uses the integer tick rather than the interpolated gameTime, so the cache age is counted
        // in whole ticks.
        double floorY = getFloorY(level, cloud, level.m_46467_());

        // R sets the ring radius. Clouds at or below 0.1 are skipped.
        float R = cloud.m_19743_();
        if (R <= 0.1F) return;

        // Base alpha
        float alpha = 0.32f;

        // Fade in/out (40 ticks fade-in, 100 ticks fade-out after tick 350)
        if (cloud.f_19797_ < 40) {
            // Linear ramp: tick 20 gives 0.16, and tick 0 gives 0, which returns below without
            // drawing.
            alpha = (cloud.f_19797_ / 40.0f) * 0.32f;
        } else if (cloud.f_19797_ > 350) {
            // Tick 400 gives 0.32 − 0.5 × 0.32 = 0.16. From tick 450 on, alpha is clamped to 0 and
            // the cloud is skipped.
            alpha = Math.max(0.0f, 0.32f - ((cloud.f_19797_ - 350) / 100.0f) * 0.32f);
        }
        if (alpha <= 0.0f) return;

        // --- Ribbon Ring 1: Outer Perimeter (Lowest) ---
        drawSmokeRibbonRing(bufferBuilder, poseStack, cameraPos,
                centerX, floorY, centerZ, R, 0.90f, 0.32f, alpha,
                gameTime, 0.0, 3.0, 0.05, 0.03, 0.04);

        // --- Ribbon Ring 2: Midfield (Middle) ---
        drawSmokeRibbonRing(bufferBuilder, poseStack, cameraPos,
                centerX, floorY, centerZ, R, 0.55f, 0.44f, alpha * 0.85f,
                gameTime, 2.0, 2.5, 0.04, 0.02, 0.03);

        // --- Ribbon Ring 3: Inner Core (Tallest) ---
        drawSmokeRibbonRing(bufferBuilder, poseStack, cameraPos,
                centerX, floorY, centerZ, R, 0.25f, 0.56f, alpha * 0.70f,
                gameTime, 4.0, 2.0, 0.03, 0.015, 0.02);
    }

    /**
     * The three speed factors scale game time for the radius wave, height wave and base wobble.
     * ringOffset shifts all three phases so the rings do not move in step.
     */
    private static void drawSmokeRibbonRing(BufferBuilder bufferBuilder, PoseStack poseStack,
                                            Vec3 cameraPos, double centerX, double floorY, double centerZ,
                                            float R, float ringScale, float baseHeight, float maxAlpha,
                                            double gameTime, double ringOffset, double waveFreqMultiplier,
                                            double speedFactor, double heightSpeedFactor, double scaleSpeedFactor) {
        int segments = 16;
        double angleStep = (2.0 * Math.PI) / segments;

        double[] xCoords = new double[segments + 1];
        double[] zCoords = new double[segments + 1];
        double[] yMins = new double[segments + 1];
        double[] yMaxs = new double[segments + 1];

        // Takes 17 samples, and i = 16 maps back to angle 0, so the last point equals the first
        // and the ring closes without a gap.
        for (int i = 0; i <= segments; i++) {
            int idx = i % segments;
            double theta = idx * angleStep;

            // Slow rolling radius waves
            double wave = Math.sin(theta * waveFreqMultiplier + (gameTime * speedFactor) + ringOffset) * 0.16 * R;
            // For R = 2 and ringScale 0.90, the radius swings between 1.48 and 2.12. The floor of
            // 0.05 keeps the radius positive.
            double currentR = Math.max(0.05, (R * ringScale) + wave);

            xCoords[i] = centerX + currentR * Math.cos(theta);
            zCoords[i] = centerZ + currentR * Math.sin(theta);

            // Animated smooth cloud pulsations
            double heightWave = baseHeight * (0.85 + Math.cos(theta * 1.5 - (gameTime * heightSpeedFactor) + ringOffset) * 0.15);
            // The base wobbles up to 0.03 above or below floorY.
            yMins[i] = floorY + Math.sin(theta * 2.0 + gameTime * scaleSpeedFactor) * 0.03;
            yMaxs[i] = yMins[i] + heightWave;
        }

        for (int i = 0; i < segments; i++) {
            // Positions are made camera-relative before the float casts, which keeps the values
            // small and limits precision loss at large world coordinates.
            double x1_cam = xCoords[i] - cameraPos.f_82479_;
            double z1_cam = zCoords[i] - cameraPos.f_82481_;
            double yMin1_cam = yMins[i] - cameraPos.f_82480_;
            double yMax1_cam = yMaxs[i] - cameraPos.f_82480_;

            double x2_cam = xCoords[i + 1] - cameraPos.f_82479_;
            double z2_cam = zCoords[i + 1] - cameraPos.f_82481_;
            double yMin2_cam = yMins[idxNext(i, segments)] - cameraPos.f_82480_;
            double yMax2_cam = yMaxs[idxNext(i, segments)] - cameraPos.f_82480_;

            float rBottom = 0.82f, gBottom = 0.82f, bBottom = 0.84f;
            // Bottom alpha is 0.92 of the ring's maximum and top alpha 0.10, so the smoke thins
            // toward the top edge.
            float aBottom = maxAlpha * 0.92f;

            float rTop = 0.88f, gTop = 0.88f, bTop = 0.90f;
            float aTop = maxAlpha * 0.10f;

            // Quad (4 Vertices) - 1: Bottom-Left
            bufferBuilder.m_252986_(poseStack.m_85850_().m_252922_(), (float)x1_cam, (float)yMin1_cam, (float)z1_cam)
                    .m_85950_(rBottom, gBottom, bBottom, aBottom)
                    .m_7421_(0.0f, 1.0f)
                    .m_5752_();

            // 2: Top-Left
            bufferBuilder.m_252986_(poseStack.m_85850_().m_252922_(), (float)x1_cam, (float)yMax1_cam, (float)z1_cam)
                    .m_85950_(rTop, gTop, bTop, aTop)
                    .m_7421_(0.0f, 0.0f)
                    .m_5752_();

            // 3: Top-Right
            bufferBuilder.m_252986_(poseStack.m_85850_().m_252922_(), (float)x2_cam, (float)yMax2_cam, (float)z2_cam)
                    .m_85950_(rTop, gTop, bTop, aTop)
                    .m_7421_(1.0f, 0.0f)
                    .m_5752_();

            // 4: Bottom-Right
            bufferBuilder.m_252986_(poseStack.m_85850_().m_252922_(), (float)x2_cam, (float)yMin2_cam, (float)z2_cam)
                    .m_85950_(rBottom, gBottom, bBottom, aBottom)
                    .m_7421_(1.0f, 1.0f)
                    .m_5752_();
        }
    }

    /**
     * Wraps the last index to the first: 15 with size 16 gives 0.
     */
    private static int idxNext(int idx, int size) {
        return (idx + 1) % size;
    }
}

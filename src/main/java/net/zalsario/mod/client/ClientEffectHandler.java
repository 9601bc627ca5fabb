/*
 * Drives client-side visual effects for the local player from the mod's status effects. Each
 * client tick picks at most one post shader by a fixed priority, keeps a vape shader running for a
 * short time after pod use ends, and applies or removes it while remembering in activeShader which
 * one this class set. Separate viewport handlers scale the field of view and sway the camera, hand
 * rendering is passed to SmokeRenderer, and three right-click handlers share one path that asks
 * the server for a smoke ring at most once a second.
 */
package net.zalsario.mod.client;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.zalsario.mod.client.renderer.SmokeRenderer;
import net.zalsario.mod.init.ModEffects;
import net.zalsario.mod.init.ModItems;
import net.zalsario.mod.network.PacketHandler;
import net.zalsario.mod.util.MouthItemHelper;

@Mod.EventBusSubscriber(modid = "zalsario", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ClientEffectHandler {
    private static final ResourceLocation SHADER_MILD = ResourceLocation.fromNamespaceAndPath("zalsario", "shaders/post/trippy_mild.json");
    private static final ResourceLocation SHADER_INTENSE = ResourceLocation.fromNamespaceAndPath("zalsario", "shaders/post/trippy_intense.json");
    private static final ResourceLocation SHADER_STONED = ResourceLocation.fromNamespaceAndPath("zalsario", "shaders/post/stoned.json");
    private static final ResourceLocation SHADER_HIGH = ResourceLocation.fromNamespaceAndPath("zalsario", "shaders/post/high.json");
    private static final ResourceLocation SHADER_BLUE_CRYSTAL = ResourceLocation.fromNamespaceAndPath("zalsario", "shaders/post/blue_crystal.json");
    private static final ResourceLocation SHADER_WITHDRAWAL = ResourceLocation.fromNamespaceAndPath("zalsario", "shaders/post/withdrawal.json");
    private static final ResourceLocation SHADER_DRUNK = ResourceLocation.fromNamespaceAndPath("zalsario", "shaders/post/drunk.json");
    private static final ResourceLocation SHADER_PSILOCYBIN = ResourceLocation.fromNamespaceAndPath("zalsario", "shaders/post/psilocybin.json");
    private static final ResourceLocation SHADER_VAPE = ResourceLocation.fromNamespaceAndPath("zalsario", "shaders/post/vape.json");
    /**
     * wasUsingPod and vapeShaderTicks together detect the tick on which pod use stops;
     * activeShader is compared by reference against the constants above.
     */
    private static boolean wasUsingPod = false;
    private static int vapeShaderTicks = 0;
    private static ResourceLocation activeShader = null;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Work runs once per tick, in the END phase.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        // Without a player or level the renderer is left untouched and only the remembered shader
        // is forgotten, so a shader is applied fresh once a world exists.
        if (mc.f_91074_ == null || mc.f_91073_ == null) {
            activeShader = null;
            return;
        }

        // Each lookup is treated as null when that effect is absent, which the priority chain
        // below relies on.
        MobEffectInstance trippyEffect = mc.f_91074_.m_21124_(ModEffects.TRIPPY.get());
        MobEffectInstance psilocybinEffect = mc.f_91074_.m_21124_(ModEffects.PSILOCYBIN.get());
        MobEffectInstance drunkEffect = mc.f_91074_.m_21124_(ModEffects.DRUNK.get());
        MobEffectInstance highEffect = mc.f_91074_.m_21124_(ModEffects.HIGH.get());
        MobEffectInstance blueCrystalHighEffect = mc.f_91074_.m_21124_(ModEffects.BLUE_CRYSTAL_HIGH.get());
        MobEffectInstance stonedEffect = mc.f_91074_.m_21124_(ModEffects.STONED.get());
        MobEffectInstance withdrawalEffect = mc.f_91074_.m_21124_(ModEffects.WITHDRAWAL.get());

        boolean isUsingPod = mc.f_91074_.m_6117_() && mc.f_91074_.m_21211_().m_150930_(ModItems.FILLED_POD.get());

        // The vape shader starts on the tick use stops, not during use: the counter is set to 70
        // and decremented in the same tick, so it is chosen for 69 ticks, while the counter runs
        // from 69 down to 1.
        if (isUsingPod) {
            wasUsingPod = true;
        } else if (wasUsingPod) {
            wasUsingPod = false;
            vapeShaderTicks = 70;
        }

        if (vapeShaderTicks > 0) {
            vapeShaderTicks--;
        }

        // Determine which shader should be active
        ResourceLocation targetShader = null;
        // Earlier branches win: a player both drunk and high gets only the drunk shader, and the
        // vape shader overrides every effect.
        if (vapeShaderTicks > 0) {
            targetShader = SHADER_VAPE;
        } else if (trippyEffect != null) {
            // Amplifier 0 gets the mild shader; any higher amplifier gets the intense one.
            targetShader = trippyEffect.m_19564_() == 0 ? SHADER_MILD : SHADER_INTENSE;
        } else if (psilocybinEffect != null) {
            targetShader = SHADER_PSILOCYBIN;
        } else if (drunkEffect != null) {
            targetShader = SHADER_DRUNK;
        } else if (highEffect != null) {
            targetShader = SHADER_HIGH;
        } else if (blueCrystalHighEffect != null) {
            targetShader = SHADER_BLUE_CRYSTAL;
        } else if (stonedEffect != null) {
            targetShader = SHADER_STONED;
        } else if (withdrawalEffect != null) {
            targetShader = SHADER_WITHDRAWAL;
        }

        // Only switch shader if needed
        if (targetShader != null) {
            // Comparing the renderer's current effect name as well re-applies the target if
            // something else replaced or removed it, even when activeShader still matches.
            boolean shaderNotActive = mc.f_91063_.m_109149_() == null || 
                                      !mc.f_91063_.m_109149_().m_110022_().equals(targetShader.toString());

            if (activeShader != targetShader || shaderNotActive) {
                try {
                    mc.f_91063_.m_109128_(targetShader);
                    activeShader = targetShader;
                } catch (Exception e) {
                    // A failed load leaves activeShader null, so the next tick tries again.
                    activeShader = null;
                }
            }
        } else if (activeShader != null) {
            // No active effects, clean up the shader we applied
            mc.f_91063_.m_109086_();
            // Removal happens only when activeShader was set, so a shader set elsewhere is left in
            // place when this class had applied none.
            activeShader = null;
        }
    }

    @SubscribeEvent
    public static void onComputeFov(ViewportEvent.ComputeFov event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null) {
            // The first matching effect wins, and stoned is checked before high here, the reverse
            // of the shader priority.
            if (mc.f_91074_.m_21023_(ModEffects.STONED.get())) {
                // Adding the partial tick keeps the wave smooth between whole ticks.
                double ticks = mc.f_91074_.f_19797_ + event.getPartialTick();
                // Stoned scales FOV by 0.93 plus a wave of up to 0.02 either way, so between 0.91
                // and 0.95, repeating about every 126 ticks (2π / 0.05).
                double wave = Math.sin(ticks * 0.05) * 0.02;
                event.setFOV(event.getFOV() * (0.93 + wave));
            } else if (mc.f_91074_.m_21023_(ModEffects.HIGH.get())) {
                event.setFOV(event.getFOV() * 1.15);
            } else if (mc.f_91074_.m_21023_(ModEffects.BLUE_CRYSTAL_HIGH.get())) {
                event.setFOV(event.getFOV() * 1.20);
            } else if (mc.f_91074_.m_21023_(ModEffects.STIMULATED.get())) {
                event.setFOV(event.getFOV() * 1.05);
            } else if (mc.f_91074_.m_21023_(ModEffects.WITHDRAWAL.get())) {
                event.setFOV(event.getFOV() * 0.95);
            } else if (mc.f_91074_.m_21023_(ModEffects.NICOTINE_WITHDRAWAL.get())) {
                event.setFOV(event.getFOV() * 0.98);
            }
        }
    }

    @SubscribeEvent
    public static void onComputeCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null && mc.f_91074_.m_21023_(ModEffects.DRUNK.get())) {
            MobEffectInstance drunkEffect = mc.f_91074_.m_21124_(ModEffects.DRUNK.get());
            // The null fallback treats the effect as amplifier 0.
            int amp = drunkEffect != null ? drunkEffect.m_19564_() : 0;
            // Amplifier 0 gives intensity 3.5, so pitch sways by up to 1.75, yaw by 2.1 and roll
            // by 2.8; amplifier 1 doubles these to 3.5, 4.2 and 5.6.
            float intensity = (amp + 1) * 3.5f;
            
            double ticks = mc.f_91074_.f_19797_ + event.getPartialTick();
            // The different frequencies 0.04, 0.03 and 0.05 keep the three axes out of step.
            float pitchSway = (float) (Math.sin(ticks * 0.04) * intensity * 0.5);
            float yawSway = (float) (Math.cos(ticks * 0.03) * intensity * 0.6f);
            float rollSway = (float) (Math.sin(ticks * 0.05) * intensity * 0.8f);

            event.setPitch(event.getPitch() + pitchSway);
            event.setYaw(event.getYaw() + yawSway);
            event.setRoll(event.getRoll() + rollSway);
        }
    }

    @SubscribeEvent
    public static void onRenderHand(RenderHandEvent event) {
        SmokeRenderer.onRenderHand(event);
    }

    /**
     * Shared by all three click handlers, so the one-second limit applies across event types, not
     * per event type.
     */
    private static long lastSmokeRingTime = 0;

    @SubscribeEvent
    public static void onRightClickEmpty(PlayerInteractEvent.RightClickEmpty event) {
        // All three click handlers act only for the main-hand event and share
        // handleEmptyHandRightClick.
        if (event.getHand() != InteractionHand.MAIN_HAND) return;
        handleEmptyHandRightClick();
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // Returns unless m_5776_() is true for the event's level.
        if (!event.getLevel().m_5776_()) return;
        if (event.getHand() != InteractionHand.MAIN_HAND) return;
        handleEmptyHandRightClick();
    }

    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        if (!event.getLevel().m_5776_()) return;
        if (event.getHand() != InteractionHand.MAIN_HAND) return;
        handleEmptyHandRightClick();
    }

    /**
     * Requires, in order: a player, a CUBAN_CIGARETTE or CIGARETTE in the mouth slot, a true lit
     * flag in its tag, and an empty main hand; a missing tag counts as unlit.
     */
    private static void handleEmptyHandRightClick() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        ItemStack mouthStack = MouthItemHelper.getMouthItem(mc.f_91074_);

        boolean isCigarette = mouthStack.m_150930_(ModItems.CUBAN_CIGARETTE.get()) || mouthStack.m_150930_(ModItems.CIGARETTE.get());
        if (!isCigarette) return;

        CompoundTag tag = mouthStack.m_41783_();
        boolean isLit = tag != null && tag.m_128471_("lit");
        if (!isLit) return;

        if (!mc.f_91074_.m_21205_().m_41619_()) return;

        // At most one smoke ring per second
        long now = System.currentTimeMillis();
        // The gap must be strictly over 1000 ms, so a click exactly one second later is ignored;
        // lastSmokeRingTime starts at 0, so the first qualifying click passes.
        if (now - lastSmokeRingTime > 1000) {
            lastSmokeRingTime = now;
            // Ask the server to produce the smoke ring
            PacketHandler.INSTANCE.sendToServer(new PacketHandler.SmokeRingPacket());
        }
    }
}

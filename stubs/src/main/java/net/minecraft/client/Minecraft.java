// Stand-in for Minecraft's client singleton: player, level, screen, options, game mode, font, renderers and sound manager.
package net.minecraft.client;

import javax.annotation.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static Minecraft instance;

    /** The scaled GUI size every screen is initialised with. */
    public static final int GUI_WIDTH = 854;
    public static final int GUI_HEIGHT = 480;

    /** player */
    @Nullable
    public LocalPlayer f_91074_;
    /** level */
    @Nullable
    public ClientLevel f_91073_;
    /** screen */
    @Nullable
    public Screen f_91080_;
    /** font */
    public final Font f_91062_ = new Font();
    /** gameRenderer */
    public final GameRenderer f_91063_;
    /** particleEngine */
    public final ParticleEngine f_91061_ = new ParticleEngine();
    /** mouseHandler */
    public final MouseHandler f_91067_;
    /** options */
    public final Options f_91066_ = new Options();
    /** gameMode */
    public final MultiPlayerGameMode f_91072_ = new MultiPlayerGameMode();
    private final SoundManager soundManager = new SoundManager();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final EntityRenderDispatcher entityRenderDispatcher;
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher;

    private Minecraft() {
        instance = this;
        this.f_91063_ = new GameRenderer(this);
        this.f_91067_ = new MouseHandler(this);
        this.entityRenderDispatcher = new EntityRenderDispatcher();
        this.blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();
    }

    /** getInstance */
    public static Minecraft m_91087_() {
        // Built on first request here; Minecraft constructs its client once at startup and
        // getInstance only returns it.
        if (instance == null) {
            new Minecraft();
        }
        return instance;
    }

    /** setScreen: the old screen is told it was removed, the new one is initialised at 854x480. */
    public void m_91152_(@Nullable Screen screen) {
        // A null screen stays null here, whereas Minecraft opens the title screen when no level is
        // loaded.
        if (f_91080_ != null && f_91080_ != screen) {
            f_91080_.m_7861_();
        }
        f_91080_ = screen;
        if (screen != null) {
            // Fixed 854x480 here; Minecraft uses the window's scaled GUI size.
            screen.m_6575_(this, GUI_WIDTH, GUI_HEIGHT);
        }
    }

    /** getSoundManager */
    public SoundManager m_91106_() {
        return soundManager;
    }

    /** getItemRenderer */
    public ItemRenderer m_91291_() {
        return itemRenderer;
    }

    /** getEntityRenderDispatcher */
    public EntityRenderDispatcher m_91290_() {
        return entityRenderDispatcher;
    }

    /** getBlockEntityRenderDispatcher */
    public BlockEntityRenderDispatcher m_167982_() {
        return blockEntityRenderDispatcher;
    }

    /** getCameraEntity: the player */
    @Nullable
    public Entity m_91288_() {
        return f_91074_;
    }

    /** tick: ClientTickEvent START, the screen, the local player (its PlayerTickEvents), particles, ClientTickEvent END */
    public void m_91398_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91080_ != null) {
            f_91080_.m_86600_();
        }
        if (f_91073_ != null) {
            // Only the local player is ticked here; Minecraft ticks every entity of the client
            // level.
            if (f_91074_ != null) f_91074_.m_8119_();
            f_91061_.m_107388_();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }
}

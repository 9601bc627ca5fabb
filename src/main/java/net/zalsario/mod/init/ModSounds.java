/*
 * Declares the mod's sound events as deferred entries: a few general use sounds, then the DEA
 * agent's ambient, alert, hurt, death, step, confiscate and siren sounds. Each supplier builds its
 * SoundEvent from a "zalsario" location whose path repeats the entry's registry name, so a sound's
 * id and its location are the same string. The RegistryObject fields are only handles. Calling
 * get() on one fails until register has attached SOUND_EVENTS to the mod event bus and the
 * registry has been filled.
 */
package net.zalsario.mod.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Every sound event is registered later, under the "zalsario" namespace. None exists in the game
 * registry until register is called with the event bus.
 */
public class ModSounds {

    /**
     * Every field below adds its entry to this shared list while the class initializes. The
     * namespace given here must match the one written inside each supplier, or an entry's key and
     * its sound location would name different namespaces.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS,
            "zalsario");

    // General
    public static final RegistryObject<SoundEvent> JOINT_INHALE = SOUND_EVENTS.register("joint_inhale",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("zalsario", "joint_inhale")));

    /**
     * The supplier runs only when the registry fills, so no SoundEvent object is built while the
     * class loads; editing only one of the two id strings would give a key that no longer matches
     * its location.
     */
    public static final RegistryObject<SoundEvent> JOINT_EXHALE = SOUND_EVENTS.register("joint_exhale",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("zalsario", "joint_exhale")));

    public static final RegistryObject<SoundEvent> POD_INHALE = SOUND_EVENTS.register("pod_inhale",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("zalsario", "pod_inhale")));

    public static final RegistryObject<SoundEvent> POD_EXHALE = SOUND_EVENTS.register("pod_exhale",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("zalsario", "pod_exhale")));

    /**
     * Same pattern as the entries above: the id is given twice, and both strings must stay
     * identical.
     */
    public static final RegistryObject<SoundEvent> DOZA = SOUND_EVENTS.register("doza",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("zalsario", "doza")));

    // DEA Agent
    public static final RegistryObject<SoundEvent> DEA_AMBIENT_1 = SOUND_EVENTS.register("dea_agent_ambient_1",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("zalsario", "dea_agent_ambient_1")));

    /**
     * The three ambient variants are separate events with no grouping here, so picking one of them
     * is left to whatever code plays them.
     */
    public static final RegistryObject<SoundEvent> DEA_AMBIENT_2 = SOUND_EVENTS.register("dea_agent_ambient_2",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("zalsario", "dea_agent_ambient_2")));

    public static final RegistryObject<SoundEvent> DEA_AMBIENT_3 = SOUND_EVENTS.register("dea_agent_ambient_3",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("zalsario", "dea_agent_ambient_3")));

    /**
     * The alert and hurt pairs follow the same numbering as the ambient group, each number being
     * its own registry entry.
     */
    public static final RegistryObject<SoundEvent> DEA_ALERT_1 = SOUND_EVENTS.register("dea_agent_alert_1",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("zalsario", "dea_agent_alert_1")));

    public static final RegistryObject<SoundEvent> DEA_ALERT_2 = SOUND_EVENTS.register("dea_agent_alert_2",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("zalsario", "dea_agent_alert_2")));

    public static final RegistryObject<SoundEvent> DEA_HURT_1 = SOUND_EVENTS.register("dea_agent_hurt_1",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("zalsario", "dea_agent_hurt_1")));

    public static final RegistryObject<SoundEvent> DEA_HURT_2 = SOUND_EVENTS.register("dea_agent_hurt_2",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("zalsario", "dea_agent_hurt_2")));

    /**
     * Unlike the other agent sounds, this id and DEA_STEP use the shorter "dea_" prefix, so any
     * lookup by name must use it exactly as written.
     */
    public static final RegistryObject<SoundEvent> DEA_DEATH = SOUND_EVENTS.register("dea_death",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("zalsario", "dea_death")));

    public static final RegistryObject<SoundEvent> DEA_STEP = SOUND_EVENTS.register("dea_step",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("zalsario", "dea_step")));

    public static final RegistryObject<SoundEvent> DEA_CONFISCATE_1 = SOUND_EVENTS.register("dea_agent_confiscate_1",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("zalsario", "dea_agent_confiscate_1")));

    public static final RegistryObject<SoundEvent> DEA_CONFISCATE_2 = SOUND_EVENTS.register("dea_agent_confiscate_2",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("zalsario", "dea_agent_confiscate_2")));

    public static final RegistryObject<SoundEvent> DEA_SIREN = SOUND_EVENTS.register("dea_siren",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("zalsario", "dea_siren")));

    /**
     * Call this during mod setup with the mod event bus. Calling it also loads the class, so the
     * static fields above are created here if nothing has touched them before.
     */
    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}

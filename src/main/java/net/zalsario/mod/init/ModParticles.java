/*
 * Registers one particle type, heavy_vapor, under zalsario; the handle stays unbound until
 * register(eventBus) attaches PARTICLE_TYPES to the mod bus and the registry event fires.
 */
package net.zalsario.mod.init;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModParticles {

    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES =
            DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "zalsario");

    /**
     * false is the constructor's override-limiter flag, so this particle obeys the client's normal
     * particle limits instead of being forced to show.
     */
    public static final RegistryObject<SimpleParticleType> HEAVY_VAPOR =
            PARTICLE_TYPES.register("heavy_vapor", () -> new SimpleParticleType(false));

    public static void register(IEventBus eventBus) {
        PARTICLE_TYPES.register(eventBus);
    }
}

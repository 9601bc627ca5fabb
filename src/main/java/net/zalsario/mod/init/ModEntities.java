/*
 * Registers one entity type, the DEA agent, under the zalsario namespace; register attaches
 * ENTITY_TYPES to an event bus, and DEA_AGENT.get() returns the built type only after that bus
 * fires registration.
 */
package net.zalsario.mod.init;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.zalsario.mod.entity.DeaAgentEntity;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "zalsario");

    /**
     * The builder takes DeaAgentEntity's constructor as its factory along with
     * MobCategory.MONSTER, and its final call gets the same "dea_agent" string that serves as the
     * registry path.
     */
    public static final RegistryObject<EntityType<DeaAgentEntity>> DEA_AGENT =
            ENTITY_TYPES.register("dea_agent",
                    () -> EntityType.Builder.<DeaAgentEntity>m_20704_(DeaAgentEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.6f, 1.95f)
                            .m_20712_("dea_agent"));

    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}

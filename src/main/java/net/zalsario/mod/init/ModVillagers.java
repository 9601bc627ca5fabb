/*
 * Registers a point-of-interest type built from the drying shelf block's states, and a weed_dealer
 * villager profession that uses that type as its job site, both under "zalsario". register must
 * attach both deferred registers to the bus for the profession's key check to find a registered
 * type.
 */
package net.zalsario.mod.init;

import com.google.common.collect.ImmutableSet;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModVillagers {
    public static final DeferredRegister<PoiType> POI_TYPES = DeferredRegister.create(ForgeRegistries.POI_TYPES, "zalsario");
    public static final DeferredRegister<VillagerProfession> VILLAGER_PROFESSIONS = DeferredRegister.create(ForgeRegistries.VILLAGER_PROFESSIONS, "zalsario");

    /**
     * ImmutableSet.copyOf collects the states reached from ModBlocks.DRYING_SHELF, so that block
     * must already be registered when this supplier runs.
     */
    public static final RegistryObject<PoiType> DRYING_SHELF_POI = POI_TYPES.register("drying_shelf",
            () -> new PoiType(ImmutableSet.copyOf(ModBlocks.DRYING_SHELF.get().m_49965_().m_61056_()), 1, 1));

    /**
     * Both predicates compare a holder with DRYING_SHELF_POI's key, so the same POI serves as both
     * job-site tests. The two empty sets give the profession no extra items or blocks.
     */
    public static final RegistryObject<VillagerProfession> WEED_DEALER = VILLAGER_PROFESSIONS.register("weed_dealer",
            () -> new VillagerProfession("weed_dealer", holder -> holder.m_203565_(DRYING_SHELF_POI.getKey()), holder -> holder.m_203565_(DRYING_SHELF_POI.getKey()),
                    ImmutableSet.of(), ImmutableSet.of(),
                    SoundEvents.f_12567_));

    /**
     * Leaving out POI_TYPES would leave WEED_DEALER's predicates checking a key whose type never
     * gets registered.
     */
    public static void register(IEventBus eventBus) {
        POI_TYPES.register(eventBus);
        VILLAGER_PROFESSIONS.register(eventBus);
    }
}

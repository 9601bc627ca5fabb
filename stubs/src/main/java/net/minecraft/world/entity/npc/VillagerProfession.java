// Stand-in for Minecraft's VillagerProfession: the profession record (job-site predicates, wanted items, work sound).
package net.minecraft.world.entity.npc;

import com.google.common.collect.ImmutableSet;
import java.util.function.Predicate;
import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Registered under its bare name in Forge's villager profession registry, where vanilla uses the
 * built-in registry and a namespaced id.
 */
public record VillagerProfession(String name, Predicate<Holder<PoiType>> heldJobSite, Predicate<Holder<PoiType>> acquirableJobSite,
                                 ImmutableSet<Item> requestedItems, ImmutableSet<Block> secondaryPoi, SoundEvent workSound) {
    /** NONE */
    public static final VillagerProfession f_35585_ = register(new VillagerProfession("none", holder -> false, holder -> false,
            ImmutableSet.of(), ImmutableSet.of(), null));

    private static VillagerProfession register(VillagerProfession profession) {
        ForgeRegistries.VILLAGER_PROFESSIONS.register(profession.name(), profession);
        return profession;
    }

    @Override
    public String toString() {
        return name;
    }
}

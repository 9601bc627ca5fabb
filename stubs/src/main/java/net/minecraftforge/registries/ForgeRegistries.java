// Stand-in for Forge's ForgeRegistries: the game's registries as IForgeRegistry constants.
package net.minecraftforge.registries;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * Only some of Forge's registries are declared here. Forge's class also has others, such as
 * fluids, enchantments and recipe serializers.
 */
public class ForgeRegistries {
    // Creation order is the order of the registry phase after the first four (see ModLoader).
    public static final IForgeRegistry<Block> BLOCKS = RegistryManager.create("block");
    public static final IForgeRegistry<Item> ITEMS = RegistryManager.create("item");
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = RegistryManager.create("block_entity_type");
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = RegistryManager.create("menu");
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = RegistryManager.create("mob_effect");
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = RegistryManager.create("sound_event");
    public static final IForgeRegistry<Potion> POTIONS = RegistryManager.create("potion");
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = RegistryManager.create("entity_type");
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = RegistryManager.create("particle_type");
    public static final IForgeRegistry<PoiType> POI_TYPES = RegistryManager.create("point_of_interest_type");
    public static final IForgeRegistry<VillagerProfession> VILLAGER_PROFESSIONS = RegistryManager.create("villager_profession");
}

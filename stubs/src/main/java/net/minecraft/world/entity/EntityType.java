// Stand-in for Minecraft's EntityType: entity factory and size; the vanilla types the stand-in and the mod name.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.animal.horse.TraderLlama;
import net.minecraft.world.entity.animal.sniffer.Sniffer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Each constant builds a type from a factory and a size and registers it under its name when the
 * class loads; create calls the factory, and the description id comes from the registry key.
 */
public class EntityType<T extends Entity> {
    /** AREA_EFFECT_CLOUD */
    public static final EntityType<AreaEffectCloud> f_20476_ = register("area_effect_cloud",
            Builder.<AreaEffectCloud>m_20704_(AreaEffectCloud::new, MobCategory.MISC).m_20699_(6.0F, 0.5F));
    /** IRON_GOLEM */
    public static final EntityType<IronGolem> f_20460_ = register("iron_golem",
            Builder.<IronGolem>m_20704_(IronGolem::new, MobCategory.MISC).m_20699_(1.4F, 2.7F));
    /** ITEM */
    public static final EntityType<ItemEntity> f_20461_ = register("item",
            Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F));
    /** PIGLIN */
    public static final EntityType<Piglin> f_20511_ = register("piglin",
            Builder.<Piglin>m_20704_(Piglin::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F));
    /** SNIFFER */
    public static final EntityType<Sniffer> f_271264_ = register("sniffer",
            Builder.<Sniffer>m_20704_(Sniffer::new, MobCategory.CREATURE).m_20699_(1.9F, 1.75F));
    /** TRADER_LLAMA */
    public static final EntityType<TraderLlama> f_20488_ = register("trader_llama",
            Builder.<TraderLlama>m_20704_(TraderLlama::new, MobCategory.CREATURE).m_20699_(0.9F, 1.87F));
    /** VILLAGER */
    public static final EntityType<Villager> f_20492_ = register("villager",
            Builder.<Villager>m_20704_(Villager::new, MobCategory.MISC).m_20699_(0.6F, 1.95F));
    /** WANDERING_TRADER */
    public static final EntityType<WanderingTrader> f_20494_ = register("wandering_trader",
            Builder.<WanderingTrader>m_20704_(WanderingTrader::new, MobCategory.CREATURE).m_20699_(0.6F, 1.95F));
    /** PLAYER: players are built by their own constructors, never by the type */
    public static final EntityType<Player> f_20532_ = register("player",
            Builder.<Player>m_20710_(MobCategory.MISC).m_20699_(0.6F, 1.8F));

    private static <T extends Entity> EntityType<T> register(String name, Builder<T> builder) {
        EntityType<T> type = builder.m_20712_(name);
        ForgeRegistries.ENTITY_TYPES.register(name, type);
        return type;
    }

    public interface EntityFactory<T extends Entity> {
        /** create */
        T m_20721_(EntityType<T> type, Level level);
    }

    private final EntityFactory<T> factory;
    private final float width;
    private final float height;
    private final String builtId;
    private String descriptionId;

    /**
     * The category is dropped, whereas Minecraft's EntityType keeps it and returns it from
     * getCategory.
     */
    public EntityType(EntityFactory<T> factory, MobCategory category, float width, float height, String builtId) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.builtId = builtId;
    }

    /** create: a new entity of this type in the level (not added to it); null for types without a factory */
    public T m_20615_(Level level) {
        // Minecraft also returns null when the type is not enabled by the level's feature flags;
        // this stub makes no such check.
        return factory == null ? null : factory.m_20721_(this, level);
    }

    /** getWidth */
    public float m_20678_() {
        return width;
    }

    /** getHeight */
    public float m_20679_() {
        return height;
    }

    /** getDescriptionId: "entity.<namespace>.<path>" from the registry key */
    public String m_20675_() {
        if (descriptionId == null) {
            ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(this);
            if (key == null) {
                return "entity.minecraft." + builtId;
            }
            descriptionId = "entity." + key.m_135827_() + "." + key.m_135815_().replace('/', '.');
        }
        return descriptionId;
    }

    @Override
    public String toString() {
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(this);
        return key == null ? builtId : key.toString();
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F;
        private float height = 1.8F;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        /** of */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        /** createNothing: a type whose entities are not built by the type */
        public static <T extends Entity> Builder<T> m_20710_(MobCategory category) {
            return new Builder<>(null, category);
        }

        /** sized */
        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** build */
        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(factory, category, width, height, id);
        }
    }
}

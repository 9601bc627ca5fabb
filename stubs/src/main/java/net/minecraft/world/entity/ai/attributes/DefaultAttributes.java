// Stand-in for Minecraft's DefaultAttributes: attribute suppliers per entity type, vanilla ones and those Forge's EntityAttributeCreationEvent collected.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;

public class DefaultAttributes {
    private static final AttributeSupplier EMPTY = AttributeSupplier.m_22244_().m_22265_();
    private static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> SUPPLIERS = Map.of(
            EntityType.f_20532_, Player.m_36340_().m_22265_(),
            EntityType.f_20492_, Mob.m_21552_().m_22268_(Attributes.f_22279_, 0.5).m_22268_(Attributes.f_22277_, 48.0).m_22265_(),
            EntityType.f_20494_, Mob.m_21552_().m_22265_(),
            EntityType.f_271264_, Mob.m_21552_().m_22268_(Attributes.f_22279_, 0.1).m_22268_(Attributes.f_22276_, 14.0).m_22265_(),
            EntityType.f_20488_, Mob.m_21552_().m_22268_(Attributes.f_22279_, 0.175).m_22268_(Attributes.f_22276_, 22.0)
                    .m_22268_(Attributes.f_22277_, 40.0).m_22265_(),
            EntityType.f_20460_, Mob.m_21552_().m_22268_(Attributes.f_22276_, 100.0).m_22268_(Attributes.f_22279_, 0.25)
                    .m_22268_(Attributes.f_22278_, 1.0).m_22268_(Attributes.f_22281_, 15.0).m_22265_(),
            EntityType.f_20511_, Monster.m_33035_().m_22268_(Attributes.f_22276_, 16.0).m_22268_(Attributes.f_22279_, 0.35)
                    .m_22268_(Attributes.f_22281_, 5.0).m_22265_());
    private static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> FORGE_ATTRIBUTES = new HashMap<>();

    /** getSupplier: Forge-registered first, then vanilla; a type with none gets an empty supplier (the game would fail) */
    public static AttributeSupplier m_22297_(EntityType<? extends LivingEntity> type) {
        AttributeSupplier supplier = FORGE_ATTRIBUTES.get(type);
        if (supplier == null) {
            supplier = SUPPLIERS.get(type);
        }
        return supplier == null ? EMPTY : supplier;
    }

    /** hasSupplier */
    public static boolean m_22301_(EntityType<?> type) {
        return FORGE_ATTRIBUTES.containsKey(type) || SUPPLIERS.containsKey(type);
    }

    /**
     * The map Forge's EntityAttributeCreationEvent is posted with (Forge keeps it in ForgeHooks): the loader posts
     * {@code new EntityAttributeCreationEvent(DefaultAttributes.forgeAttributes())}.
     */
    public static Map<EntityType<? extends LivingEntity>, AttributeSupplier> forgeAttributes() {
        return FORGE_ATTRIBUTES;
    }
}

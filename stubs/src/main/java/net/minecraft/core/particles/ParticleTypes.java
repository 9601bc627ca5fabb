// Stand-in for Minecraft's ParticleTypes: the vanilla particle kinds the mod and the stand-in name.
package net.minecraft.core.particles;

import net.minecraftforge.registries.ForgeRegistries;

/**
 * Holds only eleven of Minecraft's many particle types, so any other vanilla type is absent here.
 */
public class ParticleTypes {
    /** ENTITY_EFFECT (the area effect cloud's default) */
    public static final SimpleParticleType ENTITY_EFFECT = register("entity_effect", new SimpleParticleType(false));
    /** FLAME */
    public static final SimpleParticleType f_123744_ = register("flame", new SimpleParticleType(false));
    /** ITEM */
    public static final ParticleType<ItemParticleOption> f_123752_ = register("item", new ParticleType<ItemParticleOption>() {
    });
    /** POOF */
    public static final SimpleParticleType f_123759_ = register("poof", new SimpleParticleType(false));
    /** SMOKE */
    public static final SimpleParticleType f_123762_ = register("smoke", new SimpleParticleType(false));
    /** SPLASH */
    public static final SimpleParticleType f_123769_ = register("splash", new SimpleParticleType(false));
    /** CAMPFIRE_COSY_SMOKE */
    public static final SimpleParticleType f_123777_ = register("campfire_cosy_smoke", new SimpleParticleType(true));
    /** ANGRY_VILLAGER */
    public static final SimpleParticleType f_123792_ = register("angry_villager", new SimpleParticleType(false));
    /** CLOUD */
    public static final SimpleParticleType f_123796_ = register("cloud", new SimpleParticleType(false));
    /** FALLING_WATER */
    public static final SimpleParticleType f_123804_ = register("falling_water", new SimpleParticleType(false));
    /** SNOWFLAKE */
    public static final SimpleParticleType f_175821_ = register("snowflake", new SimpleParticleType(false));

    private static <T extends ParticleType<?>> T register(String name, T type) {
        ForgeRegistries.PARTICLE_TYPES.register(name, type);
        return type;
    }
}

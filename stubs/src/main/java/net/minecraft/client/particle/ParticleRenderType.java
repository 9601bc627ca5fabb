// Stand-in for Minecraft's ParticleRenderType: named render-type constants only.
package net.minecraft.client.particle;

public interface ParticleRenderType {
    /** PARTICLE_SHEET_TRANSLUCENT */
    ParticleRenderType f_107431_ = named("PARTICLE_SHEET_TRANSLUCENT");

    private static ParticleRenderType named(String name) {
        return new ParticleRenderType() {
            @Override
            public String toString() {
                return name;
            }
        };
    }
}

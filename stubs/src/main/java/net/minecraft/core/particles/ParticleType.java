// Stand-in for Minecraft's ParticleType: a particle kind (nothing is drawn; no codecs).
package net.minecraft.core.particles;

public abstract class ParticleType<T extends ParticleOptions> {
}

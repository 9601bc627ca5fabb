/*
 * Animates a client-side vapour sprite that sways, sinks slowly, swells and fades over a
 * randomised lifetime. The constructor fixes a per-particle phase, lifetime and shade. Each tick
 * advances an age against that lifetime and derives size and fade from their ratio. The nested
 * Provider builds every particle from one shared SpriteSet.
 */
package net.zalsario.mod.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class HeavyVaporParticle extends TextureSheetParticle {
	private final SpriteSet sprites;
	private final float wavePhase;

	protected HeavyVaporParticle(ClientLevel world, double x, double y, double z, double dx, double dy, double dz,
			SpriteSet spriteSet) {
		super(world, x, y, z, dx, dy, dz);
		this.sprites = spriteSet;
		f_107226_ = 0.02F;
		f_172258_ = 0.97F;
		f_107215_ = dx;
		f_107216_ = dy;
		f_107217_ = dz;
		wavePhase = f_107223_.m_188501_() * 3.1415927F * 2F;
		f_107663_ = 0.55F + f_107223_.m_188501_() * 0.25F;
		f_107225_ = 120 + f_107223_.m_188503_(40);
		f_107219_ = false;
		f_107230_ = 0F;
		float shade = 0.82F + f_107223_.m_188501_() * 0.14F;
		f_107227_ = shade;
		f_107228_ = shade;
		f_107229_ = shade;
		m_108339_(spriteSet);
	}

	@Override
	public ParticleRenderType m_7556_() { return ParticleRenderType.f_107431_; }

	@Override
	public void m_5989_() {
		f_107209_ = f_107212_; f_107210_ = f_107213_; f_107211_ = f_107214_;
		// The age is compared before it is incremented, so removal comes on the tick the old age
		// reaches the lifetime, and the return skips all movement after that.
		if (f_107224_++ >= f_107225_) {
			m_107274_();
			return;
		}
		double waveFrequency = 0.16d;
		double waveAmplitude = 0.004d;
		// Adds a small circular sway: at 0.16 per tick the sine and cosine repeat about every 39
		// ticks (2π / 0.16 ≈ 39.3), each step at most 0.004.
		f_107215_ += Math.sin(f_107224_ * waveFrequency + wavePhase) * waveAmplitude;
		f_107217_ += Math.cos(f_107224_ * waveFrequency + wavePhase) * waveAmplitude;
		m_6257_(f_107215_, f_107216_, f_107217_);
		f_107215_ *= f_172258_; f_107216_ *= f_172258_; f_107217_ *= f_172258_;
		f_107216_ -= 0.0008D;
		// Size grows linearly from 0.55 to 2.15, replacing the random start size; halfway through
		// life it is 0.55 + 0.5 × 1.6 = 1.35.
		f_107663_ = 0.55F + (f_107224_ / (float)f_107225_) * 1.6F;
		float alphaProgress = f_107224_ / (float)f_107225_;
		// Fade rises to 0.65 over the first 15% of life, holds, then falls to 0 from 55% on; at
		// 7.5% it is 0.325, and at 77.5% it is (0.225 / 0.45) × 0.65 = 0.325.
		if (alphaProgress < 0.15f) f_107230_ = (alphaProgress / 0.15f) * 0.65f;
		else if (alphaProgress > 0.55f) f_107230_ = ((1f - alphaProgress) / 0.45f) * 0.65f;
		else f_107230_ = 0.65f;
		m_108339_(sprites);
	}

	@OnlyIn(Dist.CLIENT)
	public static class Provider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet sprites;
		public Provider(SpriteSet pSprites) { this.sprites = pSprites; }
		@Override
		public Particle m_6966_(SimpleParticleType pType, ClientLevel pLevel, double pX, double pY, double pZ,
				double pXSpeed, double pYSpeed, double pZSpeed) {
			HeavyVaporParticle particle = new HeavyVaporParticle(pLevel, pX, pY, pZ, pXSpeed, pYSpeed, pZSpeed, sprites);
			particle.m_108335_(sprites);
			return particle;
		}
	}
}

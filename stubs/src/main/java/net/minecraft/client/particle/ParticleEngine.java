// Stand-in for Minecraft's ParticleEngine: provider registry, sprite sets from the particle descriptions, the live particles ticked plainly.
package net.minecraft.client.particle;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraftforge.registries.ForgeRegistries;

public class ParticleEngine {
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    private final Map<ParticleType<?>, MutableSpriteSet> spriteSets = new HashMap<>();
    private final List<Particle> particles = new ArrayList<>();

    /** register(type, registration): the provider gets the type's sprite set, filled from the particle description
     *  assets/<ns>/particles/<path>.json (its "textures", sprites of the particle atlas); none is an error, as in the game */
    public <T extends ParticleOptions> void m_107378_(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        MutableSpriteSet sprites = spriteSets.computeIfAbsent(type, t -> new MutableSpriteSet());
        ResourceLocation id = ForgeRegistries.PARTICLE_TYPES.getKey(type);
        String path = "assets/" + id.m_135827_() + "/particles/" + id.m_135815_() + ".json";
        try (InputStream in = ParticleEngine.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) throw new IllegalStateException("Missing texture list for particle " + id);
            for (JsonElement texture : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("textures")) {
                sprites.add(new TextureAtlasSprite(new ResourceLocation(texture.getAsString())));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        providers.put(type, registration.m_107419_(sprites));
    }

    /** createParticle: builds one through the registered provider and adds it */
    @Nullable
    @SuppressWarnings("unchecked")
    public <T extends ParticleOptions> Particle m_107370_(T options, double x, double y, double z, double xd, double yd, double zd) {
        ParticleProvider<T> provider = (ParticleProvider<T>) providers.get(options.m_6012_());
        Minecraft mc = Minecraft.m_91087_();
        if (provider == null || mc.f_91073_ == null) {
            return null;
        }
        Particle particle = provider.m_6966_(options, mc.f_91073_, x, y, z, xd, yd, zd);
        if (particle != null) {
            m_107344_(particle);
        }
        return particle;
    }

    /** add */
    public void m_107344_(Particle particle) {
        particles.add(particle);
    }

    /** tick: ticks every particle and drops the removed ones */
    public void m_107388_() {
        for (Particle p : new ArrayList<>(particles)) {
            p.m_5989_();
        }
        particles.removeIf(p -> !p.m_107276_());
    }

    /** The live particles. */
    public List<Particle> particles() {
        return particles;
    }

    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        /** create */
        ParticleProvider<T> m_107419_(SpriteSet sprites);
    }

    /** A sprite set filled from outside; by age it walks the list, at random it picks one. */
    public static class MutableSpriteSet implements SpriteSet {
        private final List<TextureAtlasSprite> sprites = new ArrayList<>();

        public void add(TextureAtlasSprite sprite) {
            sprites.add(sprite);
        }

        @Override
        public TextureAtlasSprite m_5819_(int age, int lifetime) {
            return sprites.get(lifetime <= 0 ? 0 : Math.min(sprites.size() - 1, age * (sprites.size() - 1) / lifetime));
        }

        @Override
        public TextureAtlasSprite m_213979_(RandomSource random) {
            return sprites.get(random.m_188503_(sprites.size()));
        }
    }
}

// Stand-in for Minecraft's RandomSource: the game's random-number interface, backed by java.util.Random.
package net.minecraft.util;

import net.minecraft.world.level.levelgen.LegacyRandomSource;

public interface RandomSource {
    /** create: seeded from the clock */
    static RandomSource m_216327_() {
        return new LegacyRandomSource(System.nanoTime() ^ 0x5DEECE66DL);
    }

    /** fork: a new source seeded from this one */
    RandomSource m_213769_();

    /** setSeed */
    void m_188584_(long seed);

    /** nextInt() */
    int m_188502_();

    /** nextInt(bound) */
    int m_188503_(int bound);

    /** nextLong */
    long m_188505_();

    /** nextBoolean */
    boolean m_188499_();

    /** nextFloat in [0, 1) */
    float m_188501_();

    /** nextDouble in [0, 1) */
    double m_188500_();

    /** nextGaussian */
    double m_188583_();
}

// Stand-in for Minecraft's DifficultyInstance: the difficulty handed to spawn hooks (day time, inhabited time and moon factors are not modelled).
package net.minecraft.world;

public class DifficultyInstance {
    private final Difficulty base;

    public DifficultyInstance(Difficulty base, long dayTime, long chunkInhabitedTime, float moonBrightness) {
        this.base = base;
    }

    /** getDifficulty */
    public Difficulty m_19048_() {
        return base;
    }
}

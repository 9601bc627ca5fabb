// Stand-in for Minecraft's DifficultyInstance: handed to spawn hooks (difficulty, day time, inhabited time and moon factors are not modelled).
package net.minecraft.world;

public class DifficultyInstance {
    public DifficultyInstance(Difficulty base, long dayTime, long chunkInhabitedTime, float moonBrightness) {
    }
}

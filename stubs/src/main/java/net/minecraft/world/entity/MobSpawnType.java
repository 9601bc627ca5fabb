// Stand-in for Minecraft's MobSpawnType: reasons a mob was spawned.
package net.minecraft.world.entity;

public enum MobSpawnType {
    MOB_SUMMONED, EVENT
}

// Stand-in for Minecraft's Sniffer: a plain animal (no digging).
package net.minecraft.world.entity.animal.sniffer;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public class Sniffer extends Animal {
    public Sniffer(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }
}

// Stand-in for Minecraft's Piglin: only its type (the mod tests instanceof).
package net.minecraft.world.entity.monster.piglin;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Piglin extends AbstractPiglin {
    public Piglin(EntityType<? extends AbstractPiglin> type, Level level) {
        super(type, level);
    }
}

// Stand-in for Minecraft's LootItemCondition: a test a loot pool, entry or roll must pass (tested against the roll's parameters).
package net.minecraft.world.level.storage.loot.predicates;

import java.util.function.Predicate;
import net.minecraft.world.level.storage.loot.LootParams;

public interface LootItemCondition extends Predicate<LootParams> {
}

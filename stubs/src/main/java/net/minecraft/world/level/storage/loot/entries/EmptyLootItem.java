// Stand-in for Minecraft's EmptyLootItem: a pool entry that drops nothing (it only takes weight).
package net.minecraft.world.level.storage.loot.entries;

import java.util.List;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

public class EmptyLootItem extends LootPoolSingletonContainer {
    EmptyLootItem(int weight, int quality, List<LootItemFunction> functions) {
        super(weight, quality, functions);
    }

    /** emptyItem */
    public static LootPoolSingletonContainer.Builder<?> m_79533_() {
        return m_79687_(EmptyLootItem::new);
    }
}

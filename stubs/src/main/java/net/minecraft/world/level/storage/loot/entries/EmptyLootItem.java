// Stand-in for Minecraft's EmptyLootItem: a pool entry that drops nothing (it only takes weight).
package net.minecraft.world.level.storage.loot.entries;

import java.util.List;
import java.util.function.Consumer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public class EmptyLootItem extends LootPoolSingletonContainer {
    EmptyLootItem(int weight, int quality, List<LootItemCondition> conditions, List<LootItemFunction> functions) {
        super(weight, quality, conditions, functions);
    }

    @Override
    protected void createItemStack(Consumer<ItemStack> output, LootParams params) {
    }

    /** emptyItem */
    public static LootPoolSingletonContainer.Builder<?> m_79533_() {
        return m_79687_(EmptyLootItem::new);
    }
}

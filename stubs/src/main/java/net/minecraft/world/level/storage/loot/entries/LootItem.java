// Stand-in for Minecraft's LootItem: a pool entry that drops one item.
package net.minecraft.world.level.storage.loot.entries;

import java.util.List;
import java.util.function.Consumer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public class LootItem extends LootPoolSingletonContainer {
    final Item item;

    LootItem(Item item, int weight, int quality, List<LootItemCondition> conditions, List<LootItemFunction> functions) {
        super(weight, quality, conditions, functions);
        this.item = item;
    }

    @Override
    protected void createItemStack(Consumer<ItemStack> output, LootParams params) {
        output.accept(new ItemStack(item));
    }

    /** lootTableItem */
    public static LootPoolSingletonContainer.Builder<?> m_79579_(ItemLike item) {
        // Resolves the item here, once; the game calls asItem inside the factory, when each entry
        // is built.
        Item resolved = item.m_5456_();
        return m_79687_((weight, quality, conditions, functions) -> new LootItem(resolved, weight, quality, conditions, functions));
    }
}

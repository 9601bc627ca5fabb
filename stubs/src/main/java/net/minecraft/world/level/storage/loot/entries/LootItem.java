// Stand-in for Minecraft's LootItem: a pool entry that drops one item.
package net.minecraft.world.level.storage.loot.entries;

import java.util.List;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

public class LootItem extends LootPoolSingletonContainer {
    final Item item;

    LootItem(Item item, int weight, int quality, List<LootItemFunction> functions) {
        super(weight, quality, functions);
        this.item = item;
    }

    /** the dropped item (stand-in accessor) */
    public Item getItem() {
        return item;
    }

    /** lootTableItem */
    public static LootPoolSingletonContainer.Builder<?> m_79579_(ItemLike item) {
        Item resolved = item.m_5456_();
        return m_79687_((weight, quality, functions) -> new LootItem(resolved, weight, quality, functions));
    }
}

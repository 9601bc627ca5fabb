// Stand-in for Minecraft's ItemNameBlockItem: a block item that keeps its own item name (seeds).
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class ItemNameBlockItem extends BlockItem {
    public ItemNameBlockItem(Block block, Item.Properties properties) {
        super(block, properties);
    }

    /** getDescriptionId: the item's own "item.<namespace>.<path>" */
    @Override
    public String m_5524_() {
        return m_41467_();
    }
}

// Stand-in for Minecraft's BlockItem: an item that stands for a block (placing on useOn is not modelled yet).
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
        f_41373_.put(block, this);
    }

    /** getBlock */
    public Block m_40614_() {
        return block;
    }

    /** getDescriptionId: a block item takes its block's name, "block.<namespace>.<path>" */
    @Override
    public String m_5524_() {
        ResourceLocation key = ForgeRegistries.BLOCKS.getKey(block);
        return key == null ? super.m_5524_() : "block." + key.m_135827_() + "." + key.m_135815_().replace('/', '.');
    }
}

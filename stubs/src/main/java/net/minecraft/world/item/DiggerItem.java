// Stand-in for Minecraft's DiggerItem: a tool that is right for the blocks of its mineable tag (tier needs tags, mining speed and attack values not modelled).
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class DiggerItem extends TieredItem {
    private final TagKey<Block> blocks;

    public DiggerItem(float attackDamageModifier, float attackSpeedModifier, Tier tier, TagKey<Block> blocks, Item.Properties properties) {
        super(tier, properties);
        this.blocks = blocks;
    }

    /** isCorrectToolForDrops: the block is in this tool's mineable tag */
    @Override
    public boolean m_8096_(BlockState state) {
        return state.m_204336_(blocks);
    }
}

// Stand-in for Minecraft's BlockTags: the block tag keys the mod checks.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    /** DIRT */
    public static final TagKey<Block> f_144274_ = create("dirt");
    /** MUSHROOM_GROW_BLOCK */
    public static final TagKey<Block> f_13065_ = create("mushroom_grow_block");
    /** MINEABLE_WITH_PICKAXE */
    public static final TagKey<Block> f_144282_ = create("mineable/pickaxe");

    private BlockTags() {}

    private static TagKey<Block> create(String name) {
        return TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("minecraft", name));
    }
}

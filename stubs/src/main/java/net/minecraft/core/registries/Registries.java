// Stand-in for Minecraft's Registries: the keys of the registries the mod names.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorList;

public final class Registries {
    /** BLOCK */
    public static final ResourceKey<Registry<Block>> f_256747_ = create("block");
    /** ITEM */
    public static final ResourceKey<Registry<Item>> f_256913_ = create("item");
    /** CREATIVE_MODE_TAB */
    public static final ResourceKey<Registry<CreativeModeTab>> f_279569_ = create("creative_mode_tab");
    /** PROCESSOR_LIST */
    public static final ResourceKey<Registry<StructureProcessorList>> f_257011_ = create("worldgen/processor_list");
    /** STRUCTURE */
    public static final ResourceKey<Registry<Structure>> f_256944_ = create("worldgen/structure");
    /** TEMPLATE_POOL */
    public static final ResourceKey<Registry<StructureTemplatePool>> f_256948_ = create("worldgen/template_pool");

    private Registries() {}

    private static <T> ResourceKey<Registry<T>> create(String name) {
        return ResourceKey.m_135788_(new ResourceLocation("minecraft", name));
    }
}

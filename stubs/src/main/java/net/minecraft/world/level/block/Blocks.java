// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and the stand-in use, registered under their real ids.
package net.minecraft.world.level.block;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    /** AIR */
    public static final Block f_50016_ = register("air", new AirBlock(BlockBehaviour.Properties.m_284310_().m_280170_().m_60910_()));
    /** STONE (SRG from memory) */
    public static final Block f_50069_ = register("stone", new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_).m_60999_().m_60913_(1.5F, 6.0F)));
    /** GRASS_BLOCK (SRG from memory) */
    public static final Block f_50440_ = register("grass_block", new Block(BlockBehaviour.Properties.m_284310_().m_60977_().m_60978_(0.6F).m_60918_(SoundType.f_56740_)));
    /** DIRT (SRG from memory) */
    public static final Block f_50493_ = register("dirt", new Block(BlockBehaviour.Properties.m_284310_().m_60978_(0.5F)));
    /** FARMLAND */
    public static final Block f_50093_ = register("farmland", new FarmBlock(BlockBehaviour.Properties.m_284310_().m_60977_().m_60978_(0.6F)));
    /** WHEAT */
    public static final Block f_50092_ = register("wheat", new CropBlock(BlockBehaviour.Properties.m_284310_().m_60910_().m_60977_().m_60966_().m_60918_(SoundType.f_56758_).m_278166_(PushReaction.DESTROY)));
    /** BROWN_MUSHROOM: plain bush with the mushroom's properties */
    public static final Block f_50072_ = register("brown_mushroom", new BushBlock(BlockBehaviour.Properties.m_284310_().m_60910_().m_60977_().m_60966_().m_60918_(SoundType.f_56740_).m_60953_(s -> 1).m_278166_(PushReaction.DESTROY)));
    /** SWEET_BERRY_BUSH: plain bush with the berry bush's properties */
    public static final Block f_50685_ = register("sweet_berry_bush", new BushBlock(BlockBehaviour.Properties.m_284310_().m_60977_().m_60910_().m_60918_(SoundType.f_56740_).m_278166_(PushReaction.DESTROY)));
    /** REDSTONE_BLOCK (SRG from memory) */
    public static final Block f_50330_ = register("redstone_block", new PoweredBlock(BlockBehaviour.Properties.m_284310_().m_60999_().m_60913_(5.0F, 6.0F).m_60918_(SoundType.f_56743_)));

    /** CRAFTING_TABLE */
    public static final Block f_50091_ = register("crafting_table", new CraftingTableBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.5F).m_60918_(SoundType.f_56736_)));

    /** OAK_FENCE (SRG from memory) */
    public static final Block f_50132_ = register("oak_fence", new FenceBlock(BlockBehaviour.Properties.m_284310_().m_60913_(2.0F, 3.0F).m_60918_(SoundType.f_56736_)));
    /** GRASS, FERN, TALL_GRASS, LARGE_FERN (SRG from memory): plain bushes (the tall two are single blocks here) */
    public static final Block f_50034_ = register("grass", new BushBlock(BlockBehaviour.Properties.m_284310_().m_60910_().m_60966_().m_60918_(SoundType.f_56740_)));
    public static final Block f_50035_ = register("fern", new BushBlock(BlockBehaviour.Properties.m_284310_().m_60910_().m_60966_().m_60918_(SoundType.f_56740_)));
    public static final Block f_50359_ = register("tall_grass", new BushBlock(BlockBehaviour.Properties.m_284310_().m_60910_().m_60966_().m_60918_(SoundType.f_56740_)));
    public static final Block f_50360_ = register("large_fern", new BushBlock(BlockBehaviour.Properties.m_284310_().m_60910_().m_60966_().m_60918_(SoundType.f_56740_)));
    /** JUNGLE_LEAVES (SRG from memory) */
    public static final Block f_50053_ = register("jungle_leaves", new LeavesBlock(BlockBehaviour.Properties.m_284310_().m_60978_(0.2F).m_60918_(SoundType.f_56740_)));

    static {
        Block.addToTag(BlockTags.f_144274_, f_50493_, f_50440_);
    }

    private static Block register(String id, Block block) {
        ForgeRegistries.BLOCKS.register(id, block);
        return block;
    }
}

/*
 * Queues the mod's blocks in a deferred block register. For the machines and the crystal ore and
 * block, it also queues a matching BlockItem in ModItems.ITEMS under the same id. The crops, the
 * mushroom, the powder and every placed bottle or smoking block go straight to BLOCKS, so this
 * class gives them no item. Nothing is built until register() attaches BLOCKS to the event bus and
 * Forge fires its block event. Static initialisation of this class also fills ModItems.ITEMS, so
 * it must run before the item registration event.
 */
package net.zalsario.mod.init;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.zalsario.mod.block.BottleRackBlock;
import net.zalsario.mod.block.CannabisCropBlock;
import net.zalsario.mod.block.CocaBushBlock;
import net.zalsario.mod.block.CocainePowderBlock;
import net.zalsario.mod.block.DistillerBlock;
import net.zalsario.mod.block.DryingShelfBlock;
import net.zalsario.mod.block.FermentationBarrelBlock;
import net.zalsario.mod.block.HopsCropBlock;
import net.zalsario.mod.block.LabTableBlock;
import net.zalsario.mod.block.MagicMushroomBlock;
import net.zalsario.mod.block.PlacedBottleBlock;
import net.zalsario.mod.block.PlacedSmokingBlock;
import net.zalsario.mod.block.TobaccoCropBlock;
import net.zalsario.mod.block.TobaccoShredderBlock;
import net.zalsario.mod.block.UVLampBlock;

/**
 * Registra os blocos do mod. Os blocos registrados pelo helper registerBlock()
 * ganham também um BlockItem automaticamente.
 */
public class ModBlocks {

    /**
     * The namespace must stay "zalsario" to match ModBlockEntities and ModItems. Changing it renames
     * every block id and orphans blocks in existing worlds.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "zalsario");

    /* ========== CROP BLOCKS ========== */

    public static final RegistryObject<Block> CANNABIS_CROP =
            BLOCKS.register("cannabis_crop", () -> new CannabisCropBlock(
                    BlockBehaviour.Properties.m_60926_(Blocks.f_50092_).m_60910_().m_60977_()));

    /**
     * Uses the same properties chain as the cannabis and hops crops, copied from one vanilla
     * block, so a change meant for all three crops has to be made in each entry.
     */
    public static final RegistryObject<Block> TOBACCO_CROP =
            BLOCKS.register("tobacco_crop", () -> new TobaccoCropBlock(
                    BlockBehaviour.Properties.m_60926_(Blocks.f_50092_).m_60910_().m_60977_()));

    /**
     * The coca bush copies its properties from a different vanilla block than the other crops
     * while keeping the same two chained calls.
     */
    public static final RegistryObject<Block> COCA_BUSH =
            BLOCKS.register("coca_bush", () -> new CocaBushBlock(
                    BlockBehaviour.Properties.m_60926_(Blocks.f_50685_).m_60910_().m_60977_()));

    /* ========== SUBSTANCE BLOCKS ========== */

    public static final RegistryObject<Block> MAGIC_MUSHROOM =
            BLOCKS.register("magic_mushroom", () -> new MagicMushroomBlock(
                    BlockBehaviour.Properties.m_60926_(Blocks.f_50072_)));

    /**
     * Registered under the id "cocaine" rather than the field name, so models, loot tables and
     * lang keys must use that id. It is added directly to BLOCKS and therefore gets no BlockItem
     * from this class.
     */
    public static final RegistryObject<Block> COCAINE_POWDER =
            BLOCKS.register("cocaine", () -> new CocainePowderBlock(
                    BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283811_).m_60978_(0.0f).m_60918_(SoundType.f_56747_).m_60910_().m_60955_()));

    /* ========== MACHINE BLOCKS ========== */

    public static final RegistryObject<Block> UV_LAMP =
            registerBlock("uv_lamp", () -> new UVLampBlock(
                    BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_)
                            .m_60913_(2.0f, 3.0f).m_60918_(SoundType.f_56743_).m_60955_()
                            .m_60953_(state -> state.m_61143_(UVLampBlock.LIT) ? 15 : 0)));

    /**
     * Drying shelf, lab table, tobacco shredder, fermentation barrel, distiller and bottle rack
     * all go through registerBlock. Each of their ids is reused by a block entity type in
     * ModBlockEntities, so renaming one here means renaming it there too.
     */
    public static final RegistryObject<Block> DRYING_SHELF =
            registerBlock("drying_shelf", () -> new DryingShelfBlock(
                    BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_)
                            .m_60978_(2.0f).m_60918_(SoundType.f_56743_).m_60955_()));

    /**
     * The ore and the storage block are plain Block instances with no subclass, so they have no
     * behaviour beyond their properties, yet both still receive a BlockItem through registerBlock.
     */
    public static final RegistryObject<Block> BLUE_CRYSTAL_ORE =
            registerBlock("blue_crystal_ore", () -> new Block(
                    BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)
                            .m_60913_(3.0f, 3.0f).m_60999_().m_60918_(SoundType.f_56742_)));

    public static final RegistryObject<Block> BLUE_CRYSTAL_BLOCK =
            registerBlock("blue_crystal_block", () -> new Block(
                    BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283743_)
                            .m_60913_(5.0f, 6.0f).m_60999_().m_60918_(SoundType.f_154654_)));

    public static final RegistryObject<Block> LAB_TABLE =
            registerBlock("lab_table", () -> new LabTableBlock(
                    BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_)
                            .m_60978_(3.0f).m_60918_(SoundType.f_56743_).m_60955_()));

    public static final RegistryObject<Block> TOBACCO_SHREDDER =
            registerBlock("tobacco_shredder", () -> new TobaccoShredderBlock(
                    BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283825_)
                            .m_60978_(2.0f).m_60918_(SoundType.f_56736_).m_60955_()));

    /* ========== HOPS CROP ========== */

    public static final RegistryObject<Block> HOPS_CROP =
            BLOCKS.register("hops_crop", () -> new HopsCropBlock(
                    BlockBehaviour.Properties.m_60926_(Blocks.f_50092_).m_60910_().m_60977_()));

    /* ========== ALCOHOL MACHINE BLOCKS ========== */

    public static final RegistryObject<Block> FERMENTATION_BARREL =
            registerBlock("fermentation_barrel", () -> new FermentationBarrelBlock(
                    BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283825_)
                            .m_60978_(2.5f).m_60918_(SoundType.f_56736_).m_60955_()));

    public static final RegistryObject<Block> DISTILLER =
            registerBlock("distiller", () -> new DistillerBlock(
                    BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_)
                            .m_60913_(3.0f, 3.0f).m_60918_(SoundType.f_56743_).m_60955_()));

    /**
     * The method reference needs BottleRackBlock to have a no-argument constructor, so this block
     * sets its own properties inside its class instead of here.
     */
    public static final RegistryObject<Block> BOTTLE_RACK =
            registerBlock("bottle_rack", BottleRackBlock::new);

    /* ========== PLACED ALCOHOL BOTTLE BLOCKS ========== */

    public static final RegistryObject<Block> BEER_PLACED =
            BLOCKS.register("beer_placed", () -> new PlacedBottleBlock(
                    ModItems.BEER, Block.m_49796_(3, 0, 3, 13, 12, 13)));

    /**
     * Each placed bottle receives the ModItems field itself rather than its get() result, so
     * nothing here requires the item to be registered yet, which matters because this supplier
     * runs during block registration. Wine's six numbers differ from cider's only in the fifth
     * value, 12 against 11.
     */
    public static final RegistryObject<Block> WINE_PLACED =
            BLOCKS.register("wine_placed", () -> new PlacedBottleBlock(
                    ModItems.WINE, Block.m_49796_(6, 0, 6, 10, 12, 10)));

    public static final RegistryObject<Block> MOONSHINE_PLACED =
            BLOCKS.register("moonshine_placed", () -> new PlacedBottleBlock(
                    ModItems.MOONSHINE, Block.m_49796_(5, 0, 5, 11, 9, 11)));

    public static final RegistryObject<Block> CIDER_PLACED =
            BLOCKS.register("cider_placed", () -> new PlacedBottleBlock(
                    ModItems.CIDER, Block.m_49796_(6, 0, 6, 10, 11, 10)));

    public static final RegistryObject<Block> VODKA_PLACED =
            BLOCKS.register("vodka_placed", () -> new PlacedBottleBlock(
                    ModItems.VODKA, Block.m_49796_(6, 0, 6, 10, 11, 10)));

    /**
     * Rum and mead pass identical numbers, as do cider, vodka, absinthe, whiskey and glow liqueur,
     * so editing one of those entries no longer keeps it in step with its twins.
     */
    public static final RegistryObject<Block> RUM_PLACED =
            BLOCKS.register("rum_placed", () -> new PlacedBottleBlock(
                    ModItems.RUM, Block.m_49796_(4, 0, 5, 11, 11, 11)));

    public static final RegistryObject<Block> ABSINTHE_PLACED =
            BLOCKS.register("absinthe_placed", () -> new PlacedBottleBlock(
                    ModItems.ABSINTHE, Block.m_49796_(6, 0, 6, 10, 11, 10)));

    public static final RegistryObject<Block> MEAD_PLACED =
            BLOCKS.register("mead_placed", () -> new PlacedBottleBlock(
                    ModItems.MEAD, Block.m_49796_(4, 0, 5, 11, 11, 11)));

    public static final RegistryObject<Block> SAKE_PLACED =
            BLOCKS.register("sake_placed", () -> new PlacedBottleBlock(
                    ModItems.SAKE, Block.m_49796_(6, 0, 6, 10, 10, 10)));

    public static final RegistryObject<Block> TEQUILA_PLACED =
            BLOCKS.register("tequila_placed", () -> new PlacedBottleBlock(
                    ModItems.TEQUILA, Block.m_49796_(5, 0, 5, 11, 10, 11)));

    public static final RegistryObject<Block> WHISKEY_PLACED =
            BLOCKS.register("whiskey_placed", () -> new PlacedBottleBlock(
                    ModItems.WHISKEY, Block.m_49796_(6, 0, 6, 10, 11, 10)));

    public static final RegistryObject<Block> GLOW_LIQUEUR_PLACED =
            BLOCKS.register("glow_liqueur_placed", () -> new PlacedBottleBlock(
                    ModItems.GLOW_LIQUEUR, Block.m_49796_(6, 0, 6, 10, 11, 10)));

    /* ========== PLACED SMOKING BLOCKS ========== */

    public static final RegistryObject<Block> CIGARETTE_PLACED =
            BLOCKS.register("cigarette_placed", () -> new PlacedSmokingBlock(
                    ModItems.CIGARETTE, BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283808_).m_60978_(0.1f).m_60918_(SoundType.f_56745_).m_60955_(),
                    4,
                    Block.m_49796_(7, 0, 3, 9, 1, 13),
                    Block.m_49796_(3, 0, 7, 13, 1, 9),
                    Block.m_49796_(7, 0, 3, 9, 1, 13),
                    Block.m_49796_(3, 0, 7, 13, 1, 9),
                    Block.m_49796_(5, 0, 3, 11, 1, 13),
                    Block.m_49796_(3, 0, 5, 13, 1, 11),
                    Block.m_49796_(5, 0, 3, 11, 1, 13),
                    Block.m_49796_(3, 0, 5, 13, 1, 11)));

    /**
     * Each smoking block passes eight values built from pairs, where the second of a pair is the
     * first with its first and third numbers swapped and its fourth and sixth swapped. For
     * example, (6.5, 0, 3, 9.5, 2.5, 13) becomes (3, 0, 6.5, 13, 2.5, 9.5).
     */
    public static final RegistryObject<Block> CUBAN_CIGARETTE_PLACED =
            BLOCKS.register("cuban_cigarette_placed", () -> new PlacedSmokingBlock(
                    ModItems.CUBAN_CIGARETTE, BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283808_).m_60978_(0.15f).m_60918_(SoundType.f_56745_).m_60955_(),
                    4,
                    Block.m_49796_(6.5, 0, 3, 9.5, 2.5, 13),
                    Block.m_49796_(3, 0, 6.5, 13, 2.5, 9.5),
                    Block.m_49796_(6.5, 0, 3, 9.5, 2.5, 13),
                    Block.m_49796_(3, 0, 6.5, 13, 2.5, 9.5),
                    Block.m_49796_(4, 0, 3, 12, 2.5, 13),
                    Block.m_49796_(3, 0, 4, 13, 2.5, 12),
                    Block.m_49796_(4, 0, 3, 12, 2.5, 13),
                    Block.m_49796_(3, 0, 4, 13, 2.5, 12)));

    /**
     * From the fifth value on, the narrow span 7 to 9 widens to 5 to 11 in the same position, as
     * it does for the cigarette. For the cuban the span 6.5 to 9.5 widens to 4 to 12.
     */
    public static final RegistryObject<Block> JOINT_PLACED =
            BLOCKS.register("joint_placed", () -> new PlacedSmokingBlock(
                    ModItems.JOINT, BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283808_).m_60978_(0.1f).m_60918_(SoundType.f_56745_).m_60955_(),
                    4,
                    Block.m_49796_(7, 0, 4, 9, 1.5, 12),
                    Block.m_49796_(4, 0, 7, 12, 1.5, 9),
                    Block.m_49796_(7, 0, 4, 9, 1.5, 12),
                    Block.m_49796_(4, 0, 7, 12, 1.5, 9),
                    Block.m_49796_(5, 0, 4, 11, 1.5, 12),
                    Block.m_49796_(4, 0, 5, 12, 1.5, 11),
                    Block.m_49796_(5, 0, 4, 11, 1.5, 12),
                    Block.m_49796_(4, 0, 5, 12, 1.5, 11)));

    /**
     * The pack passes 1 where the other three pass 4, and its eight values are a single pair
     * repeated four times, so nothing in its arguments changes from the fifth value on. It also
     * uses a different sound constant from the other smoking blocks.
     */
    public static final RegistryObject<Block> CIGARETTE_PACK_PLACED =
            BLOCKS.register("cigarette_pack_placed", () -> new PlacedSmokingBlock(
                    ModItems.CIGARETTE_PACK, BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283808_).m_60978_(0.2f).m_60918_(SoundType.f_56736_).m_60955_(),
                    1,
                    Block.m_49796_(5.5, 0, 2.5, 10.5, 3, 13.5),
                    Block.m_49796_(2.5, 0, 5.5, 13.5, 3, 10.5),
                    Block.m_49796_(5.5, 0, 2.5, 10.5, 3, 13.5),
                    Block.m_49796_(2.5, 0, 5.5, 13.5, 3, 10.5),
                    Block.m_49796_(5.5, 0, 2.5, 10.5, 3, 13.5),
                    Block.m_49796_(2.5, 0, 5.5, 13.5, 3, 10.5),
                    Block.m_49796_(5.5, 0, 2.5, 10.5, 3, 13.5),
                    Block.m_49796_(2.5, 0, 5.5, 13.5, 3, 10.5)));

    /**
     * Helper para registrar um bloco + seu BlockItem automaticamente.
     */
    private static <T extends Block> RegistryObject<T> registerBlock(String name, Supplier<T> block) {
        // The block is queued first so that its RegistryObject exists for the item supplier to
        // capture. The item is then queued under the same name in ModItems.ITEMS.
        RegistryObject<T> toReturn = BLOCKS.register(name, block);
        registerBlockItem(name, toReturn);
        // Returns only the block handle and drops the item handle, so code needing the BlockItem
        // must look it up through the item registry by the same id.
        return toReturn;
    }

    private static <T extends Block> RegistryObject<Item> registerBlockItem(String name, RegistryObject<T> block) {
        // block.get() is deferred inside the supplier, and Forge registers blocks before items, so
        // the block exists when this runs. DeferredRegister rejects a duplicate name, so ModItems
        // must not queue its own item with the id of any block passed to registerBlock.
        return ModItems.ITEMS.register(name,
                () -> new BlockItem(block.get(), new Item.Properties()));
    }

    /**
     * Attaches only the block register. The BlockItems queued above live in ModItems.ITEMS and
     * appear only if that register is attached to the bus as well.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}

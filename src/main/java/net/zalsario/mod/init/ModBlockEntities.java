/*
 * Creates a deferred register for block entity types and queues six entries, each pairing a block
 * entity constructor with the single block from ModBlocks it belongs to. Nothing is built until
 * register() hands the register to an event bus and Forge fires its registry event. Each entry's
 * id repeats the id of its block in ModBlocks.
 */
package net.zalsario.mod.init;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.zalsario.mod.block.entity.BottleRackBlockEntity;
import net.zalsario.mod.block.entity.DistillerBlockEntity;
import net.zalsario.mod.block.entity.DryingShelfBlockEntity;
import net.zalsario.mod.block.entity.FermentationBarrelBlockEntity;
import net.zalsario.mod.block.entity.LabTableBlockEntity;
import net.zalsario.mod.block.entity.TobaccoShredderBlockEntity;

/**
 * Registers one block entity type per machine block under the "zalsario" namespace, which matches
 * ModBlocks. Each type lists a single valid block, so reusing a block entity on another block
 * means adding that block to the array.
 */
public class ModBlockEntities {

    /**
     * Entries added here are only queued. The suppliers below run during Forge's block-entity-type
     * registration, which comes after blocks are registered, so the ModBlocks lookups inside them
     * resolve.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "zalsario");

    /**
     * The get() on ModBlocks.DRYING_SHELF sits inside the supplier because evaluating it at class
     * load would fail, since the block is not registered yet. The same holds for the five entries
     * below.
     */
    public static final RegistryObject<BlockEntityType<DryingShelfBlockEntity>> DRYING_SHELF =
            BLOCK_ENTITIES.register("drying_shelf", () ->
                    BlockEntityType.Builder.m_155273_(DryingShelfBlockEntity::new,
                            new Block[]{ModBlocks.DRYING_SHELF.get()}).m_58966_(null));

    public static final RegistryObject<BlockEntityType<LabTableBlockEntity>> LAB_TABLE =
            BLOCK_ENTITIES.register("lab_table", () ->
                    BlockEntityType.Builder.m_155273_(LabTableBlockEntity::new,
                            new Block[]{ModBlocks.LAB_TABLE.get()}).m_58966_(null));

    public static final RegistryObject<BlockEntityType<TobaccoShredderBlockEntity>> TOBACCO_SHREDDER =
            BLOCK_ENTITIES.register("tobacco_shredder", () ->
                    BlockEntityType.Builder.m_155273_(TobaccoShredderBlockEntity::new,
                            new Block[]{ModBlocks.TOBACCO_SHREDDER.get()}).m_58966_(null));

    public static final RegistryObject<BlockEntityType<FermentationBarrelBlockEntity>> FERMENTATION_BARREL =
            BLOCK_ENTITIES.register("fermentation_barrel", () ->
                    BlockEntityType.Builder.m_155273_(FermentationBarrelBlockEntity::new,
                            new Block[]{ModBlocks.FERMENTATION_BARREL.get()}).m_58966_(null));

    public static final RegistryObject<BlockEntityType<DistillerBlockEntity>> DISTILLER =
            BLOCK_ENTITIES.register("distiller", () ->
                    BlockEntityType.Builder.m_155273_(DistillerBlockEntity::new,
                            new Block[]{ModBlocks.DISTILLER.get()}).m_58966_(null));

    public static final RegistryObject<BlockEntityType<BottleRackBlockEntity>> BOTTLE_RACK =
            BLOCK_ENTITIES.register("bottle_rack", () ->
                    BlockEntityType.Builder.m_155273_(BottleRackBlockEntity::new,
                            new Block[]{ModBlocks.BOTTLE_RACK.get()}).m_58966_(null));

    /**
     * Must receive the mod event bus before registration fires. Without this call none of the six
     * types exist, and every RegistryObject here fails on get().
     */
    public static void register(IEventBus eventBus) {
        BLOCK_ENTITIES.register(eventBus);
    }
}

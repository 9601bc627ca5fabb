/*
 * Runs a four-slot lab table whose tank holds up to three levels of water, or of one typed
 * solution, and turns them into items. Each server tick, serverTick first pours a liquid from slot
 * 0 into the tank. It then advances a 200-tick reaction that turns one water level into one
 * solution level using the ingredient in slot 1; for type 3 it can instead stamp the item in slot
 * 2 into LSD_BLOTTER. Next it bottles one solution level into the base item in slot 2, and last it
 * copies the volume onto the block state. The levels, type and progress reach the menu through
 * data; the slots, levels, type, progress and quality are saved as NBT.
 */
package net.zalsario.mod.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.zalsario.mod.block.LabTableBlock;
import net.zalsario.mod.init.ModBlockEntities;
import net.zalsario.mod.init.ModItems;
import net.zalsario.mod.menu.LabTableMenu;
import net.zalsario.mod.util.QualityHelper;

import org.jetbrains.annotations.Nullable;

public class LabTableBlockEntity extends BlockEntity implements Container, MenuProvider {
    private static final TagKey<Item> FLAVORINGS_TAG =
            TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("zalsario", "flavorings"));
    /**
     * Slot roles as serverTick reads them: 0 takes the liquid being poured in, 1 the reaction
     * ingredient (or glycerin), 2 the base that receives the solution (or a flavoring or the
     * blotter input), and 3 the output.
     */
    private final NonNullList<ItemStack> items = NonNullList.m_122780_(4, ItemStack.f_41583_);
    /**
     * Runs 0 to 3 as the intake and reaction code keeps it: a full fill sets it straight to 3,
     * single pours stop below 3, and each reaction spends one level.
     */
    private int waterLevel = 0;
    /**
     * Also kept between 0 and 3; it is nonzero while solutionType names the liquid, and bottling
     * it down to 0 resets the type and quality.
     */
    private int solutionLevel = 0;
    /**
     * 0 means the tank has no solution; 1 to 6 name the source, matching both the intake branches
     * and the bottling table further down.
     */
    private int solutionType = 0;
    /**
     * Counts ticks of an ongoing reaction; it completes at 200 and drops back to 0 on any tick
     * where nothing can react.
     */
    private int progress = 0;
    /**
     * 0.65 is the neutral value; the same figure is restored whenever the solution runs out and
     * when a saved tag has no quality entry.
     */
    private float solutionQuality = 0.65F;

    /**
     * Hands the menu four values by index: 0 water, 1 solution level, 2 type, 3 progress. The menu
     * must read the same order. Quality is not exposed here.
     */
    protected final ContainerData data = new ContainerData() {
        @Override
        public int m_6413_(int index) {
            return switch (index) {
                case 0 -> waterLevel;
                case 1 -> solutionLevel;
                case 2 -> solutionType;
                case 3 -> progress;
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int index, int value) {
            // An index outside 0 to 3 matches no case and is ignored, so the setter never throws.
            switch (index) {
                case 0 -> waterLevel = value;
                case 1 -> solutionLevel = value;
                case 2 -> solutionType = value;
                case 3 -> progress = value;
            }
        }

        @Override
        public int m_6499_() {
            return 4;
        }
    };

    public LabTableBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.LAB_TABLE.get(), pos, state);
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.zalsario.lab_table");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
        // The menu gets this entity as its container and the same data object, so it reads and
        // moves the live slots and values.
        return new LabTableMenu(id, inventory, this, this.data);
    }

    /**
     * The stages run in a fixed order: intake, reaction, bottling, then block-state sync. A level
     * poured in this tick can therefore react or be bottled in the same tick. changed collects
     * whether any stage altered state so the entity is marked dirty once at the end.
     */
    public static void serverTick(Level level, BlockPos pos, BlockState state, LabTableBlockEntity blockEntity) {
        boolean changed = false;

        ItemStack fluidInput = blockEntity.m_8020_(0);
        if (!fluidInput.m_41619_()) {
            if (fluidInput.m_150930_(Items.f_42447_)) {
                // Water and solution never share the tank on intake: the full fill needs both
                // levels at zero and replaces them with three water levels at once.
                if ((blockEntity.waterLevel == 0) && (blockEntity.solutionLevel == 0)) {
                    blockEntity.waterLevel = 3;
                    consumeFluidInput(blockEntity, level, pos, new ItemStack(Items.f_42446_));
                    level.m_5594_(null, pos, SoundEvents.f_11778_, SoundSource.BLOCKS, 1.0F, 1.0F);
                    changed = true;
                }
            } else if (fluidInput.m_150930_(Items.f_42589_) && PotionUtils.m_43579_(fluidInput) == Potions.f_43599_) {
                // A single pour adds one water level, only while no solution is present and the
                // tank is not yet full.
                if ((blockEntity.waterLevel < 3) && (blockEntity.solutionLevel == 0)) {
                    blockEntity.waterLevel++;
                    consumeFluidInput(blockEntity, level, pos, new ItemStack(Items.f_42590_));
                    level.m_5594_(null, pos, SoundEvents.f_11770_, SoundSource.BLOCKS, 1.0F, 1.0F);
                    changed = true;
                }
            } else if (fluidInput.m_150930_(ModItems.BLUE_CRYSTAL_SOLUTION.get())) {
                // Pouring a solution back in needs an empty water level and a type that is either
                // unset or already 1, so liquids of different types never mix.
                if ((blockEntity.waterLevel == 0) && (blockEntity.solutionLevel < 3) && (blockEntity.solutionType == 0 || blockEntity.solutionType == 1)) {
                    float inputQuality = QualityHelper.getQuality(fluidInput);
                    // Running mean over all poured levels, e.g. quality 0.6 at level 2 plus an
                    // input of 0.9 gives (0.6*2 + 0.9) / 3 = 0.7. The other solution types skip
                    // this, so they keep the current quality.
                    blockEntity.solutionQuality = ((blockEntity.solutionQuality * blockEntity.solutionLevel) + inputQuality) / (blockEntity.solutionLevel + 1);
                    blockEntity.solutionLevel++;
                    blockEntity.solutionType = 1;
                    consumeFluidInput(blockEntity, level, pos, new ItemStack(Items.f_42590_));
                    level.m_5594_(null, pos, SoundEvents.f_11770_, SoundSource.BLOCKS, 1.0F, 1.0F);
                    changed = true;
                }
            } else if (fluidInput.m_150930_(ModItems.COCA_TEA.get())) {
                if ((blockEntity.waterLevel == 0) && (blockEntity.solutionLevel < 3) && (blockEntity.solutionType == 0 || blockEntity.solutionType == 2)) {
                    blockEntity.solutionLevel++;
                    blockEntity.solutionType = 2;
                    consumeFluidInput(blockEntity, level, pos, new ItemStack(Items.f_42590_));
                    level.m_5594_(null, pos, SoundEvents.f_11770_, SoundSource.BLOCKS, 1.0F, 1.0F);
                    changed = true;
                }
            } else if (fluidInput.m_150930_(ModItems.LYSERGIC_ACID.get())) {
                if ((blockEntity.waterLevel == 0) && (blockEntity.solutionLevel < 3) && (blockEntity.solutionType == 0 || blockEntity.solutionType == 3)) {
                    blockEntity.solutionLevel++;
                    blockEntity.solutionType = 3;
                    consumeFluidInput(blockEntity, level, pos, new ItemStack(Items.f_42590_));
                    level.m_5594_(null, pos, SoundEvents.f_11770_, SoundSource.BLOCKS, 1.0F, 1.0F);
                    changed = true;
                }
            } else if (fluidInput.m_150930_(ModItems.COCA_EXTRACT.get())) {
                if ((blockEntity.waterLevel == 0) && (blockEntity.solutionLevel < 3) && (blockEntity.solutionType == 0 || blockEntity.solutionType == 4)) {
                    blockEntity.solutionLevel++;
                    blockEntity.solutionType = 4;
                    // This type hands back a different container than the other solution pours,
                    // the same item that bottling type 4 expects as its base.
                    consumeFluidInput(blockEntity, level, pos, new ItemStack(Items.f_42399_));
                    level.m_5594_(null, pos, SoundEvents.f_11770_, SoundSource.BLOCKS, 1.0F, 1.0F);
                    changed = true;
                }
            } else if (fluidInput.m_150930_(ModItems.JIJA.get())) { // Jija base
                if ((blockEntity.waterLevel == 0) && (blockEntity.solutionLevel < 3) && (blockEntity.solutionType == 0 || blockEntity.solutionType == 5)) {
                    blockEntity.solutionLevel++;
                    blockEntity.solutionType = 5;
                    consumeFluidInput(blockEntity, level, pos, new ItemStack(Items.f_42590_));
                    level.m_5594_(null, pos, SoundEvents.f_11770_, SoundSource.BLOCKS, 1.0F, 1.0F);
                    changed = true;
                }
            } else if (fluidInput.m_150930_(ModItems.NICOTINE.get())) { // Nicotine base
                if ((blockEntity.waterLevel == 0) && (blockEntity.solutionLevel < 3) && (blockEntity.solutionType == 0 || blockEntity.solutionType == 6)) {
                    blockEntity.solutionLevel++;
                    blockEntity.solutionType = 6;
                    consumeFluidInput(blockEntity, level, pos, new ItemStack(Items.f_42590_));
                    level.m_5594_(null, pos, SoundEvents.f_11770_, SoundSource.BLOCKS, 1.0F, 1.0F);
                    changed = true;
                }
            }
        }

        ItemStack ingredient = blockEntity.m_8020_(1);
        ItemStack baseInput = blockEntity.m_8020_(2);
        int targetSolutionType = 0;
        boolean canReact = false;

        // A reaction needs water to spend, room for another solution level, and something in the
        // ingredient slot.
        if ((blockEntity.waterLevel > 0) && (blockEntity.solutionLevel < 3) && !ingredient.m_41619_()) {
            // A purification reagent only reacts once a solution exists, and it keeps the current
            // type instead of choosing one.
            if (QualityHelper.isPurificationReagent(ingredient) && (blockEntity.solutionLevel > 0)) {
                canReact = true;
                targetSolutionType = blockEntity.solutionType;
            } else {
                if (ingredient.m_150930_(ModItems.BLUE_CRYSTAL_SHARD.get())) {
                    targetSolutionType = 1;
                } else if (ingredient.m_150930_(ModItems.DRIED_COCA_LEAF.get())) {
                    targetSolutionType = 2;
                } else if (ingredient.m_150930_(ModItems.ERGOT.get())) {
                    targetSolutionType = 3;
                } else if (ingredient.m_150930_(ModItems.COCA_LEAF.get())) {
                    targetSolutionType = 4;
                } else if (ingredient.m_150930_(ModItems.CANNABIS_BUD.get())) {
                    targetSolutionType = 6;
                }

                // A typed ingredient reacts into an empty tank or one already holding its own
                // type. For example, coca leaf (type 4) stops while type 2 is present. Type 5 has
                // no ingredient here and comes only from pouring.
                if ((targetSolutionType > 0) && ((blockEntity.solutionLevel == 0) || (blockEntity.solutionType == targetSolutionType))) {
                    canReact = true;
                }
            }
        }

        boolean isLsdReaction = false;
        // The blotter reaction is tried only when no ingredient reaction applies. It needs a type
        // 3 solution and a particular item in the base slot, and it spends solution instead of
        // water.
        if (!canReact && (blockEntity.solutionType == 3) && (blockEntity.solutionLevel > 0) && !baseInput.m_41619_() && baseInput.m_150930_(Items.f_42516_)) {
            ItemStack outputSlot = blockEntity.m_8020_(3);
            ItemStack lsdBlotter = new ItemStack(ModItems.LSD_BLOTTER.get());

            // The output check compares only the item, so a stack of blotters with any tags still
            // accepts one more.
            if (outputSlot.m_41619_() || (outputSlot.m_150930_(lsdBlotter.m_41720_()) && (outputSlot.m_41613_() < outputSlot.m_41741_()))) {
                isLsdReaction = true;
                canReact = true;
            }
        }

        if (canReact) {
            blockEntity.progress++;

            // After 200 ticks of uninterrupted reacting the cycle resets and the result is applied
            // once. One more tick of canReact starts the next cycle.
            if (blockEntity.progress >= 200) {
                blockEntity.progress = 0;

                if (isLsdReaction) {
                    // Each blotter costs one solution level and one base item. Emptying the tank
                    // also clears the type and quality, the same as bottling does.
                    blockEntity.solutionLevel--;
                    if (blockEntity.solutionLevel == 0) {
                        blockEntity.solutionType = 0;
                        blockEntity.solutionQuality = 0.65F;
                    }
                    baseInput.m_41774_(1);

                    ItemStack outputSlot = blockEntity.m_8020_(3);
                    if (outputSlot.m_41619_()) {
                        blockEntity.m_6836_(3, new ItemStack(ModItems.LSD_BLOTTER.get()));
                    } else {
                        outputSlot.m_41769_(1);
                    }

                    level.m_5594_(null, pos, SoundEvents.f_11772_, SoundSource.BLOCKS, 1.0F, 1.0F);
                } else {
                    float ingredientQuality = QualityHelper.getQuality(ingredient);
                    if (blockEntity.solutionLevel == 0) {
                        blockEntity.solutionQuality = ingredientQuality;
                    } else {
                        // Halves toward the new ingredient rather than weighting by level, e.g.
                        // 0.6 with a 0.8 ingredient becomes 0.7 regardless of how many levels
                        // exist.
                        blockEntity.solutionQuality = (blockEntity.solutionQuality + ingredientQuality) / 2.0F;
                    }

                    ingredient.m_41774_(1);
                    // One water level is converted into one solution level, so their sum never
                    // rises during a reaction.
                    blockEntity.waterLevel--;
                    blockEntity.solutionLevel++;
                    blockEntity.solutionType = targetSolutionType;

                    level.m_5594_(null, pos, SoundEvents.f_11772_, SoundSource.BLOCKS, 1.0F, 1.0F);

                    // After one reaction, a purification reagent left in slot 1 raises quality by
                    // PURIFICATION_BOOST, capped at 1.0, and one reagent is used up. When the
                    // reaction itself used a reagent, a second one is taken here if the stack has
                    // more.
                    if (QualityHelper.isPurificationReagent(blockEntity.m_8020_(1)) && (blockEntity.solutionLevel > 0)) {
                        blockEntity.solutionQuality = Math.min(1.0F, blockEntity.solutionQuality + QualityHelper.PURIFICATION_BOOST);
                        blockEntity.m_8020_(1).m_41774_(1);
                    }
                }
                changed = true;
            }
        } else if (blockEntity.progress > 0) {
            blockEntity.progress = 0;
            changed = true;
        }

        // Fill the solution into the base item, or make flavored jija from nicotine and glycerin
        if (!isLsdReaction && (blockEntity.solutionLevel > 0) && !baseInput.m_41619_()) {
            ItemStack outputSlot = blockEntity.m_8020_(3);
            ItemStack resultStack = ItemStack.f_41583_;
            boolean compatibleBase = false;
            boolean requiresGlycerinShrink = false;

            // Each type fills only its own base items. A base that matches nothing leaves
            // compatibleBase false and nothing is consumed.
            if ((blockEntity.solutionType == 1) && baseInput.m_150930_(Items.f_42590_)) {
                resultStack = new ItemStack(ModItems.BLUE_CRYSTAL_SOLUTION.get());
                compatibleBase = true;
            } else if ((blockEntity.solutionType == 1) && baseInput.m_150930_(ModItems.CHEMICAL_INJECTOR.get())) {
                resultStack = new ItemStack(ModItems.BLUE_CRYSTAL_INJECTOR.get());
                compatibleBase = true;
            } else if ((blockEntity.solutionType == 2) && baseInput.m_150930_(Items.f_42590_)) {
                resultStack = new ItemStack(ModItems.COCA_TEA.get());
                compatibleBase = true;
            } else if ((blockEntity.solutionType == 3) && baseInput.m_150930_(Items.f_42590_)) {
                resultStack = new ItemStack(ModItems.LYSERGIC_ACID.get());
                compatibleBase = true;
            } else if ((blockEntity.solutionType == 4) && baseInput.m_150930_(Items.f_42399_)) {
                resultStack = new ItemStack(ModItems.COCA_EXTRACT.get());
                compatibleBase = true;
            } else if ((blockEntity.solutionType == 5) && baseInput.m_150930_(Items.f_42590_)) {
                resultStack = new ItemStack(ModItems.JIJA.get());
                compatibleBase = true;
            } else if ((blockEntity.solutionType == 5) && baseInput.m_150930_(ModItems.POD.get())) {
                resultStack = new ItemStack(ModItems.FILLED_POD.get());
                compatibleBase = true;
            } else if ((blockEntity.solutionType == 6) && baseInput.m_150930_(Items.f_42590_)) {
                resultStack = new ItemStack(ModItems.NICOTINE.get());
                compatibleBase = true;
            }

            // Check for Glycerin Reaction
            String flavor = "";
            // Glycerin in the ingredient slot with a type 6 solution turns the base slot into a
            // flavor source. An unrecognised item leaves flavor empty and falls back to the normal
            // table above.
            if ((blockEntity.solutionType == 6) && !ingredient.m_41619_() && ingredient.m_150930_(ModItems.GLYCERIN.get())) {
                ItemStack baseSlot = blockEntity.m_8020_(2);
                if (baseSlot.m_150930_(ModItems.APPLE_FLAVORING.get())) flavor = "apple";
                else if (baseSlot.m_150930_(ModItems.BERRY_FLAVORING.get())) flavor = "berry";
                else if (baseSlot.m_150930_(ModItems.GLOW_BERRY_FLAVORING.get())) flavor = "glow_berry";
                else if (baseSlot.m_150930_(ModItems.MELON_FLAVORING.get())) flavor = "melon";
                else if (baseSlot.m_150930_(ModItems.CARROT_FLAVORING.get())) flavor = "carrot";
                else if (baseSlot.m_150930_(ModItems.POTATO_FLAVORING.get())) flavor = "potato";
                else if (baseSlot.m_150930_(ModItems.PUMPKIN_FLAVORING.get())) flavor = "pumpkin";
                else if (baseSlot.m_150930_(ModItems.BEETROOT_FLAVORING.get())) flavor = "beetroot";
                else if (baseSlot.m_150930_(ModItems.CHORUS_FLAVORING.get())) flavor = "chorus";
                else if (baseSlot.m_150930_(ModItems.COFFEE_FLAVORING.get())) flavor = "coffee";
                else if (baseSlot.m_150930_(ModItems.GOLDEN_APPLE_FLAVORING.get())) flavor = "golden_apple";
                else if (baseSlot.m_150930_(ModItems.HONEY_FLAVORING.get())) flavor = "honey";
                else if (baseSlot.m_150930_(ModItems.ROSE_FLAVORING.get())) flavor = "rose";
                else if (baseSlot.m_150930_(ModItems.ALLIUM_FLAVORING.get())) flavor = "allium";
                else if (baseSlot.m_150930_(ModItems.BLUE_ORCHID_FLAVORING.get())) flavor = "blue_orchid";
                else if (baseSlot.m_150930_(ModItems.DANDELION_FLAVORING.get())) flavor = "dandelion";
                else if (baseSlot.m_150930_(ModItems.MINT_FLAVORING.get())) flavor = "mint";
                else if (baseSlot.m_150930_(ModItems.CHOCOLATE_FLAVORING.get())) flavor = "chocolate";
                else if (baseSlot.m_150930_(ModItems.SLIME_FLAVORING.get())) flavor = "slime";
                else if (baseSlot.m_150930_(ModItems.NETHER_WART_FLAVORING.get())) flavor = "nether_wart";
                else if (baseSlot.m_150930_(ModItems.KELP_FLAVORING.get())) flavor = "kelp";
                else if (baseSlot.m_150930_(ModItems.CANNABIS_BUD.get())) flavor = "cannabis";
                else if (baseSlot.m_150930_(ModItems.COCA_LEAF.get()) || baseSlot.m_150930_(ModItems.COCA_EXTRACT.get())) flavor = "coca";

                // The flavor tag on the result makes flavored stacks distinct, so a different
                // flavor cannot stack onto an existing output.
                if (!flavor.isEmpty()) {
                    resultStack = new ItemStack(ModItems.JIJA.get());
                    resultStack.m_41784_().m_128359_("flavor", flavor);
                    compatibleBase = true;
                    requiresGlycerinShrink = true;
                }
            }

            // The quality is set before the output is checked, so the stored result carries it.
            if (compatibleBase) QualityHelper.setQuality(resultStack, blockEntity.solutionQuality);
            // The output only accepts the result when it is empty, or holds the same item with the
            // same tags (flavor, quality) and room left. Otherwise nothing is consumed and the
            // transfer is retried next tick.
            if (compatibleBase && !resultStack.m_41619_() && (outputSlot.m_41619_() || (ItemStack.m_150942_(outputSlot, resultStack) && outputSlot.m_41613_() < outputSlot.m_41741_()))) {
                // Bottling always spends exactly one solution level and one base item. Reaching
                // zero restores the neutral type and quality.
                blockEntity.solutionLevel--;
                if (blockEntity.solutionLevel == 0) {
                    blockEntity.solutionType = 0;
                    blockEntity.solutionQuality = 0.65F;
                }
                baseInput.m_41774_(1);

                if (requiresGlycerinShrink) {
                    ingredient.m_41774_(1); // Consume Glycerin

                    // The glycerin path spends an extra ingredient and drops a container into the
                    // world at the table, not into a slot.
                    Block.m_49840_(level, pos, new ItemStack(Items.f_42590_));
                }

                if (outputSlot.m_41619_()) {
                    blockEntity.m_6836_(3, resultStack);
                } else {
                    outputSlot.m_41769_(1);
                }

                level.m_5594_(null, pos, SoundEvents.f_11770_, SoundSource.BLOCKS, 1.0F, 1.0F);
                changed = true;
            }
        }

        // The block shows the solution volume when there is any, otherwise the water volume.
        // Mid-reaction, with both nonzero, the solution wins.
        int currentVolume = (blockEntity.solutionLevel > 0) ? blockEntity.solutionLevel : blockEntity.waterLevel;
        boolean currentHasSolution = blockEntity.solutionLevel > 0;
        int blockStateLevel = state.m_61143_(LabTableBlock.LEVEL);
        boolean blockStateHasSolution = state.m_61143_(LabTableBlock.HAS_SOLUTION);

        // The world is written only when the shown level or solution flag differs, so unchanged
        // ticks cause no block update.
        if ((blockStateLevel != currentVolume) || (blockStateHasSolution != currentHasSolution)) {
            level.m_7731_(pos, state.m_61124_(LabTableBlock.LEVEL, currentVolume).m_61124_(LabTableBlock.HAS_SOLUTION, currentHasSolution), 3);
            changed = true;
        }

        if (changed) {
            blockEntity.m_6596_();
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        this.items.clear();
        ContainerHelper.m_18980_(tag, this.items);
        this.waterLevel = tag.m_128451_("WaterLevel");
        this.solutionLevel = tag.m_128451_("SolutionLevel");
        this.solutionType = tag.m_128451_("SolutionType");
        this.progress = tag.m_128451_("Progress");
        // Older or hand-made tags without a quality entry load as the neutral 0.65 instead of 0.
        this.solutionQuality = tag.m_128441_("SolutionQuality") ? tag.m_128457_("SolutionQuality") : 0.65F;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // Saves all four slots together with the tank fields. The loader clears the list before
        // reading, so slots absent from the tag end up empty.
        ContainerHelper.m_18976_(tag, this.items, true);
        tag.m_128405_("WaterLevel", this.waterLevel);
        tag.m_128405_("SolutionLevel", this.solutionLevel);
        tag.m_128405_("SolutionType", this.solutionType);
        tag.m_128405_("Progress", this.progress);
        tag.m_128350_("SolutionQuality", this.solutionQuality);
    }

    @Override
    public int m_6643_() {
        return 4;
    }

    @Override
    public boolean m_7983_() {
        // Empty means all four slots are empty; the tank levels are not considered.
        for (ItemStack stack : this.items) {
            if (!stack.m_41619_()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return this.items.get(slot);
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        // Splitting and removal are delegated to ContainerHelper on the same list that serverTick
        // reads.
        return ContainerHelper.m_18969_(this.items, slot, amount);
    }

    @Override
    public ItemStack m_8016_(int slot) {
        return ContainerHelper.m_18966_(this.items, slot);
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        this.items.set(slot, stack);
        // Oversized stacks are trimmed to the container's own limit before the entity is marked
        // dirty.
        if (stack.m_41613_() > this.m_6893_()) {
            stack.m_41764_(this.m_6893_());
        }
        this.m_6596_();
    }

    @Override
    public boolean m_6542_(Player player) {
        return Container.m_272074_(this, player);
    }

    @Override
    public void m_6211_() {
        // Clears only the item slots; water, solution, type, progress and quality are left as they
        // are.
        this.items.clear();
    }

    /**
     * Takes one item from slot 0. If the slot empties, the remainder takes its place; otherwise
     * the remainder is dropped at the table, because the slot is still occupied.
     */
    private static void consumeFluidInput(LabTableBlockEntity blockEntity, Level level, BlockPos pos, ItemStack remainder) {
        ItemStack fluidInput = blockEntity.m_8020_(0);
        fluidInput.m_41774_(1);

        if (fluidInput.m_41619_()) {
            blockEntity.m_6836_(0, remainder);
        } else {
            Block.m_49840_(level, pos, remainder);
        }
    }
}

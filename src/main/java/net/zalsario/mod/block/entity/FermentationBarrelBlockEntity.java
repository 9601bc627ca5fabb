/*
 * Runs a four-slot fermentation barrel. A server tick first tops up an internal water level from
 * slot 2. It then advances a timer that turns one ingredient from slot 0 and one yeast from slot 1
 * into a product in slot 3, spending one water level per batch. The item list, waterLevel and
 * progress are shared by the tick, the Container methods, NBT load and save, and the ContainerData
 * passed to FermentationBarrelMenu.
 */
package net.zalsario.mod.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.zalsario.mod.init.ModBlockEntities;
import net.zalsario.mod.init.ModItems;
import net.zalsario.mod.menu.FermentationBarrelMenu;

import org.jetbrains.annotations.Nullable;

public class FermentationBarrelBlockEntity extends BlockEntity implements Container, MenuProvider {

    /**
     * Slot layout used by serverTick: 0 is the ingredient, 1 the yeast, 2 the fluid input and 3
     * the output.
     */
    private final NonNullList<ItemStack> items = NonNullList.m_122780_(4, ItemStack.f_41583_);
    private int waterLevel = 0;
    private int progress = 0;
    /**
     * Ticks needed per batch; because it is final, the menu can read it through data index 1 but
     * the setter below never changes it.
     */
    private final int maxProgress = 1200; // 60 seconds at 20 ticks/sec

    /**
     * Exposes progress, maxProgress and waterLevel to the menu as indices 0, 1 and 2, and any
     * other index reads 0; the count of 3 must stay in step with these indices.
     */
    protected final ContainerData data = new ContainerData() {
        public int m_6413_(int index) {
            return switch (index) {
                case 0 -> progress;
                case 1 -> maxProgress;
                case 2 -> waterLevel;
                default -> 0;
            };
        }

        // Writes to index 1 or to any unknown index are ignored.
        public void m_8050_(int index, int value) {
            switch (index) {
                case 0 -> progress = value;
                case 2 -> waterLevel = value;
            }
        }

        public int m_6499_() {
            return 3;
        }
    };

    public FermentationBarrelBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.FERMENTATION_BARREL.get(), pos, state);
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.zalsario.fermentation_barrel");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
        return new FermentationBarrelMenu(id, inventory, this, data);
    }

    /**
     * Fluid handling runs before crafting, so water added in a tick can already enable crafting in
     * that same tick. The block entity is marked changed only when the changed flag was set.
     */
    public static void serverTick(Level level, BlockPos pos, BlockState state, FermentationBarrelBlockEntity blockEntity) {
        boolean changed = false;

        // 1. Handle Water/Fluid Slot
        ItemStack fluidStack = blockEntity.items.get(2);
        if (!fluidStack.m_41619_()) {
            if (fluidStack.m_150930_(Items.f_42447_)) {
                // This item refills only from a level of 0, jumping straight to the maximum of 3,
                // and the slot item is swapped for Items.f_42446_; at any level above 0 it waits
                // in the slot.
                if (blockEntity.waterLevel == 0) {
                    blockEntity.waterLevel = 3;
                    blockEntity.items.set(2, new ItemStack(Items.f_42446_));
                    level.m_5594_(null, pos, SoundEvents.f_11778_, SoundSource.BLOCKS, 1.0f, 1.0f);
                    changed = true;
                }
            } else if (fluidStack.m_150930_(Items.f_42589_) && PotionUtils.m_43579_(fluidStack) == Potions.f_43599_) {
                // This item adds one level at a time up to 3. For example, at level 1 two such
                // items placed in turn bring it to 3 over two ticks, and a third stays in the
                // slot.
                if (blockEntity.waterLevel < 3) {
                    blockEntity.waterLevel++;
                    blockEntity.items.set(2, new ItemStack(Items.f_42590_));
                    level.m_5594_(null, pos, SoundEvents.f_11770_, SoundSource.BLOCKS, 1.0f, 1.0f);
                    changed = true;
                }
            }
        }

        // 2. Handle Crafting
        ItemStack ingredient = blockEntity.items.get(0);
        ItemStack yeast = blockEntity.items.get(1);
        ItemStack output = blockEntity.items.get(3);

        ItemStack recipeResult = getRecipeResult(ingredient, yeast);

        // Progress rises by one per tick only while water remains, the inputs match a recipe and
        // canOutput accepts the result. A batch therefore takes 1200 ticks, and a full level of 3
        // covers three batches before a refill is needed.
        if (blockEntity.waterLevel > 0 && !recipeResult.m_41619_() && canOutput(output, recipeResult)) {
            blockEntity.progress++;
            if (blockEntity.progress >= blockEntity.maxProgress) {
                blockEntity.progress = 0;
                blockEntity.waterLevel--;
                // One ingredient and one yeast are used up per batch.
                ingredient.m_41774_(1);
                yeast.m_41774_(1);
                
                // An empty output slot gets a new stack built from the result; otherwise the
                // existing stack is changed by the result's count through m_41769_, a fit that
                // canOutput has already checked.
                if (output.m_41619_()) {
                    blockEntity.items.set(3, recipeResult.m_41777_());
                } else {
                    output.m_41769_(recipeResult.m_41613_());
                }
                level.m_5594_(null, pos, SoundEvents.f_11772_, SoundSource.BLOCKS, 1.0f, 1.0f);
            }
            // Set on every active tick, so the block entity is marked changed each tick it
            // ferments, not only when a batch finishes.
            changed = true;
        } else if (blockEntity.progress != 0) {
            // Any break in the conditions, such as removing the yeast or running out of water,
            // throws away partial progress rather than pausing it.
            blockEntity.progress = 0;
            changed = true;
        }

        if (changed) {
            blockEntity.m_6596_();
        }
    }

    /**
     * Yeast is checked first, so no ingredient yields anything without it. The ingredient is then
     * tested against thirteen items in order, and the first match wins. Each match builds a new
     * stack, and anything unmatched returns ItemStack.f_41583_, which serverTick treats as no
     * recipe.
     */
    private static ItemStack getRecipeResult(ItemStack ingredient, ItemStack yeast) {
        if (yeast.m_41619_() || !yeast.m_150930_(ModItems.YEAST.get())) return ItemStack.f_41583_;
        
        if (ingredient.m_150930_(ModItems.HOPS.get())) return new ItemStack(ModItems.BEER.get());
        if (ingredient.m_150930_(Items.f_42780_)) return new ItemStack(ModItems.WINE.get());
        if (ingredient.m_150930_(Items.f_42405_)) return new ItemStack(ModItems.MASH.get());
        if (ingredient.m_150930_(Items.f_42410_)) return new ItemStack(ModItems.CIDER.get());
        if (ingredient.m_150930_(Items.f_42620_)) return new ItemStack(ModItems.POTATO_MASH.get());
        if (ingredient.m_150930_(Items.f_41909_)) return new ItemStack(ModItems.CANE_MASH.get());
        if (ingredient.m_150930_(Items.f_42588_)) return new ItemStack(ModItems.HERBAL_MASH.get());
        if (ingredient.m_150930_(Items.f_42787_)) return new ItemStack(ModItems.MEAD.get());
        if (ingredient.m_150930_(Items.f_42404_)) return new ItemStack(ModItems.RICE_MASH.get());
        if (ingredient.m_150930_(Items.f_41982_)) return new ItemStack(ModItems.CACTUS_MASH.get());
        if (ingredient.m_150930_(Items.f_42129_)) return new ItemStack(ModItems.WHISKEY_MASH.get());
        if (ingredient.m_150930_(Items.f_151079_)) return new ItemStack(ModItems.GLOW_LIQUEUR.get());
        if (ingredient.m_150930_(ModItems.MAGIC_MUSHROOM.get())) return new ItemStack(ModItems.MUSHROOM_MASH.get());

        return ItemStack.f_41583_;
    }

    /**
     * An empty slot is accepted and a different item is rejected. Otherwise stacking is allowed
     * only up to the output stack's own limit: with a limit of 64, 63 plus a result of 1 gives 64
     * and passes, while 64 plus 1 fails.
     */
    private static boolean canOutput(ItemStack currentOutput, ItemStack recipeResult) {
        if (currentOutput.m_41619_()) return true;
        if (!currentOutput.m_150930_(recipeResult.m_41720_())) return false;
        return currentOutput.m_41613_() + recipeResult.m_41613_() <= currentOutput.m_41741_();
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Slots are cleared before reading, so a slot absent from the tag ends up empty instead of
        // keeping its earlier contents.
        this.items.clear();
        ContainerHelper.m_18980_(tag, this.items);
        this.progress = tag.m_128451_("FermentationProgress");
        this.waterLevel = tag.m_128451_("WaterLevel");
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        ContainerHelper.m_18976_(tag, this.items, true);
        tag.m_128405_("FermentationProgress", this.progress);
        tag.m_128405_("WaterLevel", this.waterLevel);
    }

    @Override
    public int m_6643_() {
        return this.items.size();
    }

    @Override
    public boolean m_7983_() {
        for (ItemStack stack : this.items) {
            if (!stack.m_41619_()) return false;
        }
        return true;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return this.items.get(slot);
    }

    @Override
    public ItemStack m_7407_(int slot, int count) {
        // Marks the block entity changed only when the removal returned something.
        ItemStack stack = ContainerHelper.m_18969_(this.items, slot, count);
        if (!stack.m_41619_()) this.m_6596_();
        return stack;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        // Unlike m_7407_, this path does not mark the block entity changed.
        return ContainerHelper.m_18966_(this.items, slot);
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        this.items.set(slot, stack);
        // Stores the stack first, then trims it in place to the m_6893_ limit, so the slot keeps
        // the same stack object.
        if (!stack.m_41619_() && stack.m_41613_() > this.m_6893_()) {
            stack.m_41764_(this.m_6893_());
        }
        this.m_6596_();
    }

    @Override
    public boolean m_6542_(Player player) { return Container.m_272074_(this, player); }

    @Override
    public void m_6211_() {
        this.items.clear();
        this.m_6596_();
    }
}

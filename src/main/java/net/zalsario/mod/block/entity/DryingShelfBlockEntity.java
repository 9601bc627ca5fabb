/*
 * Holds up to four items on a shelf and, on each server tick, turns every dryable one into its
 * dried form once that slot's own timer runs out. Each slot index ties together the stored stack,
 * a tick counter in dryingProgress and a target in dryingTotalTime; placeItem sets these and
 * removeItem clears them. serverTick advances the counters and swaps in the result with the
 * input's quality copied over. inventoryChanged marks the entity changed and calls m_7260_ on the
 * level. The save data also serves as the client update payload, through m_5995_ and m_58483_.
 */
package net.zalsario.mod.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.Clearable;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.zalsario.mod.init.ModBlockEntities;
import net.zalsario.mod.init.ModItems;
import net.zalsario.mod.util.QualityHelper;

/**
 * Block entity for the drying shelf.
 * Stores up to 4 items for drying.
 */
public class DryingShelfBlockEntity extends BlockEntity implements Clearable {

    private final NonNullList<ItemStack> items = NonNullList.m_122780_(4, ItemStack.f_41583_);
    /**
     * Per-slot tick counters, indexed like items; an entry only matters while its slot holds a
     * dryable item.
     */
    private final int[] dryingProgress = new int[4];
    /**
     * Per-slot target tick count, chosen by the caller of placeItem.
     */
    private final int[] dryingTotalTime = new int[4];

    public DryingShelfBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.DRYING_SHELF.get(), pos, state);
    }

    public NonNullList<ItemStack> getItems() {
        return items;
    }

    /**
     * Checks if an item can be dried on the shelf
     */
    public static boolean isDryable(ItemStack stack) {
        if (stack.m_41619_()) return false;

        // These six inputs are exactly the ones getDryingResult converts, and none of their
        // results is on this list, so each slot is dried at most once and the result then stays
        // until removed.
        return stack.m_150930_(ModItems.CANNABIS_BUD.get())
            || stack.m_150930_(ModItems.COCA_LEAF.get())
            || stack.m_150930_(ModItems.COCA_EXTRACT.get())
            || stack.m_150930_(ModItems.COCAINE_SOLUTION.get())
            || stack.m_150930_(ModItems.BLUE_CRYSTAL_SOLUTION.get())
            || stack.m_150930_(ModItems.TOBACCO_LEAF.get());
    }

    /**
     * Gets the result item for drying.
     * Returns EMPTY if the item cannot be processed.
     */
    public static ItemStack getDryingResult(ItemStack stack) {
        // Each call builds a new one-item stack, so the quality set on it in serverTick affects
        // only that stack.
        if (stack.m_150930_(ModItems.CANNABIS_BUD.get())) {
            return new ItemStack(ModItems.DRIED_CANNABIS_BUD.get());
        }
        if (stack.m_150930_(ModItems.COCA_LEAF.get())) {
            return new ItemStack(ModItems.DRIED_COCA_LEAF.get());
        }
        if (stack.m_150930_(ModItems.COCA_EXTRACT.get())) {
            return new ItemStack(ModItems.COCA_PASTE.get());
        }
        if (stack.m_150930_(ModItems.COCAINE_SOLUTION.get())) {
            return new ItemStack(ModItems.COCAINE.get());
        }
        if (stack.m_150930_(ModItems.BLUE_CRYSTAL_SOLUTION.get())) {
            return new ItemStack(ModItems.BLUE_CRYSTAL.get());
        }
        if (stack.m_150930_(ModItems.TOBACCO_LEAF.get())) {
            return new ItemStack(ModItems.DRIED_TOBACCO_LEAF.get());
        }
        return ItemStack.f_41583_;
    }

    /**
     * Attempts to place an item on the shelf
     * @return true if successful, false if no space
     */
    public boolean placeItem(ItemStack stack, int totalDryingTime) {
        // Fills the lowest free slot; the item is not checked against isDryable here, and
        // serverTick skips such items, so they stay as placed.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).m_41619_()) {
                // Only one item is split off the caller's stack with m_41620_(1); its progress
                // restarts at 0 and its target becomes the given totalDryingTime.
                items.set(i, stack.m_41620_(1));
                dryingProgress[i] = 0;
                dryingTotalTime[i] = totalDryingTime;
                inventoryChanged();
                return true;
            }
        }
        return false;
    }

    /**
     * Removes an item from a specific slot
     * @return The removed item, or empty stack if slot was empty
     */
    public ItemStack removeItem(int slot) {
        // Out-of-range indices and already free slots return f_41583_ without changing any state.
        if (slot < 0 || slot >= items.size() || items.get(slot).m_41619_()) {
            return ItemStack.f_41583_;
        }

        // The stored stack itself is handed back, and both counters for the slot are reset so a
        // later item starts from zero.
        ItemStack stack = items.get(slot);
        items.set(slot, ItemStack.f_41583_);
        dryingProgress[slot] = 0;
        dryingTotalTime[slot] = 0;
        inventoryChanged();
        return stack;
    }

    private void inventoryChanged() {
        m_6596_();
        // Skipped while level is null; otherwise m_7260_ gets the unchanged state as both old and
        // new, with flag 3.
        if (this.f_58857_ != null) {
            this.f_58857_.m_7260_(this.m_58899_(), this.m_58900_(), this.m_58900_(), 3);
        }
    }

    /**
     * Server-side tick for drying logic
     */
    public static void serverTick(Level level, BlockPos pos, BlockState state, DryingShelfBlockEntity blockEntity) {
        boolean dirty = false;

        for (int i = 0; i < blockEntity.items.size(); i++) {
            ItemStack stack = blockEntity.items.get(i);
            if (stack.m_41619_() || !isDryable(stack)) continue;

            // Counters advance once per server tick: with totalDryingTime 1200 the item converts
            // on the 1200th tick, and a target of 0 or less converts on the first tick, because 1
            // >= 0.
            blockEntity.dryingProgress[i]++;
            if (blockEntity.dryingProgress[i] >= blockEntity.dryingTotalTime[i]) {
                // Drying complete!
                ItemStack result = getDryingResult(stack);
                if (!result.m_41619_()) {
                    // Transfer quality from input to output
                    float quality = QualityHelper.getQuality(stack);
                    QualityHelper.setQuality(result, quality);
                }

                // Special case: Blue Crystal Solution drops glass bottle
                if (stack.m_150930_(ModItems.BLUE_CRYSTAL_SOLUTION.get())) {
                    // Spawned at the centre of the block's top face; this item entity is separate
                    // from the shelf slots, which only receive the result.
                    double x = pos.m_123341_() + 0.5;
                    double y = pos.m_123342_() + 1.0;
                    double z = pos.m_123343_() + 0.5;
                    ItemEntity glassBottle = new ItemEntity(level, x, y, z, new ItemStack(Items.f_42590_));
                    level.m_7967_(glassBottle);
                }

                blockEntity.items.set(i, result);
                // Progress resets, but dryingTotalTime keeps the old target until placeItem
                // overwrites it.
                blockEntity.dryingProgress[i] = 0;
                dirty = true;
            }
        }

        if (dirty) {
            // One notification per tick covers any number of slots that finished together.
            blockEntity.inventoryChanged();
        }
    }

    // ===== NBT Serialization =====

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        items.clear();
        ContainerHelper.m_18980_(tag, items);

        // 11 is the NBT int-array type, so a missing or differently typed entry leaves the
        // counters as they were; copying at most the shorter length keeps a saved array of another
        // size from overflowing the four-slot arrays.
        if (tag.m_128425_("DryingProgress", 11)) {
            int[] progress = tag.m_128465_("DryingProgress");
            System.arraycopy(progress, 0, dryingProgress, 0, Math.min(progress.length, dryingProgress.length));
        }
        if (tag.m_128425_("DryingTotalTime", 11)) {
            int[] totalTime = tag.m_128465_("DryingTotalTime");
            System.arraycopy(totalTime, 0, dryingTotalTime, 0, Math.min(totalTime.length, dryingTotalTime.length));
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        ContainerHelper.m_18976_(tag, items, true);
        // Counters are saved alongside the items, so drying resumes where it stopped after a
        // reload.
        tag.m_128385_("DryingProgress", dryingProgress);
        tag.m_128385_("DryingTotalTime", dryingTotalTime);
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public CompoundTag m_5995_() {
        // Builds the client data from the full save output, so the drying counters travel with the
        // items.
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    @Override
    public void m_6211_() {
        items.clear();
    }

    @Override
    public Packet m_58483_() {
        return getUpdatePacket();
    }
}

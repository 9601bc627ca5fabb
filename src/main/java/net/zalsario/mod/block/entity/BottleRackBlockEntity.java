package net.zalsario.mod.block.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.Clearable;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.zalsario.mod.init.ModBlockEntities;
import net.zalsario.mod.init.ModItems;

/**
 * Block entity for the bottle rack.
 * Stores up to 6 items in the rack.
 */
public class BottleRackBlockEntity extends BlockEntity implements Clearable {

    /**
     * Six slots. Slots 1 and 4 also serve as the second half of a large bottle placed on either
     * side of them.
     */
    private final NonNullList<ItemStack> items = NonNullList.m_122780_(6, ItemStack.f_41583_);

    public BottleRackBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.BOTTLE_RACK.get(), pos, state);
    }

    public NonNullList<ItemStack> getItems() {
        return items;
    }

    /**
     * Checks if an item occupies 2 slots (large alcohol bottles)
     */
    public static boolean isLargeBottle(ItemStack stack) {
        // Empty stacks are never large, so an empty slot never blocks a neighbour.
        if (stack.m_41619_()) return false;
        Item item = stack.m_41720_();
        return item == ModItems.BEER.get()
            || item == ModItems.RUM.get()
            || item == ModItems.MEAD.get();
    }

    /**
     * Gets the first empty slot index, or -1 if none available
     */
    public int getFirstEmptySlot() {
        // Blocked slots 1 and 4 still count as empty here, so this can return one of them even
        // when addBottle would not use it.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).m_41619_()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Finds the last filled slot
     */
    public int getLastFilledSlot() {
        // Scans from the top so removal is last-in, first-out by slot index, not by placement
        // time.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (!items.get(i).m_41619_()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Attempts to place an item in the rack
     * @return true if successful, false if no space
     */
    public boolean addBottle(ItemStack stack) {
        // Check for 2-slot bottles
        boolean isLarge = isLargeBottle(stack);

        // Find an empty slot
        int slot = -1;

        // Large bottles go into slot 0, 2, 3 or 5 and also need the shared
        // neighbour slot free: slot 1 for slots 0 and 2, slot 4 for slots 3 and 5
        if (isLarge) {
            // The order is the preference: slot 0 first, then 2, 3, 5. Only the shared slot (1 or
            // 4) must be empty, so large bottles in 0 and 2 can both claim slot 1.
            int[] largeBottleSlots = {0, 2, 3, 5};
            for (int s : largeBottleSlots) {
                if (items.get(s).m_41619_()) {
                    // Also need the connected slot to be free
                    if (s == 0 || s == 2) {
                        if (items.get(1).m_41619_()) {
                            slot = s;
                            break;
                        }
                    } else {
                        if (items.get(4).m_41619_()) {
                            slot = s;
                            break;
                        }
                    }
                }
            }
        } else {
            // Small items: find any empty slot, but avoid slots taken up by large bottles
            for (int s = 0; s < items.size(); s++) {
                if (items.get(s).m_41619_()) {
                    // Check if this slot is part of an occupied large bottle
                    boolean blocked = false;
                    // Slot 1 is blocked if slot 0 or 2 has a large bottle
                    if (s == 1 && (isLargeBottle(items.get(0)) || isLargeBottle(items.get(2)))) {
                        blocked = true;
                    }
                    // Slot 4 is blocked if slot 3 or 5 has a large bottle
                    if (s == 4 && (isLargeBottle(items.get(3)) || isLargeBottle(items.get(5)))) {
                        blocked = true;
                    }
                    if (!blocked) {
                        slot = s;
                        break;
                    }
                }
            }
        }

        // Slot stays -1 when every candidate was full or blocked.
        if (slot < 0) {
            return false;
        }

        // Place single item from stack
        ItemStack toPlace = stack.m_255036_(1);
        // Exactly one item is stored per slot, whatever the count of the given stack.
        items.set(slot, toPlace);
        m_6596_();
        // Without this the client keeps showing the old rack contents until the chunk reloads.
        syncToClient();
        return true;
    }

    /**
     * Removes the last item from the rack
     * @return The removed item, or empty stack if rack is empty
     */
    public ItemStack removeLastBottle() {
        int slot = getLastFilledSlot();
        if (slot < 0) {
            return ItemStack.f_41583_;
        }

        // A copy is taken before the slot is overwritten, so the caller gets the item and not the
        // shared empty stack.
        ItemStack removed = items.get(slot).m_41777_();
        items.set(slot, ItemStack.f_41583_);
        m_6596_();
        syncToClient();
        return removed;
    }

    /**
     * Checks if the rack has any room
     */
    public boolean isFull() {
        // Because blocked slots count as empty, this can be false while addBottle still returns
        // false.
        return getFirstEmptySlot() < 0;
    }

    /**
     * Checks if the rack is empty
     */
    public boolean isEmpty() {
        return getLastFilledSlot() < 0;
    }

    /**
     * Syncs the block entity to the client
     */
    private void syncToClient() {
        // Does nothing until the entity has a level.
        if (this.f_58857_ != null && !this.f_58857_.m_5776_()) {
            this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
        }
    }

    // ===== NBT Serialization =====

    @Override
    public void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        ContainerHelper.m_18973_(tag, items);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Cleared first so slots missing from the tag don't keep items from before the load.
        items.clear();
        ContainerHelper.m_18980_(tag, items);
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = new CompoundTag();
        // Same write as the save above, so clients get all six slots.
        m_183515_(tag);
        return tag;
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public void m_6211_() {
        items.clear();
    }
}

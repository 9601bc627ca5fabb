// Stand-in for Minecraft's Inventory: the player's 36 main slots (0-8 hotbar), 4 armour slots (36-39) and the offhand (40).
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    /** items */
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    /** armor */
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
    /** offhand */
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
    private final List<NonNullList<ItemStack>> compartments = List.of(f_35974_, f_35975_, f_35976_);
    /** selected hotbar slot */
    public int f_35977_;
    /** player */
    public final Player f_35978_;
    private int timesChanged;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    /** getSelected */
    public ItemStack m_36056_() {
        return f_35977_ >= 0 && f_35977_ < 9 ? f_35974_.get(f_35977_) : ItemStack.f_41583_;
    }

    /** getFreeSlot: first empty main slot, or -1 */
    public int m_36050_() {
        for (int i = 0; i < f_35974_.size(); i++) {
            if (f_35974_.get(i).m_41619_()) {
                return i;
            }
        }
        return -1;
    }

    private boolean hasRemainingSpaceForItem(ItemStack dest, ItemStack stack) {
        return !dest.m_41619_() && ItemStack.m_150942_(dest, stack) && dest.m_41753_()
                && dest.m_41613_() < dest.m_41741_() && dest.m_41613_() < m_6893_();
    }

    /** getSlotWithRemainingSpace: selected slot, then offhand, then the main slots */
    public int m_36064_(ItemStack stack) {
        if (hasRemainingSpaceForItem(m_8020_(f_35977_), stack)) {
            return f_35977_;
        }
        if (hasRemainingSpaceForItem(m_8020_(40), stack)) {
            return 40;
        }
        for (int i = 0; i < f_35974_.size(); i++) {
            if (hasRemainingSpaceForItem(f_35974_.get(i), stack)) {
                return i;
            }
        }
        return -1;
    }

    /** add: merges into matching stacks, then the first free slot; the argument's count shrinks by what went in */
    public boolean m_36054_(ItemStack stack) {
        return m_36040_(-1, stack);
    }

    /** add(slot, stack) */
    public boolean m_36040_(int slot, ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        if (stack.m_41768_()) {
            if (slot == -1) {
                slot = m_36050_();
            }
            if (slot >= 0) {
                // The copy goes in without the five-tick pop time that Minecraft gives a damaged
                // item added this way.
                f_35974_.set(slot, stack.m_41777_());
                stack.m_41764_(0);
                return true;
            }
            if (f_35978_.m_150110_().f_35937_) {
                stack.m_41764_(0);
                return true;
            }
            return false;
        }
        // A failure while merging propagates as thrown, unlike Minecraft, which wraps it in a
        // crash report about adding an item to the inventory.
        int before;
        do {
            before = stack.m_41613_();
            stack.m_41764_(slot == -1 ? addResource(stack) : addResource(slot, stack));
        } while (!stack.m_41619_() && stack.m_41613_() < before);
        if (stack.m_41613_() == before && f_35978_.m_150110_().f_35937_) {
            stack.m_41764_(0);
            return true;
        }
        return stack.m_41613_() < before;
    }

    private int addResource(ItemStack stack) {
        int slot = m_36064_(stack);
        if (slot == -1) {
            slot = m_36050_();
        }
        return slot == -1 ? stack.m_41613_() : addResource(slot, stack);
    }

    private int addResource(int slot, ItemStack stack) {
        int remaining = stack.m_41613_();
        ItemStack dest = m_8020_(slot);
        if (dest.m_41619_()) {
            dest = stack.m_255036_(0);
            m_6836_(slot, dest);
        }
        int moved = Math.min(remaining, Math.min(dest.m_41741_(), m_6893_()) - dest.m_41613_());
        if (moved <= 0) {
            return remaining;
        }
        // Minecraft also sets a five-tick pop time on the stack that grew, which this stub leaves
        // unchanged.
        dest.m_41769_(moved);
        return remaining - moved;
    }

    /** tick: each stack's inventoryTick */
    public void m_36068_() {
        for (NonNullList<ItemStack> list : compartments) {
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).m_41619_()) {
                    list.get(i).m_41666_(f_35978_.m_9236_(), f_35978_, i, f_35977_ == i);
                }
            }
        }
    }

    // ---- Container ----

    @Override
    public int m_6643_() {
        return f_35974_.size() + f_35975_.size() + f_35976_.size();
    }

    @Override
    public boolean m_7983_() {
        for (NonNullList<ItemStack> list : compartments) {
            for (ItemStack stack : list) {
                if (!stack.m_41619_()) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        for (NonNullList<ItemStack> list : compartments) {
            if (slot < list.size()) {
                return list.get(slot);
            }
            slot -= list.size();
        }
        return ItemStack.f_41583_;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        for (NonNullList<ItemStack> list : compartments) {
            if (slot < list.size()) {
                list.set(slot, stack);
                return;
            }
            slot -= list.size();
        }
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        ItemStack stack = m_8020_(slot);
        if (stack.m_41619_() || amount <= 0) {
            return ItemStack.f_41583_;
        }
        ItemStack taken = stack.m_41620_(amount);
        // This stub puts the empty stack into a slot that the split emptied, where Minecraft
        // leaves the emptied stack object in the slot.
        if (stack.m_41619_()) {
            m_6836_(slot, ItemStack.f_41583_);
        }
        return taken;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        ItemStack stack = m_8020_(slot);
        m_6836_(slot, ItemStack.f_41583_);
        return stack;
    }

    @Override
    public void m_6596_() {
        ++timesChanged;
    }

    @Override
    public boolean m_6542_(Player player) {
        return !f_35978_.m_213877_() && player.m_20280_(f_35978_) <= 64.0;
    }

    @Override
    public void m_6211_() {
        for (NonNullList<ItemStack> list : compartments) {
            list.clear();
        }
    }
}

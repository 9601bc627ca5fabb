// Stand-in for Minecraft's Slot: one container index shown at (x, y) in a menu.
package net.minecraft.world.inventory;

import java.util.Optional;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final int slot;
    /** container */
    public final Container f_40218_;
    /** index in the menu's slot list */
    public int f_40219_;
    /** x */
    public final int f_40220_;
    /** y */
    public final int f_40221_;

    public Slot(Container container, int slot, int x, int y) {
        this.f_40218_ = container;
        this.slot = slot;
        this.f_40220_ = x;
        this.f_40221_ = y;
    }

    /** onTake */
    public void m_142406_(Player player, ItemStack stack) {
        m_6654_();
    }

    /** mayPlace */
    public boolean m_5857_(ItemStack stack) {
        return true;
    }

    /** mayPickup */
    public boolean m_8010_(Player player) {
        return true;
    }

    /** getItem */
    public ItemStack m_7993_() {
        return f_40218_.m_8020_(slot);
    }

    /** hasItem */
    public boolean m_6657_() {
        return !m_7993_().m_41619_();
    }

    /** set */
    public void m_5852_(ItemStack stack) {
        f_40218_.m_6836_(slot, stack);
        m_6654_();
    }

    /** setChanged */
    public void m_6654_() {
        f_40218_.m_6596_();
    }

    /** getMaxStackSize */
    public int m_6641_() {
        return f_40218_.m_6893_();
    }

    /** getMaxStackSize(stack): the smaller of the slot's and the item's limit */
    public int m_5866_(ItemStack stack) {
        return Math.min(m_6641_(), stack.m_41741_());
    }

    /** remove */
    public ItemStack m_6201_(int amount) {
        return f_40218_.m_7407_(slot, amount);
    }

    /** getContainerSlot */
    public int m_150661_() {
        return slot;
    }

    /** safeInsert: moves up to count from stack into this slot; returns what is left of stack */
    public ItemStack m_150656_(ItemStack stack, int count) {
        if (stack.m_41619_() || !m_5857_(stack)) return stack;
        ItemStack here = m_7993_();
        int moved = Math.min(Math.min(count, stack.m_41613_()), m_5866_(stack) - here.m_41613_());
        if (moved <= 0) return stack;
        if (here.m_41619_()) {
            m_5852_(stack.m_41620_(moved));
        } else if (ItemStack.m_150942_(here, stack)) {
            stack.m_41774_(moved);
            here.m_41769_(moved);
            m_5852_(here);
        }
        return stack;
    }

    /** tryRemove: takes up to min(count, limit) out of this slot */
    public Optional<ItemStack> m_150641_(int count, int limit, Player player) {
        if (!m_8010_(player)) return Optional.empty();
        ItemStack removed = m_6201_(Math.min(count, limit));
        if (removed.m_41619_()) return Optional.empty();
        if (m_7993_().m_41619_()) m_5852_(ItemStack.f_41583_);
        return Optional.of(removed);
    }

    /** safeTake: tryRemove, then onTake for what was taken; EMPTY when nothing was */
    public ItemStack m_150647_(int count, int limit, Player player) {
        Optional<ItemStack> taken = m_150641_(count, limit, player);
        taken.ifPresent(stack -> m_142406_(player, stack));
        return taken.orElse(ItemStack.f_41583_);
    }
}

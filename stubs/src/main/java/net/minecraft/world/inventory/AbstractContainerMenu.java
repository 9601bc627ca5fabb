// Stand-in for Minecraft's AbstractContainerMenu: slots, carried stack, data slots sent on as they change, the shift-click merge rule and plain
// left/right-click pickup.
package net.minecraft.world.inventory;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntList;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractContainerMenu {
    /** SLOT_CLICKED_OUTSIDE */
    public static final int f_150394_ = -999;

    /** slots */
    public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();
    /** containerId */
    public final int f_38840_;
    @Nullable
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.f_41583_;
    /** One data slot: an index of a ContainerData added with addDataSlots. */
    private record DataSlot(ContainerData data, int index) {
    }
    private final List<DataSlot> dataSlots = new ArrayList<>();
    /** What the synchronizer was last sent: each slot's stack and each data slot's value (empty and 0 until then, as a new client menu is). */
    private final NonNullList<ItemStack> remoteSlots = NonNullList.m_122779_();
    private final IntList remoteDataSlots = new IntArrayList();
    @Nullable
    private ContainerSynchronizer synchronizer;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    /** getType */
    public MenuType<?> m_6772_() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    /** checkContainerSize */
    protected static void m_38869_(Container container, int minSize) {
        int size = container.m_6643_();
        if (size < minSize) throw new IllegalArgumentException("Container size " + size + " is smaller than expected " + minSize);
    }

    /** addSlot */
    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        remoteSlots.add(ItemStack.f_41583_);
        return slot;
    }

    /** addDataSlots: each of the data's indices becomes the menu's next data slot */
    protected void m_38884_(ContainerData data) {
        for (int i = 0; i < data.m_6499_(); i++) {
            dataSlots.add(new DataSlot(data, i));
            remoteDataSlots.add(0);
        }
    }

    /** setData: a data slot's value as the server sent it */
    public void m_7511_(int id, int value) {
        DataSlot slot = dataSlots.get(id);
        slot.data().m_8050_(slot.index(), value);
    }

    /** setSynchronizer: from now on changes go to it; what differs from an empty menu goes at once */
    public void m_150416_(ContainerSynchronizer synchronizer) {
        this.synchronizer = synchronizer;
        m_38946_();
    }

    /** getSlot */
    public Slot m_38853_(int index) {
        return f_38839_.get(index);
    }

    /** getCarried */
    public ItemStack m_142621_() {
        return carried;
    }

    /** setCarried */
    public void m_142503_(ItemStack stack) {
        this.carried = stack;
    }

    /** broadcastChanges: each slot's stack and data slot's value that differs from what the synchronizer was last sent is sent to it */
    public void m_38946_() {
        if (synchronizer == null) return;
        for (int i = 0; i < f_38839_.size(); i++) {
            ItemStack stack = f_38839_.get(i).m_7993_();
            ItemStack sent = remoteSlots.get(i);
            if (!ItemStack.m_150942_(sent, stack) || sent.m_41613_() != stack.m_41613_()) {
                remoteSlots.set(i, stack.m_41777_());
                synchronizer.m_142074_(this, i, stack.m_41777_());
            }
        }
        for (int i = 0; i < dataSlots.size(); i++) {
            DataSlot slot = dataSlots.get(i);
            int value = slot.data().m_6413_(slot.index());
            if (remoteDataSlots.getInt(i) != value) {
                remoteDataSlots.set(i, value);
                synchronizer.m_142145_(this, i, value);
            }
        }
    }

    /** slotsChanged: a container of this menu changed */
    public void m_6199_(Container container) {
    }

    /** stillValid */
    public abstract boolean m_6875_(Player player);

    /** quickMoveStack */
    public abstract ItemStack m_7648_(Player player, int index);

    /** removed: a carried stack goes back to the player */
    public void m_6877_(Player player) {
        if (!carried.m_41619_()) {
            if (!player.m_150109_().m_36054_(carried)) player.m_36176_(carried, false);
            carried = ItemStack.f_41583_;
        }
    }

    /** moveItemStackTo: first tops up matching stacks in [start, end), then fills the first empty slot that accepts it */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.m_41753_()) {
            for (int i = reverse ? end - 1 : start; !stack.m_41619_() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
                Slot slot = f_38839_.get(i);
                ItemStack here = slot.m_7993_();
                if (here.m_41619_() || !ItemStack.m_150942_(stack, here)) continue;
                int max = slot.m_5866_(here);
                int total = here.m_41613_() + stack.m_41613_();
                if (total <= max) {
                    stack.m_41764_(0);
                    here.m_41764_(total);
                    slot.m_6654_();
                    moved = true;
                } else if (here.m_41613_() < max) {
                    stack.m_41774_(max - here.m_41613_());
                    here.m_41764_(max);
                    slot.m_6654_();
                    moved = true;
                }
            }
        }
        if (!stack.m_41619_()) {
            for (int i = reverse ? end - 1 : start; reverse ? i >= start : i < end; i += reverse ? -1 : 1) {
                Slot slot = f_38839_.get(i);
                if (slot.m_7993_().m_41619_() && slot.m_5857_(stack)) {
                    slot.m_5852_(stack.m_41620_(Math.min(stack.m_41613_(), slot.m_5866_(stack))));
                    slot.m_6654_();
                    moved = true;
                    break;
                }
            }
        }
        return moved;
    }

    /** clicked: PICKUP (left takes/places all, right takes half/places one, with the items' stacked-on overrides) and QUICK_MOVE; other click types are not modelled */
    public void m_150399_(int slotId, int button, ClickType clickType, Player player) {
        ClickAction action = button == 0 ? ClickAction.PRIMARY : ClickAction.SECONDARY;
        if (clickType == ClickType.QUICK_MOVE) {
            if (slotId < 0 || !f_38839_.get(slotId).m_8010_(player)) return;
            ItemStack moved = m_7648_(player, slotId);
            while (!moved.m_41619_() && ItemStack.m_41656_(f_38839_.get(slotId).m_7993_(), moved)) {
                moved = m_7648_(player, slotId);
            }
            return;
        }
        if (clickType != ClickType.PICKUP) return;
        if (slotId == f_150394_) {
            if (!carried.m_41619_()) {
                if (action == ClickAction.PRIMARY) {
                    player.m_36176_(carried, true);
                    carried = ItemStack.f_41583_;
                } else {
                    player.m_36176_(carried.m_41620_(1), true);
                }
            }
            return;
        }
        if (slotId < 0) return;
        Slot slot = f_38839_.get(slotId);
        ItemStack inSlot = slot.m_7993_();
        ItemStack held = m_142621_();
        if (held.m_41720_().m_142207_(held, slot, action, player)) return;
        if (inSlot.m_41720_().m_142305_(inSlot, held, slot, action, player, carriedAccess())) return;
        if (inSlot.m_41619_()) {
            if (!held.m_41619_()) m_142503_(slot.m_150656_(held, action == ClickAction.PRIMARY ? held.m_41613_() : 1));
        } else if (slot.m_8010_(player)) {
            if (held.m_41619_()) {
                int count = action == ClickAction.PRIMARY ? inSlot.m_41613_() : (inSlot.m_41613_() + 1) / 2;
                slot.m_150641_(count, Integer.MAX_VALUE, player).ifPresent(taken -> {
                    m_142503_(taken);
                    slot.m_142406_(player, taken);
                });
            } else if (slot.m_5857_(held)) {
                if (ItemStack.m_150942_(inSlot, held)) {
                    m_142503_(slot.m_150656_(held, action == ClickAction.PRIMARY ? held.m_41613_() : 1));
                } else if (held.m_41613_() <= slot.m_5866_(held)) {
                    slot.m_5852_(held);
                    m_142503_(inSlot);
                }
            } else if (ItemStack.m_150942_(inSlot, held)) {
                slot.m_150641_(inSlot.m_41613_(), held.m_41741_() - held.m_41613_(), player).ifPresent(taken -> {
                    held.m_41769_(taken.m_41613_());
                    slot.m_142406_(player, taken);
                });
            }
        }
        slot.m_6654_();
    }

    private SlotAccess carriedAccess() {
        return new SlotAccess() {
            @Override
            public boolean m_142104_(ItemStack stack) {
                m_142503_(stack);
                return true;
            }
        };
    }
}

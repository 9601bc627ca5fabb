/*
 * Builds the menu for a two-slot machine and mirrors two server-side numbers to the client through
 * the shared data object. The client constructor passes empty holders to the four-argument
 * constructor, and the server then fills them. The transfer method routes a stack by where it
 * starts and what it is. Anything in the machine goes back to the player. Dried leaves from the
 * player go into the input. Other items move between the main inventory and the hotbar.
 */
package net.zalsario.mod.menu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.zalsario.mod.init.ModItems;
import net.zalsario.mod.init.ModMenuTypes;

/**
 * Slot 0 is the dried-leaf input, 1 the shredded output, 2-28 the player's main inventory and
 * 29-37 the hotbar. Data index 0 is progress, 1 the crank count that finishes a leaf.
 */
public class TobaccoShredderMenu extends AbstractContainerMenu {
    /**
     * Machine inventory given by the caller; the validity check defers to it.
     */
    private final Container container;
    /**
     * Two synced values, read only through the progress getters at index 0 and 1.
     */
    private final ContainerData data;

    /**
     * Client-side constructor. extraData is not read; the blank 2-slot container and 2-value data
     * are filled in from the server.
     */
    public TobaccoShredderMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
        this(id, inv, new SimpleContainer(2), new SimpleContainerData(2));
    }

    public TobaccoShredderMenu(int id, Inventory inv, Container container, ContainerData data) {
        super(ModMenuTypes.TOBACCO_SHREDDER.get(), id);
        m_38869_(container, 2);
        this.container = container;
        this.data = data;

        this.m_38897_(new Slot(container, 0, 56, 35)); // Input
        this.m_38897_(new Slot(container, 1, 116, 35) { // Output
            @Override
            public boolean m_5857_(ItemStack stack) {
                return false;
            }
        });

        // Rows map to inventory indices 9..35, so the hotbar is skipped: row 0 col 0 is index 9 at
        // (8, 84), and row 2 col 8 is index 35 at (152, 120).
        for (int row = 0; row < 3; ++row)
            for (int col = 0; col < 9; ++col)
                this.m_38897_(new Slot(inv, col + (row + 1) * 9, 8 + col * 18, 84 + row * 18));
        // Hotbar indices 0..8 become menu slots 29..37 on the row at y 142.
        for (int col = 0; col < 9; ++col)
            this.m_38897_(new Slot(inv, col, 8 + col * 18, 142));

        this.m_38884_(data);
    }

    public int getProgress() {
        return this.data.m_6413_(0);
    }

    public int getMaxProgress() {
        return this.data.m_6413_(1);
    }

    @Override
    public boolean m_6875_(Player player) {
        return this.container.m_6542_(player);
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack itemstack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);

        if (slot != null && slot.m_6657_()) {
            ItemStack itemstack1 = slot.m_7993_();
            // The copy keeps the starting count, which is compared after the move.
            itemstack = itemstack1.m_41777_();

            // Range ends are exclusive: 2..38 covers every player slot, and 0..1 only the input.
            if (index < 2) {
                if (!this.m_38903_(itemstack1, 2, 38, true)) {
                    return ItemStack.f_41583_;
                }
            } else if (itemstack1.m_150930_(ModItems.DRIED_TOBACCO_LEAF.get())) {
                if (!this.m_38903_(itemstack1, 0, 1, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (index < 29) {
                if (!this.m_38903_(itemstack1, 29, 38, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (!this.m_38903_(itemstack1, 2, 29, false)) {
                return ItemStack.f_41583_;
            }

            if (itemstack1.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }

            // An unchanged count means nothing moved, so an empty stack is reported instead of the
            // copy.
            if (itemstack1.m_41613_() == itemstack.m_41613_()) {
                return ItemStack.f_41583_;
            }

            slot.m_142406_(player, itemstack1);
        }

        return itemstack;
    }
}

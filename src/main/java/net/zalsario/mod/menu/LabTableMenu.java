/*
 * Backs a four-slot lab table screen: slots 0 to 2 are inputs and slot 3 is an output that rejects
 * every stack offered to it, followed by the player's 27 main-inventory slots (menu indices 4 to
 * 30) and 9 hotbar slots (31 to 39). Four shared data values are read back through the getters as
 * water level, solution level, solution type and progress. Shift-clicking sends table stacks to
 * the player slots, routes known ingredients to a fixed input slot by item group, and moves
 * anything else between main inventory and hotbar.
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
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.zalsario.mod.init.ModItems;
import net.zalsario.mod.init.ModMenuTypes;

public class LabTableMenu extends AbstractContainerMenu {
    private final Container container;
    private final ContainerData data;

    public LabTableMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
        // The extra buffer is ignored; a local four-slot container and four data values are built
        // to match the sizes the other constructor and the getters expect.
        this(id, inv, new SimpleContainer(4), new SimpleContainerData(4));
    }

    public LabTableMenu(int id, Inventory inv, Container container, ContainerData data) {
        super(ModMenuTypes.LAB_TABLE.get(), id);
        m_38869_(container, 4);
        this.container = container;
        this.data = data;

        this.m_38897_(new Slot(container, 0, 35, 17));  // Input 1
        this.m_38897_(new Slot(container, 1, 71, 17));  // Input 2
        this.m_38897_(new Slot(container, 2, 71, 53));  // Input 3
        // The override answers false for every stack, so the output slot takes no items placed
        // into it, unlike the three inputs.
        this.m_38897_(new Slot(container, 3, 125, 35) { // Output
            @Override
            public boolean m_5857_(ItemStack stack) {
                return false;
            }
        });

        // Inventory index col + (row + 1) * 9 skips the first nine (hotbar) entries, so row 0, col
        // 0 maps to inventory index 9, drawn at x 8, y 84.
        for (int row = 0; row < 3; ++row)
            for (int col = 0; col < 9; ++col)
                this.m_38897_(new Slot(inv, col + (row + 1) * 9, 8 + col * 18, 84 + row * 18));
        // Hotbar entries 0 to 8 are added last, which makes them menu slots 31 to 39.
        for (int col = 0; col < 9; ++col)
            this.m_38897_(new Slot(inv, col, 8 + col * 18, 142));

        // Registers the data so the index 0 to 3 reads in the getters below see its values.
        this.m_38884_(data);
    }

    public int getWaterLevel() {
        return this.data.m_6413_(0);
    }

    public int getSolutionLevel() {
        return this.data.m_6413_(1);
    }

    public int getSolutionType() {
        return this.data.m_6413_(2);
    }

    public int getProgress() {
        return this.data.m_6413_(3);
    }

    /**
     * Progress is scaled against a fixed maximum of 200: progress 100 with 24 pixels gives 100 *
     * 24 / 200 = 12.
     */
    public int getScaledProgress(int pixels) {
        int progress = this.getProgress();
        if (progress == 0) return 0;
        return progress * pixels / 200;
    }

    @Override
    public boolean m_6875_(Player player) {
        return this.container.m_6542_(player);
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // The empty stack is the result that reports nothing was moved.
        ItemStack itemstack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);

        if (slot != null && slot.m_6657_()) {
            ItemStack itemstack1 = slot.m_7993_();
            itemstack = itemstack1.m_41777_();

            // Any table slot, the output included, sends its stack to the player slots 4 to 39.
            if (index < 4) {
                if (!this.m_38903_(itemstack1, 4, 40, true)) {
                    return ItemStack.f_41583_;
                }
            } else {
                // First group of items, where a potion counts only when its potion type matches
                // the one compared here, goes to input slot 0.
                if (itemstack1.m_150930_(Items.f_42447_) || 
                   (itemstack1.m_150930_(Items.f_42589_) && PotionUtils.m_43579_(itemstack1) == Potions.f_43599_) ||
                    itemstack1.m_150930_(ModItems.BLUE_CRYSTAL_SOLUTION.get()) ||
                    itemstack1.m_150930_(ModItems.COCA_TEA.get()) ||
                    itemstack1.m_150930_(ModItems.LYSERGIC_ACID.get()) ||
                    itemstack1.m_150930_(ModItems.COCA_EXTRACT.get())) {
                    if (!this.m_38903_(itemstack1, 0, 1, false)) {
                        return ItemStack.f_41583_;
                    }
                } else if (itemstack1.m_150930_(ModItems.BLUE_CRYSTAL_SHARD.get()) ||
                           itemstack1.m_150930_(ModItems.DRIED_COCA_LEAF.get()) ||
                           itemstack1.m_150930_(ModItems.ERGOT.get()) ||
                           itemstack1.m_150930_(ModItems.COCA_LEAF.get())) {
                    // Second group goes to input slot 1.
                    if (!this.m_38903_(itemstack1, 1, 2, false)) {
                        return ItemStack.f_41583_;
                    }
                } else if (itemstack1.m_150930_(Items.f_42590_) ||
                           itemstack1.m_150930_(Items.f_42399_) ||
                           itemstack1.m_150930_(Items.f_42516_)) {
                    // Third group goes to input slot 2.
                    if (!this.m_38903_(itemstack1, 2, 3, false)) {
                        return ItemStack.f_41583_;
                    }
                } else {
                    // Items that fit no group swap sides: main inventory (4 to 30) to hotbar,
                    // hotbar to main inventory.
                    if (index < 31) {
                        if (!this.m_38903_(itemstack1, 31, 40, false)) {
                            return ItemStack.f_41583_;
                        }
                    } else if (!this.m_38903_(itemstack1, 4, 31, false)) {
                        return ItemStack.f_41583_;
                    }
                }
            }

            // An emptied source slot is cleared; a partly moved stack leaves the slot marked as
            // changed.
            if (itemstack1.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }

            // An unchanged count means nothing moved, so empty is returned instead of the copy.
            if (itemstack1.m_41613_() == itemstack.m_41613_()) {
                return ItemStack.f_41583_;
            }

            slot.m_142406_(player, itemstack1);
        }

        // Returns the copy taken before the move, which holds the slot's contents as they were.
        return itemstack;
    }
}

/*
 * Menu that joins a 3-slot distiller container with the player's inventory, plus four synced
 * integers read through getters. The server builds it from the block entity's container and data,
 * and the client from blank ones that the server then fills. On shift-click, m_7648_ sends
 * distiller slots to the player's inventory and sorts the player's items by kind. The listed
 * mashes go to the input and anything with burn time goes to fuel; everything else moves between
 * the main inventory and the hotbar.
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
import net.minecraftforge.common.ForgeHooks;
import net.zalsario.mod.init.ModItems;
import net.zalsario.mod.init.ModMenuTypes;

/**
 * Furnace-like layout: slot 0 is the mash input, 1 the fuel, 2 the output, 3-29 the player's main
 * inventory and 30-38 the hotbar. Data indices follow DistillerBlockEntity: 0 progress, 1 max
 * progress, 2 lit time, 3 max lit time.
 */
public class DistillerMenu extends AbstractContainerMenu {
    /**
     * Kept for the still-valid check in m_6875_.
     */
    private final Container container;
    /**
     * Read only by index through the getters; indices above 3 are never used.
     */
    private final ContainerData data;

    /**
     * Client-side constructor. extraData is not read; the blank 3-slot container and 4-value data
     * are filled in from the server.
     */
    public DistillerMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
        // Sizes must match the server side, 3 slots and 4 values, or slot and data indices would
        // not line up.
        this(id, inv, new SimpleContainer(3), new SimpleContainerData(4));
    }

    public DistillerMenu(int id, Inventory inv, Container container, ContainerData data) {
        super(ModMenuTypes.DISTILLER.get(), id);
        // Checks that the container has at least 3 slots before slots are bound to indices 0 to 2.
        m_38869_(container, 3);
        this.container = container;
        this.data = data;

        // The input takes any item when placed by hand; only shift-click limits it to mashes.
        this.m_38897_(new Slot(container, 0, 56, 17));  // Input
        this.m_38897_(new Slot(container, 1, 56, 53) { // Fuel
            @Override
            public boolean m_5857_(ItemStack stack) {
                // An item counts as fuel only if Forge gives it a burn time above zero; the recipe
                // type is passed as null.
                return ForgeHooks.getBurnTime(stack, null) > 0;
            }
        });
        this.m_38897_(new Slot(container, 2, 116, 35) { // Output
            @Override
            public boolean m_5857_(ItemStack stack) {
                // Nothing may be placed into the output; items only leave it.
                return false;
            }
        });

        // Player inventory indices 9 to 35 become menu slots 3 to 29, in rows 18 pixels apart; row
        // 2, column 8 is index 8 + 3*9 = 35, drawn at x 152, y 120.
        for (int row = 0; row < 3; ++row)
            for (int col = 0; col < 9; ++col)
                this.m_38897_(new Slot(inv, col + (row + 1) * 9, 8 + col * 18, 84 + row * 18));
        // Hotbar indices 0 to 8 become menu slots 30 to 38 on one row at y 142.
        for (int col = 0; col < 9; ++col)
            this.m_38897_(new Slot(inv, col, 8 + col * 18, 142));

        // Registers the four values so their changes are synced to the client's copy.
        this.m_38884_(data);
    }

    public boolean isLit() {
        // Lit while any burn time remains; a value of 0 reads as unlit.
        return this.getLitTime() > 0;
    }

    public int getProgress() {
        return this.data.m_6413_(0);
    }

    public int getMaxProgress() {
        return this.data.m_6413_(1);
    }

    public int getLitTime() {
        return this.data.m_6413_(2);
    }

    public int getMaxLitTime() {
        return this.data.m_6413_(3);
    }

    @Override
    public boolean m_6875_(Player player) {
        // Defers to the container's own check against this player.
        return this.container.m_6542_(player);
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack itemstack = ItemStack.f_41583_;
        // index is a menu slot from 0 to 38, in the layout built by the constructor.
        Slot slot = this.f_38839_.get(index);

        if (slot != null && slot.m_6657_()) {
            ItemStack itemstack1 = slot.m_7993_();
            // Copy taken before the move, so counts can be compared afterwards.
            itemstack = itemstack1.m_41777_();

            // Machine slots 0 to 2 move to menu slots 3 to 38 (the end index 39 is exclusive);
            // since reverse is true, filling starts from the hotbar end.
            if (index < 3) {
                if (!this.m_38903_(itemstack1, 3, 39, true)) {
                    return ItemStack.f_41583_;
                }
            } else if (itemstack1.m_150930_(ModItems.MASH.get()) ||
                       itemstack1.m_150930_(ModItems.POTATO_MASH.get()) ||
                       itemstack1.m_150930_(ModItems.CANE_MASH.get()) ||
                       itemstack1.m_150930_(ModItems.HERBAL_MASH.get()) ||
                       itemstack1.m_150930_(ModItems.RICE_MASH.get()) ||
                       itemstack1.m_150930_(ModItems.CACTUS_MASH.get()) ||
                       itemstack1.m_150930_(ModItems.WHISKEY_MASH.get()) ||
                       itemstack1.m_150930_(ModItems.MUSHROOM_MASH.get())) {
                // Mash goes only into slot 0; it is tested before burn time, so a mash that also
                // burns lands in the input.
                if (!this.m_38903_(itemstack1, 0, 1, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (ForgeHooks.getBurnTime(itemstack1, null) > 0) {
                // Fuel goes only into slot 1.
                if (!this.m_38903_(itemstack1, 1, 2, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (index < 30) {
                // Other items from the main inventory (3 to 29) move to the hotbar (30 to 38).
                if (!this.m_38903_(itemstack1, 30, 39, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (!this.m_38903_(itemstack1, 3, 30, false)) {
                return ItemStack.f_41583_;
            }

            // An emptied source slot is set to the empty stack; otherwise it is marked changed so
            // the remainder syncs.
            if (itemstack1.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }

            // An unchanged count means nothing moved; for 64 coal with slot 1 already full, the
            // empty result ends the repeated shift-click.
            if (itemstack1.m_41613_() == itemstack.m_41613_()) {
                return ItemStack.f_41583_;
            }

            // The take is reported with the stack left behind in the slot.
            slot.m_142406_(player, itemstack1);
        }

        // Returns the pre-move copy, or empty when the slot held nothing.
        return itemstack;
    }
}

/*
 * Menu that pairs a 4-slot barrel container with the player's inventory and three synced integers
 * exposed through getters. The server builds it from the barrel entity's container and data, and
 * the client from blank ones that the server fills. Its m_7648_ moves barrel slots out to the
 * player. Player items are sorted into the yeast, fluid or ingredient slot by item type. Anything
 * unlisted moves between the main inventory and the hotbar.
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

/**
 * Slot 0 is the ingredient, 1 the yeast, 2 the fluid input, 3 the output, 4-30 the player's main
 * inventory and 31-39 the hotbar. Data indices follow FermentationBarrelBlockEntity: 0 progress,
 * 1 max progress, 2 water level.
 */
public class FermentationBarrelMenu extends AbstractContainerMenu {
    /**
     * Used by m_6875_ to decide whether the player may keep the menu open.
     */
    private final Container container;
    /**
     * Only indices 0 to 2 are read, each through its own getter.
     */
    private final ContainerData data;

    /**
     * Client-side constructor. extraData is not read; the blank 4-slot container and 3-value data
     * are filled in from the server.
     */
    public FermentationBarrelMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
        // Must match the server sizes, 4 slots and 3 values, or slot and data indices would not
        // line up.
        this(id, inv, new SimpleContainer(4), new SimpleContainerData(3));
    }

    public FermentationBarrelMenu(int id, Inventory inv, Container container, ContainerData data) {
        super(ModMenuTypes.FERMENTATION_BARREL.get(), id);
        // Fails early if the container has fewer than 4 slots.
        m_38869_(container, 4);
        this.container = container;
        this.data = data;

        // Slots 0 to 2 accept any item placed by hand; sorting by kind happens only on
        // shift-click.
        this.m_38897_(new Slot(container, 0, 76, 17));  // Ingredient
        this.m_38897_(new Slot(container, 1, 76, 53));  // Yeast
        this.m_38897_(new Slot(container, 2, 35, 35));  // Fluid, beside the water gauge
        this.m_38897_(new Slot(container, 3, 137, 35) { // Output
            @Override
            public boolean m_5857_(ItemStack stack) {
                // The output refuses all placement; items only leave it.
                return false;
            }
        });

        // Player inventory indices 9 to 35 become menu slots 4 to 30; row 0, column 0 is index 9,
        // drawn at x 8, y 84.
        for (int row = 0; row < 3; ++row)
            for (int col = 0; col < 9; ++col)
                this.m_38897_(new Slot(inv, col + (row + 1) * 9, 8 + col * 18, 84 + row * 18));
        // Hotbar indices 0 to 8 become menu slots 31 to 39 at y 142.
        for (int col = 0; col < 9; ++col)
            this.m_38897_(new Slot(inv, col, 8 + col * 18, 142));

        // Syncs the three values into the client's SimpleContainerData.
        this.m_38884_(data);
    }

    public int getProgress() {
        return this.data.m_6413_(0);
    }

    public int getMaxProgress() {
        return this.data.m_6413_(1);
    }

    public int getWaterLevel() {
        return this.data.m_6413_(2);
    }

    @Override
    public boolean m_6875_(Player player) {
        // Defers to the container's own check against this player.
        return this.container.m_6542_(player);
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack itemstack = ItemStack.f_41583_;
        // index is a menu slot from 0 to 39.
        Slot slot = this.f_38839_.get(index);

        if (slot != null && slot.m_6657_()) {
            ItemStack itemstack1 = slot.m_7993_();
            itemstack = itemstack1.m_41777_();

            if (index < 4) {
                // Barrel slots 0 to 3 move to menu slots 4 to 39 (the end index 40 is exclusive);
                // since reverse is true, the hotbar fills first.
                if (!this.m_38903_(itemstack1, 4, 40, true)) {
                    return ItemStack.f_41583_;
                }
            } else if (itemstack1.m_150930_(ModItems.YEAST.get())) {
                // Yeast is tested first and goes only into slot 1.
                if (!this.m_38903_(itemstack1, 1, 2, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (itemstack1.m_150930_(Items.f_42447_) ||
                      (itemstack1.m_150930_(Items.f_42589_) && PotionUtils.m_43579_(itemstack1) == Potions.f_43599_)) {
                // Items.f_42447_, or an Items.f_42589_ whose potion is Potions.f_43599_, goes only
                // to fluid slot 2; an Items.f_42589_ holding any other potion falls through to the
                // later checks.
                if (!this.m_38903_(itemstack1, 2, 3, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (itemstack1.m_150930_(ModItems.HOPS.get()) ||
                       itemstack1.m_150930_(Items.f_42780_) ||
                       itemstack1.m_150930_(Items.f_42405_) ||
                       itemstack1.m_150930_(Items.f_42410_) ||
                       itemstack1.m_150930_(Items.f_42620_) ||
                       itemstack1.m_150930_(Items.f_41909_) ||
                       itemstack1.m_150930_(Items.f_42588_) ||
                       itemstack1.m_150930_(Items.f_42787_) ||
                       itemstack1.m_150930_(Items.f_42404_) ||
                       itemstack1.m_150930_(Items.f_41982_) ||
                       itemstack1.m_150930_(Items.f_42129_) ||
                       itemstack1.m_150930_(Items.f_151079_) ||
                       itemstack1.m_150930_(ModItems.MAGIC_MUSHROOM.get())) {
                // Items in this list, HOPS and MAGIC_MUSHROOM among them, go only to ingredient
                // slot 0.
                if (!this.m_38903_(itemstack1, 0, 1, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (index < 31) {
                // Unlisted main-inventory items (4 to 30) go to the hotbar (31 to 39).
                if (!this.m_38903_(itemstack1, 31, 40, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (!this.m_38903_(itemstack1, 4, 31, false)) {
                return ItemStack.f_41583_;
            }

            // An emptied slot is cleared; a partly moved stack is marked changed so the rest
            // syncs.
            if (itemstack1.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }

            // An unchanged count means nothing moved; 16 yeast facing a full slot 1 stay at 16,
            // and the empty result ends the shift-click loop.
            if (itemstack1.m_41613_() == itemstack.m_41613_()) {
                return ItemStack.f_41583_;
            }

            // The take is reported with the stack still left in the slot.
            slot.m_142406_(player, itemstack1);
        }

        // The copy from before the move, or empty if the slot held nothing.
        return itemstack;
    }
}

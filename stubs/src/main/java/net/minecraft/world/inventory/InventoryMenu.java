// Stand-in for Minecraft's InventoryMenu: the player's own menu (crafting result and 2x2 grid as plain slots, armour, main, hotbar, off hand).
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class InventoryMenu extends AbstractContainerMenu {
    public InventoryMenu(Inventory inventory, boolean active, Player owner) {
        super(null, 0);
        // Unlike the game's, this 2x2 grid matches no recipe, so the result slot stays empty
        // unless something sets it directly.
        SimpleContainer crafting = new SimpleContainer(5);
        m_38897_(new Slot(crafting, 0, 154, 28) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return false;
            }
        });
        for (int row = 0; row < 2; row++)
            for (int col = 0; col < 2; col++)
                m_38897_(new Slot(crafting, 1 + col + row * 2, 98 + col * 18, 18 + row * 18));
        // These armour slots take any item in full stacks, while the game's take only items that
        // equip there, one at a time.
        for (int i = 0; i < 4; i++)
            m_38897_(new Slot(inventory, 39 - i, 8, 8 + i * 18));
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                m_38897_(new Slot(inventory, col + (row + 1) * 9, 8 + col * 18, 84 + row * 18));
        for (int col = 0; col < 9; col++)
            m_38897_(new Slot(inventory, col, 8 + col * 18, 142));
        m_38897_(new Slot(inventory, 40, 77, 62));
    }

    @Override
    public boolean m_6875_(Player player) {
        return true;
    }

    /** quickMoveStack: main inventory <-> hotbar, everything else into the inventory (armour equipping not modelled) */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_();
        ItemStack before = stack.m_41777_();
        boolean moved;
        if (index >= 9 && index < 36) moved = m_38903_(stack, 36, 45, false);
        else if (index >= 36 && index < 45) moved = m_38903_(stack, 9, 36, false);
        else moved = m_38903_(stack, 9, 45, false);
        if (!moved) return ItemStack.f_41583_;
        if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
        else slot.m_6654_();
        if (stack.m_41613_() == before.m_41613_()) return ItemStack.f_41583_;
        slot.m_142406_(player, stack);
        return before;
    }
}

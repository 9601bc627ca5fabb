// Stand-in for Minecraft's TransientCraftingContainer: a menu's crafting grid, which tells the menu of every change.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;

public class TransientCraftingContainer extends SimpleContainer implements CraftingContainer {
    private final AbstractContainerMenu menu;
    private final int width;
    private final int height;

    public TransientCraftingContainer(AbstractContainerMenu menu, int width, int height) {
        super(width * height);
        this.menu = menu;
        this.width = width;
        this.height = height;
    }

    @Override
    public int m_39347_() {
        return width;
    }

    @Override
    public int m_39346_() {
        return height;
    }

    /** setChanged: the menu's slotsChanged, on every set and removal */
    @Override
    public void m_6596_() {
        menu.m_6199_(this);
    }
}

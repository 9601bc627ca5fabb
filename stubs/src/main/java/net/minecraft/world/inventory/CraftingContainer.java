// Stand-in for Minecraft's CraftingContainer: a crafting grid's container with its width and height.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;

public interface CraftingContainer extends Container {
    /** getWidth */
    int m_39347_();

    /** getHeight */
    int m_39346_();
}

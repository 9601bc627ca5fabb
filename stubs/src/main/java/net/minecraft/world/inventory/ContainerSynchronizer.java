// Stand-in for Minecraft's ContainerSynchronizer: where a server menu sends its slots' stacks and data slot values as they change.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public interface ContainerSynchronizer {
    /** sendSlotChange */
    void m_142074_(AbstractContainerMenu menu, int slot, ItemStack stack);

    /** sendDataChange */
    void m_142145_(AbstractContainerMenu menu, int id, int value);
}

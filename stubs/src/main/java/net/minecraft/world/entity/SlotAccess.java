// Stand-in for Minecraft's SlotAccess: set access to one item slot.
package net.minecraft.world.entity;

import net.minecraft.world.item.ItemStack;

public interface SlotAccess {
    /** set */
    boolean m_142104_(ItemStack stack);
}

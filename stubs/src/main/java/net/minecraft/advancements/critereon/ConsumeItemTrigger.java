// Stand-in for Minecraft's ConsumeItemTrigger: no advancements exist, so a firing does nothing.
package net.minecraft.advancements.critereon;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class ConsumeItemTrigger {
    /** trigger */
    public void m_23682_(ServerPlayer player, ItemStack item) {
    }
}

// Stand-in for Minecraft's Containers: drops a container's stacks as item entities (whole stacks, at the block centre).
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Containers {
    /** dropContents(level, pos, container) */
    public static void m_19002_(Level level, BlockPos pos, Container container) {
        for (int i = 0; i < container.m_6643_(); i++) {
            dropItemStack(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), container.m_8020_(i));
        }
    }

    /** dropContents(level, pos, stacks) */
    public static void m_19010_(Level level, BlockPos pos, NonNullList<ItemStack> stacks) {
        for (ItemStack stack : stacks) dropItemStack(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), stack);
    }

    // dropItemStack: the vanilla game scatters random-sized pieces; the stand-in drops one entity per stack.
    private static void dropItemStack(Level level, double x, double y, double z, ItemStack stack) {
        if (stack.m_41619_()) return;
        level.m_7967_(new ItemEntity(level, x + 0.5, y + 0.5, z + 0.5, stack.m_41777_()));
        stack.m_41764_(0);
    }
}

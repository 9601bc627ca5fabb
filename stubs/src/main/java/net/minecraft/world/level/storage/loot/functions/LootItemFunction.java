// Stand-in for Minecraft's LootItemFunction: a change applied to a dropped stack.
package net.minecraft.world.level.storage.loot.functions;

import java.util.function.BiFunction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootParams;

public interface LootItemFunction extends BiFunction<ItemStack, LootParams, ItemStack> {
    interface Builder {
        /** build */
        LootItemFunction m_7453_();
    }
}

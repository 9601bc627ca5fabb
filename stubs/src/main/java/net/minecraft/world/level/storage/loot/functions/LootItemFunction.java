// Stand-in for Minecraft's LootItemFunction: a change applied to a dropped stack (applying it is not modelled yet).
package net.minecraft.world.level.storage.loot.functions;

public interface LootItemFunction {
    interface Builder {
        /** build */
        LootItemFunction m_7453_();
    }
}

// Stand-in for Minecraft's LootPoolEntryContainer: one entry of a loot pool (conditions not modelled).
package net.minecraft.world.level.storage.loot.entries;

public abstract class LootPoolEntryContainer {
    public abstract static class Builder<T extends LootPoolEntryContainer.Builder<T>> {
        /** getThis */
        protected abstract T m_6897_();

        /** build */
        public abstract LootPoolEntryContainer m_7512_();
    }
}

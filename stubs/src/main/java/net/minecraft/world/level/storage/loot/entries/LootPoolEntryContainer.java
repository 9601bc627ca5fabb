// Stand-in for Minecraft's LootPoolEntryContainer: one entry of a loot pool, with the conditions it needs to run.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootPoolEntryContainer {
    protected final List<LootItemCondition> conditions;

    protected LootPoolEntryContainer(List<LootItemCondition> conditions) {
        this.conditions = List.copyOf(conditions);
    }

    /** canRun: every condition holds */
    public final boolean canRun(LootParams params) {
        for (LootItemCondition condition : conditions) if (!condition.test(params)) return false;
        return true;
    }

    public abstract static class Builder<T extends LootPoolEntryContainer.Builder<T>> {
        private final List<LootItemCondition> conditions = new ArrayList<>();

        /** getThis */
        protected abstract T m_6897_();

        /** when (the game takes a condition builder; the stand-in the condition) */
        public T when(LootItemCondition condition) {
            conditions.add(condition);
            return m_6897_();
        }

        /** getConditions */
        protected List<LootItemCondition> getConditions() {
            return conditions;
        }

        /** build */
        public abstract LootPoolEntryContainer m_7512_();
    }
}

// Stand-in for Minecraft's LootPool: a named pool (Forge) with its conditions, rolls and weighted entries, rolled with the level's random.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;
import org.jetbrains.annotations.Nullable;

/**
 * Rolls a pool much as the game does, but without the game's bonus rolls from luck and without
 * pool-level item functions.
 */
public class LootPool {
    @Nullable
    private final String name;
    private final NumberProvider rolls;
    private final List<LootPoolEntryContainer> entries;
    private final List<LootItemCondition> conditions;

    LootPool(@Nullable String name, NumberProvider rolls, List<LootPoolEntryContainer> entries, List<LootItemCondition> conditions) {
        this.name = name;
        this.rolls = rolls;
        this.entries = List.copyOf(entries);
        this.conditions = List.copyOf(conditions);
    }

    /** addRandomItems: nothing unless every condition holds, else one weighted pick per roll */
    public void addRandomItems(Consumer<ItemStack> output, LootParams params) {
        for (LootItemCondition condition : conditions) if (!condition.test(params)) return;
        RandomSource random = params.getRandom();
        for (int roll = rolls.getInt(random); roll > 0; roll--) {
            List<LootPoolSingletonContainer> live = new ArrayList<>();
            int total = 0;
            for (LootPoolEntryContainer entry : entries) {
                // Only singleton entries are gathered, and each counts by its plain weight, unlike
                // the game, which expands composite entries into their children and weighs each
                // entry by floor(weight + quality × luck), never below 0.
                if (entry instanceof LootPoolSingletonContainer single && single.getWeight() > 0 && single.canRun(params)) {
                    live.add(single);
                    total += single.getWeight();
                }
            }
            int pick = live.size() > 1 ? random.m_188503_(total) : 0;
            for (LootPoolSingletonContainer single : live) {
                pick -= single.getWeight();
                if (pick < 0) {
                    single.addItems(output, params);
                    break;
                }
            }
        }
    }

    /** lootPool */
    public static LootPool.Builder m_79043_() {
        return new LootPool.Builder();
    }

    /** Forge: getName */
    @Nullable
    public String getName() {
        return name;
    }

    public static class Builder {
        @Nullable
        private String name;
        private NumberProvider rolls = ConstantValue.m_165692_(1.0F);
        private final List<LootPoolEntryContainer> entries = new ArrayList<>();
        private final List<LootItemCondition> conditions = new ArrayList<>();

        /** Forge: name */
        public LootPool.Builder name(String name) {
            this.name = name;
            return this;
        }

        /** setRolls */
        public LootPool.Builder m_165133_(NumberProvider rolls) {
            this.rolls = rolls;
            return this;
        }

        /** add */
        public LootPool.Builder m_79076_(LootPoolEntryContainer.Builder<?> entry) {
            entries.add(entry.m_7512_());
            return this;
        }

        /** when (the game takes a condition builder; the stand-in the condition) */
        public LootPool.Builder when(LootItemCondition condition) {
            conditions.add(condition);
            return this;
        }

        /** build */
        public LootPool m_79082_() {
            return new LootPool(name, rolls, entries, conditions);
        }
    }
}

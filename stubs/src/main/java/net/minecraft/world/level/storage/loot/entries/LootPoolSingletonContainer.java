// Stand-in for Minecraft's LootPoolSingletonContainer: a pool entry with a weight, conditions and item functions.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootPoolSingletonContainer extends LootPoolEntryContainer {
    /** weight */
    protected final int f_79675_;
    /** functions */
    protected final List<LootItemFunction> f_79677_;

    protected LootPoolSingletonContainer(int weight, int quality, List<LootItemCondition> conditions, List<LootItemFunction> functions) {
        super(conditions);
        this.f_79675_ = weight;
        this.f_79677_ = List.copyOf(functions);
    }

    /** the weight (stand-in accessor) */
    public int getWeight() {
        return f_79675_;
    }

    /** createItemStack: what the entry drops before its functions */
    protected abstract void createItemStack(Consumer<ItemStack> output, LootParams params);

    /** the entry's drops with its functions applied in order (stand-in name) */
    public void addItems(Consumer<ItemStack> output, LootParams params) {
        createItemStack(stack -> {
            for (LootItemFunction function : f_79677_) stack = function.apply(stack, params);
            output.accept(stack);
        }, params);
    }

    /** simpleBuilder */
    protected static LootPoolSingletonContainer.Builder<?> m_79687_(LootPoolSingletonContainer.EntryConstructor constructor) {
        return new LootPoolSingletonContainer.DummyBuilder(constructor);
    }

    public abstract static class Builder<T extends LootPoolSingletonContainer.Builder<T>> extends LootPoolEntryContainer.Builder<T> implements FunctionUserBuilder<T> {
        protected int f_79679_ = 1;
        /**
         * Quality stays 0 here because this builder has no setQuality, which the game's builder
         * has.
         */
        protected int f_79680_ = 0;
        private final List<LootItemFunction> functions = new ArrayList<>();

        /** apply */
        @Override
        public T m_79078_(LootItemFunction.Builder function) {
            functions.add(function.m_7453_());
            return m_6897_();
        }

        /** getFunctions */
        protected List<LootItemFunction> m_79684_() {
            return functions;
        }

        /** setWeight */
        public T m_79707_(int weight) {
            this.f_79679_ = weight;
            return m_6897_();
        }
    }

    static class DummyBuilder extends LootPoolSingletonContainer.Builder<LootPoolSingletonContainer.DummyBuilder> {
        private final LootPoolSingletonContainer.EntryConstructor constructor;

        DummyBuilder(LootPoolSingletonContainer.EntryConstructor constructor) {
            this.constructor = constructor;
        }

        @Override
        protected LootPoolSingletonContainer.DummyBuilder m_6897_() {
            return this;
        }

        @Override
        public LootPoolEntryContainer m_7512_() {
            return constructor.build(f_79679_, f_79680_, getConditions(), m_79684_());
        }
    }

    @FunctionalInterface
    protected interface EntryConstructor {
        LootPoolSingletonContainer build(int weight, int quality, List<LootItemCondition> conditions, List<LootItemFunction> functions);
    }
}

// Stand-in for Minecraft's SetItemCountFunction: sets a dropped stack's count.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class SetItemCountFunction extends LootItemConditionalFunction {
    private final NumberProvider value;
    SetItemCountFunction(NumberProvider value) {
        this.value = value;
    }

    /** setCount */
    public static LootItemConditionalFunction.Builder<?> m_165412_(NumberProvider value) {
        return new Builder(value);
    }

    @Override
    public ItemStack apply(ItemStack stack, LootParams params) {
        // Sets the count as drawn, with no clamping; the game clamps the count to between 0 and
        // the stack's max size and also checks the function's conditions.
        stack.m_41764_(value.getInt(params.getRandom()));
        return stack;
    }

    private static class Builder extends LootItemConditionalFunction.Builder<Builder> {
        private final NumberProvider value;
        Builder(NumberProvider value) {
            this.value = value;
        }

        @Override
        public LootItemFunction m_7453_() {
            return new SetItemCountFunction(value);
        }
    }
}

// Stand-in for Minecraft's LootItemConditionalFunction: a loot function that may carry conditions (conditions not modelled).
package net.minecraft.world.level.storage.loot.functions;

public abstract class LootItemConditionalFunction implements LootItemFunction {
    public abstract static class Builder<T extends LootItemConditionalFunction.Builder<T>> implements LootItemFunction.Builder {
    }
}

// Stand-in for Minecraft's LootPool: a named pool (Forge) with its rolls and entries; rolling it is not modelled yet.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;
import org.jetbrains.annotations.Nullable;

public class LootPool {
    @Nullable
    private final String name;
    private final NumberProvider rolls;
    private final List<LootPoolEntryContainer> entries;

    LootPool(@Nullable String name, NumberProvider rolls, List<LootPoolEntryContainer> entries) {
        this.name = name;
        this.rolls = rolls;
        this.entries = List.copyOf(entries);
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

    /** Forge: getRolls */
    public NumberProvider getRolls() {
        return rolls;
    }

    /** the pool's entries in order (stand-in accessor) */
    public List<LootPoolEntryContainer> getEntries() {
        return entries;
    }

    public static class Builder {
        @Nullable
        private String name;
        private NumberProvider rolls = ConstantValue.m_165692_(1.0F);
        private final List<LootPoolEntryContainer> entries = new ArrayList<>();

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

        /** build */
        public LootPool m_79082_() {
            return new LootPool(name, rolls, entries);
        }
    }
}

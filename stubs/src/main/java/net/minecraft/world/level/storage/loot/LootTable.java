// Stand-in for Minecraft's LootTable: an ordered list of pools that Forge lets mods extend, rolled pool by pool.
package net.minecraft.world.level.storage.loot;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.item.ItemStack;
import org.jetbrains.annotations.Nullable;

public class LootTable {
    /** EMPTY: drops nothing */
    public static final LootTable f_79105_ = new LootTable(List.of());

    private final List<LootPool> pools = new ArrayList<>();

    public LootTable(List<LootPool> pools) {
        this.pools.addAll(pools);
    }

    /** getRandomItems: every pool rolled in order with the level's random */
    public ObjectArrayList<ItemStack> m_287195_(LootParams params) {
        ObjectArrayList<ItemStack> drops = new ObjectArrayList<>();
        for (LootPool pool : pools) pool.addRandomItems(drops::add, params);
        return drops;
    }

    /** Forge: addPool; a second pool with the same name is refused, as Forge does */
    public void addPool(LootPool pool) {
        if (pool.getName() != null && getPool(pool.getName()) != null)
            throw new RuntimeException("Attempted to add a duplicate pool to loot table: " + pool.getName());
        pools.add(pool);
    }

    /** Forge: getPool by name */
    @Nullable
    public LootPool getPool(String name) {
        for (LootPool pool : pools) if (name.equals(pool.getName())) return pool;
        return null;
    }
}

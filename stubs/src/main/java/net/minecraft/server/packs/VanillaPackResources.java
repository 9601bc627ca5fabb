// Stand-in for Minecraft's VanillaPackResources: the game's own data files; only the block loot tables the stand-in's flows use, in plain form.
package net.minecraft.server.packs;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import org.jetbrains.annotations.Nullable;

public class VanillaPackResources {
    private static final String ONE_IN_EIGHT_SEEDS = "{\"pools\":[{\"rolls\":1,\"entries\":[{\"type\":\"minecraft:item\",\"name\":\"minecraft:wheat_seeds\"},"
            + "{\"type\":\"minecraft:empty\",\"weight\":7}]}]}";
    /** By path under data/minecraft/loot_tables; chances are weights (shears, silk touch and fortune are not modelled). */
    private static final Map<String, String> LOOT_TABLES = Map.of(
            "blocks/grass", ONE_IN_EIGHT_SEEDS, "blocks/fern", ONE_IN_EIGHT_SEEDS,
            "blocks/tall_grass", ONE_IN_EIGHT_SEEDS, "blocks/large_fern", ONE_IN_EIGHT_SEEDS,
            "blocks/wheat", "{\"pools\":[{\"rolls\":1,\"entries\":[{\"type\":\"minecraft:item\",\"name\":\"minecraft:wheat\",\"conditions\":[{"
                    + "\"condition\":\"minecraft:block_state_property\",\"block\":\"minecraft:wheat\",\"properties\":{\"age\":\"7\"}}]}]},"
                    + "{\"rolls\":1,\"entries\":[{\"type\":\"minecraft:item\",\"name\":\"minecraft:wheat_seeds\"}]}]}",
            "blocks/jungle_leaves", "{\"pools\":[{\"rolls\":1,\"entries\":[{\"type\":\"minecraft:item\",\"name\":\"minecraft:stick\"},"
                    + "{\"type\":\"minecraft:empty\",\"weight\":49}]}]}",
            "blocks/brown_mushroom", "{\"pools\":[{\"rolls\":1,\"entries\":[{\"type\":\"minecraft:item\",\"name\":\"minecraft:brown_mushroom\"}]}]}");

    /** The game's loot tables, as paths under data/minecraft/loot_tables (stand-in name). */
    public static Iterable<String> lootTables() {
        return LOOT_TABLES.keySet();
    }

    /** getResource (stand-in form): the file at data/minecraft/<path>, or null */
    @Nullable
    public static InputStream getResource(String path) {
        String file = path.startsWith("data/minecraft/loot_tables/") && path.endsWith(".json")
                ? LOOT_TABLES.get(path.substring(27, path.length() - 5)) : null;
        return file == null ? null : new ByteArrayInputStream(file.getBytes(StandardCharsets.UTF_8));
    }
}

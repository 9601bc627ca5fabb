// Stand-in for Minecraft's LootDataManager: loot tables read once from data/<ns>/loot_tables/<path>.json on the classpath or in the game's own pack, passed through Forge's LootTableLoadEvent.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.loot.entries.EmptyLootItem;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Tables are read on first request and then cached, so LootTableLoadEvent fires then, once per id,
 * not for every table during the game's data reload.
 */
public class LootDataManager {
    private final Map<ResourceLocation, LootTable> tables = new HashMap<>();

    /** reload (at server start): the game's own tables are read, each through LootTableLoadEvent */
    public void reload() {
        for (String path : net.minecraft.server.packs.VanillaPackResources.lootTables()) getLootTable(new ResourceLocation("minecraft", path));
    }

    /** getLootTable (stand-in name): EMPTY when no such table is on the classpath */
    public LootTable getLootTable(ResourceLocation id) {
        LootTable table = tables.get(id);
        if (table == null) {
            table = load(id);
            tables.put(id, table);
        }
        return table;
    }

    private static LootTable load(ResourceLocation id) {
        String path = "data/" + id.m_135827_() + "/loot_tables/" + id.m_135815_() + ".json";
        JsonObject json;
        InputStream found = LootDataManager.class.getClassLoader().getResourceAsStream(path);
        try (InputStream in = found != null ? found : net.minecraft.server.packs.VanillaPackResources.getResource(path)) {
            if (in == null) return LootTable.f_79105_;
            json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        List<LootPool> pools = new java.util.ArrayList<>();
        if (json.has("pools")) for (JsonElement pool : json.getAsJsonArray("pools")) pools.add(pool(pool.getAsJsonObject()));
        LootTableLoadEvent event = new LootTableLoadEvent(id, new LootTable(pools));
        return MinecraftForge.EVENT_BUS.post(event) ? LootTable.f_79105_ : event.getTable();
    }

    private static LootPool pool(JsonObject json) {
        // Pool-level functions and bonus_rolls are not read here; the game applies both.
        LootPool.Builder pool = LootPool.m_79043_().m_165133_(number(json.get("rolls")));
        if (json.has("name")) pool.name(json.get("name").getAsString());
        if (json.has("conditions")) for (JsonElement c : json.getAsJsonArray("conditions")) pool.when(condition(c.getAsJsonObject()));
        for (JsonElement e : json.getAsJsonArray("entries")) {
            JsonObject entry = e.getAsJsonObject();
            String type = entry.get("type").getAsString();
            LootPoolSingletonContainer.Builder<?> builder = switch (type) {
                case "minecraft:item" -> LootItem.m_79579_(item(entry.get("name").getAsString()));
                case "minecraft:empty" -> EmptyLootItem.m_79533_();
                // Only item and empty entries load; the game's other entry types, such as tags,
                // nested tables and alternatives, throw here.
                default -> throw new IllegalArgumentException("Unsupported loot entry type " + type);
            };
            // Entry quality is not read, so luck never changes the weight, unlike the game.
            if (entry.has("weight")) builder.m_79707_(entry.get("weight").getAsInt());
            if (entry.has("conditions")) for (JsonElement c : entry.getAsJsonArray("conditions")) builder.when(condition(c.getAsJsonObject()));
            if (entry.has("functions")) for (JsonElement f : entry.getAsJsonArray("functions")) {
                String function = f.getAsJsonObject().get("function").getAsString();
                if (!function.equals("minecraft:set_count")) throw new IllegalArgumentException("Unsupported loot function " + function);
                // The add flag is ignored, so the count always replaces the stack size; the game
                // can add to it instead.
                builder.m_79078_(SetItemCountFunction.m_165412_(number(f.getAsJsonObject().get("count"))));
            }
            pool.m_79076_(builder);
        }
        return pool.m_79082_();
    }

    /** A plain number; the game's other number providers are not read. */
    private static NumberProvider number(JsonElement json) {
        // A missing value becomes 1, so a pool without rolls or a set_count without count still
        // loads; the game rejects both.
        if (json == null) return ConstantValue.m_165692_(1.0F);
        if (!json.isJsonPrimitive()) throw new IllegalArgumentException("Unsupported loot number " + json);
        return ConstantValue.m_165692_(json.getAsFloat());
    }

    private static Item item(String name) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(name));
        if (item == null) throw new IllegalArgumentException("Unknown item " + name);
        return item;
    }

    /** block_state_property: the dropping state is the named block with every listed property at the listed value */
    private static LootItemCondition condition(JsonObject json) {
        String type = json.get("condition").getAsString();
        if (!type.equals("minecraft:block_state_property")) throw new IllegalArgumentException("Unsupported loot condition " + type);
        Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(json.get("block").getAsString()));
        Map<Property<?>, String> wanted = new HashMap<>();
        if (json.has("properties")) for (Map.Entry<String, JsonElement> p : json.getAsJsonObject("properties").entrySet()) {
            Property<?> property = block.m_49965_().m_61081_(p.getKey());
            if (property == null) throw new IllegalArgumentException("Unknown property " + p.getKey() + " of " + block);
            // Values are read as strings, so a range given as a min/max object throws at
            // getAsString; the game accepts such ranges.
            wanted.put(property, p.getValue().getAsString());
        }
        return params -> {
            BlockState state = params.getParamOrNull(LootContextParams.f_81461_);
            if (state == null || !state.m_60713_(block)) return false;
            for (Map.Entry<Property<?>, String> p : wanted.entrySet()) if (!hasValue(state, p.getKey(), p.getValue())) return false;
            return true;
        };
    }

    private static <T extends Comparable<T>> boolean hasValue(BlockState state, Property<T> property, String value) {
        return property.m_6215_(value).map(v -> v.equals(state.m_61143_(property))).orElse(false);
    }
}

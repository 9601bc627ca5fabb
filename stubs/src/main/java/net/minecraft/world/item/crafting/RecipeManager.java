// Stand-in for Minecraft's RecipeManager: the loaded recipes, read at server start from the mods' recipe JSON (crafting only).
package net.minecraft.world.item.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModList;

/**
 * Reads recipes from the classpath's data/<mod id>/recipes folders rather than from data packs,
 * knows only shaped and shapeless crafting, and keeps one id map rather than one per recipe type.
 */
public class RecipeManager {
    private final Map<ResourceLocation, Recipe<?>> byName = new LinkedHashMap<>();

    /** reload (at server start, stand-in form): every data/<mod id>/recipes/<path>.json in the classpath's folders, read by fromJson */
    public void reload() {
        List<Recipe<?>> recipes = new ArrayList<>();
        try {
            for (String modId : ModList.get().getModIds()) {
                Enumeration<URL> folders = RecipeManager.class.getClassLoader().getResources("data/" + modId + "/recipes");
                while (folders.hasMoreElements()) {
                    Path folder = Path.of(folders.nextElement().toURI());
                    try (Stream<Path> files = Files.walk(folder)) {
                        for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".json")).sorted()::iterator) {
                            String path = folder.relativize(file).toString().replace('\\', '/');
                            try (Reader in = Files.newBufferedReader(file)) {
                                ResourceLocation id = new ResourceLocation(modId, path.substring(0, path.length() - 5));
                                // A bad or unsupported recipe file stops the whole load here,
                                // whereas Minecraft logs such a recipe and skips it.
                                recipes.add(m_44045_(id, JsonParser.parseReader(in).getAsJsonObject()));
                            }
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot read the recipes", e);
        }
        m_44024_(recipes);
    }

    /** fromJson: a minecraft:crafting_shaped or minecraft:crafting_shapeless recipe */
    public static Recipe<?> m_44045_(ResourceLocation id, JsonObject json) {
        String type = json.get("type").getAsString();
        ItemStack result = ShapedRecipe.m_151274_(json.getAsJsonObject("result"));
        List<Ingredient> ingredients = new ArrayList<>();
        if (type.equals("minecraft:crafting_shapeless")) {
            for (JsonElement ingredient : json.getAsJsonArray("ingredients")) ingredients.add(Ingredient.m_43917_(ingredient));
            return new ShapelessRecipe(id, result, ingredients);
        }
        if (!type.equals("minecraft:crafting_shaped")) throw new IllegalArgumentException("Unsupported recipe type " + type + " in " + id);
        JsonObject key = json.getAsJsonObject("key");
        JsonArray pattern = json.getAsJsonArray("pattern");
        for (JsonElement row : pattern) {
            for (char c : row.getAsString().toCharArray()) {
                // The pattern is not trimmed of empty rows and columns here, unlike Minecraft's
                // loader.
                ingredients.add(c == ' ' ? Ingredient.f_43901_ : Ingredient.m_43917_(key.get(String.valueOf(c))));
            }
        }
        return new ShapedRecipe(id, pattern.get(0).getAsString().length(), pattern.size(), ingredients, result);
    }

    /** getRecipeFor: the first recipe of that type that the container matches */
    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
        for (Recipe<?> recipe : byName.values()) {
            if (recipe.m_6671_() == type && ((T) recipe).m_5818_(container, level)) return Optional.of((T) recipe);
        }
        return Optional.empty();
    }

    /** byKey */
    public Optional<? extends Recipe<?>> m_44043_(ResourceLocation id) {
        return Optional.ofNullable(byName.get(id));
    }

    /** getRecipes */
    public Collection<Recipe<?>> m_44051_() {
        return Collections.unmodifiableCollection(new ArrayList<>(byName.values()));
    }

    /** replaceRecipes */
    public void m_44024_(Iterable<Recipe<?>> recipes) {
        byName.clear();
        for (Recipe<?> recipe : recipes) byName.put(recipe.m_6423_(), recipe);
    }
}

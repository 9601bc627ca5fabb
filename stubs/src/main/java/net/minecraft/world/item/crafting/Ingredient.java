// Stand-in for Minecraft's Ingredient: a recipe input matching any of a list of items (item tags not modelled), read from recipe JSON.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Arrays;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.crafting.StrictNBTIngredient;
import org.jetbrains.annotations.Nullable;

public class Ingredient implements Predicate<ItemStack> {
    /** EMPTY: matches only an empty stack */
    public static final Ingredient f_43901_ = new Ingredient(new ItemStack[0]);

    private final ItemStack[] items;

    protected Ingredient(ItemStack[] items) {
        this.items = items;
    }

    /** of(ItemLike...) */
    public static Ingredient m_43929_(ItemLike... items) {
        return m_43927_(Arrays.stream(items).map(ItemStack::new).toArray(ItemStack[]::new));
    }

    /** of(ItemStack...) */
    public static Ingredient m_43927_(ItemStack... stacks) {
        ItemStack[] kept = Arrays.stream(stacks).filter(s -> !s.m_41619_()).toArray(ItemStack[]::new);
        return kept.length == 0 ? f_43901_ : new Ingredient(kept);
    }

    /**
     * fromJson: {"item": id}; with Forge, an object with a "type" is read by that ingredient's serializer, here only
     * forge:nbt (the item with exactly the "nbt" object's string values as its tag)
     */
    public static Ingredient m_43917_(JsonElement json) {
        JsonObject object = json.getAsJsonObject();
        ItemStack stack = new ItemStack(ShapedRecipe.m_151278_(object));
        if (!object.has("type")) return m_43927_(stack);
        String type = object.get("type").getAsString();
        if (!type.equals("forge:nbt")) throw new IllegalArgumentException("Unsupported ingredient type " + type);
        for (Map.Entry<String, JsonElement> tag : object.getAsJsonObject("nbt").entrySet()) {
            stack.m_41784_().m_128359_(tag.getKey(), tag.getValue().getAsString());
        }
        return StrictNBTIngredient.of(stack);
    }

    /** test: the stack's item is one of the listed items */
    @Override
    public boolean test(@Nullable ItemStack stack) {
        if (stack == null) return false;
        if (items.length == 0) return stack.m_41619_();
        for (ItemStack item : items) if (stack.m_150930_(item.m_41720_())) return true;
        return false;
    }
}

// Stand-in for Minecraft's ItemStack: item, count and NBT tag (damage in "Damage", custom name in display.Name), saved as {id, Count, tag}.
package net.minecraft.world.item;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.Objects;
import java.util.function.Consumer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;
import org.jetbrains.annotations.Nullable;

public final class ItemStack {
    /** EMPTY: shared, never changed */
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);

    @Nullable
    private final Item item;
    private int count;
    @Nullable
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(@Nullable ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    /** of: reads {id, Count, tag}; an unknown id gives EMPTY */
    public static ItemStack m_41712_(CompoundTag saved) {
        String id = saved.m_128461_("id");
        Item item = id.isEmpty() ? null : ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        if (item == null) return f_41583_;
        ItemStack stack = new ItemStack(item, saved.m_128445_("Count"));
        if (saved.m_128425_("tag", 10)) stack.tag = saved.m_128469_("tag").m_6426_();
        return stack;
    }

    /** save: writes id, Count and tag into the given compound */
    public CompoundTag m_41739_(CompoundTag out) {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(m_41720_());
        out.m_128359_("id", key == null ? "minecraft:air" : key.toString());
        out.m_128344_("Count", (byte) count);
        if (tag != null) out.m_128365_("tag", tag.m_6426_());
        return out;
    }

    /** isEmpty */
    public boolean m_41619_() {
        return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0;
    }

    /** getItem: AIR once the stack is empty */
    public Item m_41720_() {
        return m_41619_() ? Items.f_41852_ : item;
    }

    /** is(Item) */
    public boolean m_150930_(Item other) {
        return m_41720_() == other;
    }

    /** getCount */
    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    /** setCount */
    public void m_41764_(int count) {
        if (this != f_41583_) this.count = count;
    }

    /** grow */
    public void m_41769_(int amount) {
        m_41764_(count + amount);
    }

    /** shrink */
    public void m_41774_(int amount) {
        m_41764_(count - amount);
    }

    /** split: takes up to amount off this stack into a new one */
    public ItemStack m_41620_(int amount) {
        int taken = Math.min(amount, m_41613_());
        ItemStack part = m_255036_(taken);
        m_41774_(taken);
        return part;
    }

    /** copy (deep tag copy; an empty stack copies to EMPTY) */
    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) copy.tag = tag.m_6426_();
        return copy;
    }

    /** copyWithCount */
    public ItemStack m_255036_(int count) {
        if (m_41619_()) return f_41583_;
        ItemStack copy = m_41777_();
        copy.m_41764_(count);
        return copy;
    }

    /** hasTag */
    public boolean m_41782_() {
        return !m_41619_() && tag != null && !tag.m_128456_();
    }

    /** getTag (kept readable after the stack empties) */
    @Nullable
    public CompoundTag m_41783_() {
        return tag;
    }

    /** getOrCreateTag (EMPTY hands out a detached tag) */
    public CompoundTag m_41784_() {
        if (tag == null) {
            CompoundTag created = new CompoundTag();
            if (this == f_41583_) return created;
            tag = created;
        }
        return tag;
    }

    /** setTag */
    public void m_41751_(@Nullable CompoundTag tag) {
        if (this != f_41583_) this.tag = tag;
    }

    /** isSameItem */
    public static boolean m_41656_(ItemStack a, ItemStack b) {
        return a.m_150930_(b.m_41720_());
    }

    /** isSameItemSameTags */
    public static boolean m_150942_(ItemStack a, ItemStack b) {
        if (!a.m_150930_(b.m_41720_())) return false;
        return a.m_41619_() && b.m_41619_() || Objects.equals(a.tag, b.tag);
    }

    /** getMaxStackSize */
    public int m_41741_() {
        return m_41720_().m_41459_();
    }

    /** isStackable */
    public boolean m_41753_() {
        return m_41741_() > 1 && (!m_41763_() || !m_41768_());
    }

    /** getMaxDamage */
    public int m_41776_() {
        return m_41720_().m_41462_();
    }

    /** isDamageableItem */
    public boolean m_41763_() {
        return !m_41619_() && m_41776_() > 0 && (tag == null || !tag.m_128471_("Unbreakable"));
    }

    /** isDamaged */
    public boolean m_41768_() {
        return m_41763_() && m_41773_() > 0;
    }

    /** getDamageValue */
    public int m_41773_() {
        return tag == null ? 0 : tag.m_128451_("Damage");
    }

    /** setDamageValue */
    public void m_41721_(int damage) {
        m_41784_().m_128405_("Damage", Math.max(0, damage));
    }

    /** hurtAndBreak: server side and not for creative players; at max damage the stack shrinks by one and onBroken runs */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (entity.m_9236_().f_46443_) return;
        if (entity instanceof Player player && player.m_150110_().f_35937_) return;
        // Vanilla may reduce the damage through the Unbreaking enchantment and awards a break
        // statistic when the item breaks; this stub always adds the full amount and records
        // nothing.
        if (!m_41763_() || amount <= 0) return;
        int damage = m_41773_() + amount;
        m_41721_(damage);
        if (damage >= m_41776_()) {
            onBroken.accept(entity);
            m_41774_(1);
            m_41721_(0);
        }
    }

    /** getUseDuration */
    public int m_41779_() {
        return m_41720_().m_8105_(this);
    }

    /** use */
    public InteractionResultHolder<ItemStack> m_41682_(Level level, Player player, InteractionHand hand) {
        return m_41720_().m_7203_(level, player, hand);
    }

    /** useOn */
    public InteractionResult m_41661_(UseOnContext context) {
        // Unlike vanilla, this stub makes no adventure-mode placement check and awards no use
        // statistic; it returns the item's useOn result unchanged.
        return m_41720_().m_6225_(context);
    }

    /** finishUsingItem */
    public ItemStack m_41671_(Level level, LivingEntity entity) {
        return m_41720_().m_5922_(this, level, entity);
    }

    /** releaseUsing */
    public void m_41674_(Level level, LivingEntity entity, int timeLeft) {
        m_41720_().m_5551_(this, level, entity, timeLeft);
    }

    /** onUseTick */
    public void m_41731_(Level level, LivingEntity entity, int remaining) {
        m_41720_().m_5929_(level, entity, this, remaining);
    }

    /** inventoryTick */
    public void m_41666_(Level level, Entity entity, int slot, boolean selected) {
        if (!m_41619_()) m_41720_().m_6883_(this, level, entity, slot, selected);
    }

    /** hurtEnemy */
    public void m_41640_(LivingEntity target, Player attacker) {
        // The item's hurtEnemy result is ignored here, while vanilla awards a use statistic when
        // that call returns true.
        m_41720_().m_7579_(this, target, attacker);
    }

    /** isCorrectToolForDrops */
    public boolean m_41735_(BlockState state) {
        return m_41720_().m_8096_(state);
    }

    /** interactLivingEntity */
    public InteractionResult m_41647_(Player player, LivingEntity target, InteractionHand hand) {
        return m_41720_().m_6880_(this, player, target, hand);
    }

    /** getHoverName: the custom name (display.Name) or the item's name */
    public Component m_41786_() {
        if (tag != null && tag.m_128425_("display", 10)) {
            CompoundTag display = tag.m_128469_("display");
            if (display.m_128425_("Name", 8)) {
                try {
                    // Only the top-level "text" string is read, so styles, translations and extra
                    // parts of the name are lost; vanilla parses the whole JSON text component.
                    JsonObject json = JsonParser.parseString(display.m_128461_("Name")).getAsJsonObject();
                    return Component.m_237113_(json.get("text").getAsString());
                } catch (RuntimeException ignored) {
                    // unreadable name: fall back to the item's name as the game does
                }
            }
        }
        return m_41720_().m_7626_(this);
    }

    /** setHoverName: stored as a JSON text object of the name's plain string */
    public ItemStack m_41714_(@Nullable Component name) {
        if (name == null) {
            if (tag != null && tag.m_128425_("display", 10)) tag.m_128469_("display").m_128473_("Name");
            return this;
        }
        JsonObject json = new JsonObject();
        // Only the plain string is stored, so a styled name comes back unstyled, while vanilla
        // saves the full serialized component.
        json.addProperty("text", name.getString());
        CompoundTag display = m_41784_().m_128469_("display");
        display.m_128359_("Name", json.toString());
        m_41784_().m_128365_("display", display);
        return this;
    }

    @Override
    public String toString() {
        return m_41613_() + " " + m_41720_();
    }
}

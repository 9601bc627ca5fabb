// Stand-in for Minecraft's Item: item properties, the overridable use/tooltip/bar hooks with the game's plain defaults.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;
import org.jetbrains.annotations.Nullable;

public class Item implements ItemLike {
    /** BY_BLOCK: filled by BlockItem so a block can name its item */
    public static final Map<Block, Item> f_41373_ = new HashMap<>();

    private final int maxStackSize;
    private final int maxDamage;
    @Nullable
    private final Item craftingRemainingItem;
    @Nullable
    private final FoodProperties foodProperties;
    @Nullable
    private String descriptionId;

    public Item(Item.Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.craftingRemainingItem = properties.craftingRemainingItem;
        this.foodProperties = properties.foodProperties;
    }

    /** byBlock: the item registered for a block, AIR when none */
    public static Item m_41439_(Block block) {
        return f_41373_.getOrDefault(block, Items.f_41852_);
    }

    /** asItem */
    @Override
    public Item m_5456_() {
        return this;
    }

    /** getMaxStackSize */
    public int m_41459_() {
        return maxStackSize;
    }

    /** getMaxDamage */
    public int m_41462_() {
        return maxDamage;
    }

    /** getCraftingRemainingItem: the container a used-up item leaves, null when none */
    @Nullable
    public Item m_41469_() {
        return craftingRemainingItem;
    }

    /** hasCraftingRemainingItem */
    public boolean m_41470_() {
        return craftingRemainingItem != null;
    }

    /** isEdible */
    public boolean m_41472_() {
        return foodProperties != null;
    }

    /** getFoodProperties */
    @Nullable
    public FoodProperties m_41473_() {
        return foodProperties;
    }

    /** getOrCreateDescriptionId: "item.<namespace>.<path>" from the registry name */
    protected String m_41467_() {
        if (descriptionId == null) {
            ResourceLocation key = ForgeRegistries.ITEMS.getKey(this);
            if (key == null) return "item.unregistered";
            descriptionId = "item." + key.m_135827_() + "." + key.m_135815_().replace('/', '.');
        }
        return descriptionId;
    }

    /** getDescriptionId */
    public String m_5524_() {
        return m_41467_();
    }

    /** getDescriptionId(stack) */
    public String m_5671_(ItemStack stack) {
        return m_5524_();
    }

    /** getName(stack) */
    public Component m_7626_(ItemStack stack) {
        return Component.m_237115_(m_5671_(stack));
    }

    /** use: food starts eating when the player can eat, anything else passes */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (m_41472_()) {
            if (player.m_36391_(foodProperties.m_38747_())) {
                player.m_6672_(hand);
                return InteractionResultHolder.m_19096_(stack);
            }
            return InteractionResultHolder.m_19100_(stack);
        }
        return InteractionResultHolder.m_19098_(stack);
    }

    /** useOn */
    public InteractionResult m_6225_(UseOnContext context) {
        return InteractionResult.PASS;
    }

    /** finishUsingItem: food is eaten, anything else comes back unchanged */
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        return m_41472_() ? entity.m_5584_(level, stack) : stack;
    }

    /** getUseDuration */
    public int m_8105_(ItemStack stack) {
        if (m_41472_()) return foodProperties.m_38748_() ? 16 : 32;
        return 0;
    }

    /** getUseAnimation */
    public UseAnim m_6164_(ItemStack stack) {
        return m_41472_() ? UseAnim.EAT : UseAnim.NONE;
    }

    /** releaseUsing */
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
    }

    /** onUseTick */
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) {
    }

    /** inventoryTick */
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
    }

    /** appendHoverText */
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    /** hurtEnemy */
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        return false;
    }

    /** isCorrectToolForDrops */
    public boolean m_8096_(BlockState state) {
        return false;
    }

    /** interactLivingEntity */
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    /** overrideStackedOnOther: this stack is carried and clicked onto a slot */
    public boolean m_142207_(ItemStack stack, Slot slot, ClickAction action, Player player) {
        return false;
    }

    /** overrideOtherStackedOnMe: this stack sits in the slot and the carried stack is clicked onto it */
    public boolean m_142305_(ItemStack stack, ItemStack carried, Slot slot, ClickAction action, Player player, SlotAccess carriedAccess) {
        return false;
    }

    /** isBarVisible */
    public boolean m_142522_(ItemStack stack) {
        return stack.m_41768_();
    }

    /** getBarWidth: 13 pixels at full durability */
    public int m_142158_(ItemStack stack) {
        return Math.round(13.0F - (float) stack.m_41773_() * 13.0F / (float) m_41462_());
    }

    /** getBarColor: green at full durability through to red */
    public int m_142159_(ItemStack stack) {
        float left = Math.max(0.0F, ((float) m_41462_() - (float) stack.m_41773_()) / (float) m_41462_());
        return java.awt.Color.HSBtoRGB(left / 3.0F, 1.0F, 1.0F) & 0xFFFFFF;
    }

    /** getDrinkingSound */
    public SoundEvent m_6023_() {
        return SoundEvents.f_11911_;
    }

    /** getEatingSound */
    public SoundEvent m_6061_() {
        return SoundEvents.f_11912_;
    }

    @Override
    public String toString() {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(this);
        return key == null ? super.toString() : key.m_135815_();
    }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        @Nullable
        Item craftingRemainingItem;
        @Nullable
        FoodProperties foodProperties;

        /** food */
        public Item.Properties m_41489_(FoodProperties food) {
            this.foodProperties = food;
            return this;
        }

        /** stacksTo: the game refuses a stack size on a damageable item */
        public Item.Properties m_41487_(int size) {
            if (maxDamage > 0) throw new RuntimeException("Unable to have damage AND stack.");
            this.maxStackSize = size;
            return this;
        }

        /** durability: also limits the stack to 1 */
        public Item.Properties m_41503_(int durability) {
            this.maxDamage = durability;
            this.maxStackSize = 1;
            return this;
        }

        /** defaultDurability: durability unless one is already set */
        public Item.Properties m_41499_(int durability) {
            return maxDamage == 0 ? m_41503_(durability) : this;
        }

        /** craftRemainder */
        public Item.Properties m_41495_(Item remainder) {
            this.craftingRemainingItem = remainder;
            return this;
        }
    }
}

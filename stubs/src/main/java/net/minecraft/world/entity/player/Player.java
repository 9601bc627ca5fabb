// Stand-in for Minecraft's Player: inventory, abilities, food, cooldowns, Forge tick events, and recorded messages and sounds.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stat;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public abstract class Player extends LivingEntity {
    /** A message shown to the player: chat (actionBar false) or the action bar (true). */
    public record DisplayedMessage(Component message, boolean actionBar) {
    }

    private final String name;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    /** inventoryMenu */
    public final InventoryMenu f_36095_;
    /** containerMenu */
    public AbstractContainerMenu f_36096_;
    private final List<DisplayedMessage> displayedMessages = new ArrayList<>();
    private final List<Component> systemMessages = new ArrayList<>();

    protected Player(Level level, String name) {
        super(EntityType.f_20532_, level);
        this.name = name;
        this.f_36095_ = new InventoryMenu(inventory, !level.m_5776_(), this);
        this.f_36096_ = f_36095_;
    }

    /** createAttributes */
    public static AttributeSupplier.Builder m_36340_() {
        return LivingEntity.m_21183_()
                .m_22268_(Attributes.f_22281_, 1.0)
                .m_22268_(Attributes.f_22279_, 0.1)
                .m_22266_(Attributes.f_22283_)
                .m_22266_(Attributes.f_22286_);
    }

    @Override
    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    /** getEyeHeight: 1.62 standing, 1.27 sneaking */
    @Override
    public float m_20192_() {
        return m_6047_() ? 1.27F : 1.62F;
    }

    /** playSound: played for others, so the level gets the player as the one who hears it already */
    @Override
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        m_9236_().m_6263_(this, m_20185_(), m_20186_(), m_20189_(), sound, m_5720_(), volume, pitch);
    }

    @Override
    public SoundSource m_5720_() {
        return SoundSource.PLAYERS;
    }

    // ---- inventory, abilities, food, cooldowns ----

    /** getInventory */
    public Inventory m_150109_() {
        return inventory;
    }

    /** getAbilities */
    public Abilities m_150110_() {
        return abilities;
    }

    /** isCreative */
    public boolean m_7500_() {
        return abilities.f_35937_;
    }

    /** isSpectator */
    public boolean m_5833_() {
        return false;
    }

    /** getFoodData */
    public FoodData m_36324_() {
        return foodData;
    }

    /** canEat */
    public boolean m_36391_(boolean canAlwaysEat) {
        return abilities.f_35934_ || canAlwaysEat || foodData.m_38721_();
    }

    /** eat: feeds the food data, then the living-entity part (effects, stack shrink) */
    @Override
    public ItemStack m_5584_(Level level, ItemStack stack) {
        FoodProperties food = stack.m_41720_().m_41473_();
        if (food != null) {
            foodData.m_38707_(food.m_38744_(), food.m_38745_());
        }
        return super.m_5584_(level, stack);
    }

    /** getCooldowns */
    public ItemCooldowns m_36335_() {
        return cooldowns;
    }

    /** hasCorrectToolForDrops: a block that asks for the right tool drops only to the selected item that is right for it */
    public boolean m_36298_(BlockState state) {
        return !state.m_60834_() || inventory.m_36056_().m_41735_(state);
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.m_36056_();
            case OFFHAND -> inventory.f_35976_.get(0);
            default -> inventory.f_35975_.get(slot.ordinal() - 2);
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.m_6836_(inventory.f_35977_, stack);
            case OFFHAND -> inventory.f_35976_.set(0, stack);
            default -> inventory.f_35975_.set(slot.ordinal() - 2, stack);
        }
    }

    /** drop(stack, includeThrowerName): an item entity at the eyes, added to the level */
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.m_41619_()) {
            return null;
        }
        ItemEntity entity = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
        entity.m_32010_(40);
        entity.m_20256_(m_20154_().m_82490_(0.3));
        if (!m_9236_().m_5776_()) {
            m_9236_().m_7967_(entity);
        }
        return entity;
    }

    /** attack: hits the target with ATTACK_DAMAGE (no cooldown, crits or knockback); on a hit the main-hand item's hurtEnemy runs */
    public void m_5706_(Entity target) {
        float damage = (float) m_21133_(Attributes.f_22281_);
        if (target.m_6469_(new DamageSource("player", this, this), damage) && target instanceof LivingEntity living) {
            ItemStack weapon = m_21205_();
            if (!weapon.m_41619_()) {
                weapon.m_41640_(living, this);
                if (weapon.m_41619_()) {
                    m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
                }
            }
        }
    }

    /** interactOn: Forge's EntityInteract event, the entity's own interact, then the held item's interactLivingEntity */
    public InteractionResult m_36157_(Entity target, InteractionHand hand) {
        PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(this, hand, target);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return event.getCancellationResult();
        }
        InteractionResult result = target.m_6096_(this, hand);
        if (result.m_19077_()) {
            return result;
        }
        ItemStack stack = m_21120_(hand);
        if (!stack.m_41619_() && target instanceof LivingEntity living) {
            InteractionResult itemResult = stack.m_41647_(this, living, hand);
            if (itemResult.m_19077_()) {
                if (stack.m_41619_()) {
                    m_21008_(hand, ItemStack.f_41583_);
                }
                return itemResult;
            }
        }
        return InteractionResult.PASS;
    }

    /** awardRecipes: none on the client side, whose book learns from the server */
    public int m_7281_(Collection<Recipe<?>> recipes) {
        return 0;
    }

    /** awardStat: statistics are not kept */
    public void m_36246_(Stat<?> stat) {
    }

    // ---- messages ----

    /** displayClientMessage: recorded; actionBar selects the action bar over chat */
    public void m_5661_(Component message, boolean actionBar) {
        displayedMessages.add(new DisplayedMessage(message, actionBar));
    }

    /** sendSystemMessage: recorded */
    @Override
    public void m_213846_(Component message) {
        systemMessages.add(message);
    }

    /** The texts shown on the action bar, oldest first. */
    public List<Component> getActionBarMessages() {
        return displayedMessages.stream().filter(DisplayedMessage::actionBar).map(DisplayedMessage::message).toList();
    }

    /** Every sendSystemMessage call, oldest first. */
    public List<Component> getSystemMessages() {
        return systemMessages;
    }

    // ---- ticking ----

    /** aiStep: the inventory's stacks tick first */
    @Override
    public void m_8107_() {
        inventory.m_36068_();
        super.m_8107_();
    }

    /** closeContainer: the open menu is removed (its carried stack goes back) and the inventory menu is open again */
    public void m_6915_() {
        f_36096_.m_6877_(this);
        f_36096_ = f_36095_;
    }

    /** tick: Forge's PlayerTickEvent START, the living tick, a menu no longer valid closed, cooldowns, then END */
    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        if (!m_9236_().m_5776_() && !f_36096_.m_6875_(this)) m_6915_();
        cooldowns.m_41518_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

}

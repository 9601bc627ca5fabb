// Stand-in for Minecraft's LivingEntity: health, hands and equipment, effects with their attribute modifiers, the item-use countdown.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;

/**
 * Tracks a living entity's health, equipment, effects and item use; each tick counts effects down,
 * advances the use countdown and ends the swing, then runs the server AI and moves by the motion.
 */
public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private float yHeadRot;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private ItemStack useItem = ItemStack.f_41583_;
    private int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    /** swinging */
    public boolean f_20911_;
    /** swingingArm */
    public InteractionHand f_20912_;
    /** swingTime */
    public int f_20913_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.m_22297_(type));
        this.health = m_21233_();
    }

    /** createLivingAttributes */
    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.m_22244_()
                .m_22266_(Attributes.f_22276_)
                .m_22266_(Attributes.f_22278_)
                .m_22266_(Attributes.f_22279_)
                .m_22266_(Attributes.f_22284_)
                .m_22266_(Attributes.f_22285_);
    }

    /** getYHeadRot */
    public float m_6080_() {
        return yHeadRot;
    }

    /** setYHeadRot */
    public void m_5616_(float yHeadRot) {
        this.yHeadRot = yHeadRot;
    }

    /** getRandom */
    public RandomSource m_217043_() {
        return f_19796_;
    }

    // ---- attributes and health ----

    /** getAttribute: null when the type has no such attribute */
    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.m_22146_(attribute);
    }

    /** getAttributeValue */
    public double m_21133_(Attribute attribute) {
        return attributes.m_22181_(attribute);
    }

    /** getHealth */
    public float m_21223_() {
        return health;
    }

    /** setHealth: clamped to 0..max health */
    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(health, m_21233_()));
    }

    /** getMaxHealth */
    public final float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    /** heal */
    public void m_5634_(float amount) {
        if (m_21223_() > 0.0F) {
            m_21153_(m_21223_() + amount);
        }
    }

    /** isDeadOrDying */
    public boolean m_21224_() {
        return m_21223_() <= 0.0F;
    }

    /** isInvisible: also while the INVISIBILITY effect is active */
    @Override
    public boolean m_20145_() {
        return super.m_20145_() || m_21023_(MobEffects.f_19609_);
    }

    @Override
    public boolean m_6084_() {
        return !m_213877_() && m_21223_() > 0.0F;
    }

    /** hurt: plain damage (no armour, no invulnerability frames); records the attacker and dies at 0 health */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Minecraft also posts Forge attack, hurt and death events and keeps a dead entity for its
        // death animation; here none are posted and removal is immediate.
        if (m_9236_().m_5776_() || m_21224_() || amount <= 0.0F) {
            return false;
        }
        if (source.m_7639_() instanceof LivingEntity attacker) {
            m_6703_(attacker);
        }
        m_21153_(m_21223_() - amount);
        if (m_21224_()) {
            SoundEvent death = m_5592_();
            if (death != null) {
                m_5496_(death, m_6121_(), m_6100_());
            }
            m_142687_(RemovalReason.KILLED);
        } else {
            m_6677_(source);
        }
        return true;
    }

    /** getLastHurtByMob */
    public LivingEntity m_21188_() {
        return lastHurtByMob;
    }

    /** getLastHurtByMobTimestamp */
    public int m_21213_() {
        return lastHurtByMobTimestamp;
    }

    /** setLastHurtByMob */
    public void m_6703_(LivingEntity mob) {
        this.lastHurtByMob = mob;
        this.lastHurtByMobTimestamp = this.f_19797_;
    }

    // ---- sounds (nothing is heard; the level records the request) ----

    /** getHurtSound */
    protected SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    /** playHurtSound */
    protected void m_6677_(DamageSource source) {
        SoundEvent sound = m_7975_(source);
        if (sound != null) {
            m_5496_(sound, m_6121_(), m_6100_());
        }
    }

    /** getDeathSound */
    protected SoundEvent m_5592_() {
        return null;
    }

    /** playStepSound */
    protected void m_7355_(BlockPos pos, BlockState state) {
    }

    /** getSoundVolume */
    protected float m_6121_() {
        return 1.0F;
    }

    /** getVoicePitch */
    public float m_6100_() {
        // Minecraft raises this to about 1.5 for babies; this stub has no baby case.
        return (f_19796_.m_188501_() - f_19796_.m_188501_()) * 0.2F + 1.0F;
    }

    // ---- effects ----

    /** addEffect */
    public final boolean m_7292_(MobEffectInstance instance) {
        return m_147207_(instance, null);
    }

    /** addEffect(instance, source): a new effect is stored; an existing one is updated by the vanilla rules */
    public boolean m_147207_(MobEffectInstance instance, Entity source) {
        // Minecraft first asks canBeAffected, and Forge posts effect events, before storing; this
        // stub stores every effect without those checks.
        MobEffectInstance old = activeEffects.get(instance.m_19544_());
        if (old == null) {
            activeEffects.put(instance.m_19544_(), instance);
            m_142540_(instance, source);
            return true;
        }
        if (old.m_19558_(instance)) {
            m_141973_(old, true, source);
            return true;
        }
        return false;
    }

    /** hasEffect */
    public boolean m_21023_(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    /** getEffect */
    public MobEffectInstance m_21124_(MobEffect effect) {
        return activeEffects.get(effect);
    }

    /** getActiveEffects */
    public Collection<MobEffectInstance> m_21220_() {
        return activeEffects.values();
    }

    /** removeEffectNoUpdate */
    public MobEffectInstance m_6234_(MobEffect effect) {
        return activeEffects.remove(effect);
    }

    /** removeEffect */
    public boolean m_21195_(MobEffect effect) {
        MobEffectInstance removed = m_6234_(effect);
        if (removed != null) {
            m_7285_(removed);
            return true;
        }
        return false;
    }

    /** onEffectAdded: applies the effect's attribute modifiers (server side) */
    protected void m_142540_(MobEffectInstance instance, Entity source) {
        if (!m_9236_().m_5776_()) {
            instance.m_19544_().m_6385_(this, attributes, instance.m_19564_());
        }
    }

    /** onEffectUpdated: re-applies the modifiers for the new amplifier */
    protected void m_141973_(MobEffectInstance instance, boolean reapply, Entity source) {
        if (reapply && !m_9236_().m_5776_()) {
            MobEffect effect = instance.m_19544_();
            effect.m_6386_(this, attributes, instance.m_19564_());
            effect.m_6385_(this, attributes, instance.m_19564_());
        }
    }

    /** onEffectRemoved: removes the effect's attribute modifiers */
    protected void m_7285_(MobEffectInstance instance) {
        if (!m_9236_().m_5776_()) {
            instance.m_19544_().m_6386_(this, attributes, instance.m_19564_());
        }
    }

    /** tickEffects: counts durations down (-1 lasts for ever) and drops expired effects */
    protected void m_21217_() {
        Iterator<MobEffect> it = activeEffects.keySet().iterator();
        while (it.hasNext()) {
            MobEffect effect = it.next();
            MobEffectInstance instance = activeEffects.get(effect);
            if (!instance.m_19552_(this, () -> m_141973_(instance, true, null))) {
                if (!m_9236_().m_5776_()) {
                    // Forge posts an effect Expired event here; this stub does not.
                    it.remove();
                    m_7285_(instance);
                }
            }
        }
    }

    // ---- hands and equipment ----

    /** getItemBySlot */
    public ItemStack m_6844_(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.f_41583_);
    }

    /** setItemSlot */
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    /** getItemInHand */
    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    /** setItemInHand */
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    /** getMainHandItem */
    public ItemStack m_21205_() {
        return m_6844_(EquipmentSlot.MAINHAND);
    }

    /** getOffhandItem */
    public ItemStack m_21206_() {
        return m_6844_(EquipmentSlot.OFFHAND);
    }

    /** swing */
    public void m_6674_(InteractionHand hand) {
        m_21011_(hand, false);
    }

    /** swing(hand, updateSelf) */
    public void m_21011_(InteractionHand hand, boolean updateSelf) {
        // Minecraft restarts a swing only when none runs or it is at least half done; this stub
        // always restarts.
        f_20911_ = true;
        f_20912_ = hand;
        f_20913_ = 0;
    }

    /** broadcastBreakEvent: nothing to broadcast */
    public void m_21190_(InteractionHand hand) {
    }

    /** eat: food effects by their chance, then one item is used up (not by creative players) */
    public ItemStack m_5584_(Level level, ItemStack stack) {
        FoodProperties food = stack.m_41720_().m_41473_();
        if (food != null) {
            SoundEvent sound = stack.m_41720_().m_6061_();
            if (sound != null) {
                level.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, m_5720_(), 1.0F, 1.0F);
            }
            if (!level.m_5776_()) {
                for (var pair : food.m_38749_()) {
                    if (pair.getFirst() != null && level.m_213780_().m_188501_() < pair.getSecond()) {
                        m_7292_(new MobEffectInstance(pair.getFirst()));
                    }
                }
            }
            if (!(this instanceof Player player && player.m_150110_().f_35937_)) {
                stack.m_41774_(1);
            }
        }
        return stack;
    }

    // ---- item use ----

    /** startUsingItem: remembers the hand's stack and its use duration */
    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        // Forge posts a use Start event that may change or cancel the duration; this stub keeps
        // the item's own duration.
        if (!stack.m_41619_() && !m_6117_()) {
            useItem = stack;
            useItemRemaining = stack.m_41779_();
            usedHand = hand;
        }
    }

    /** isUsingItem */
    public boolean m_6117_() {
        return !useItem.m_41619_();
    }

    /** getUseItem */
    public ItemStack m_21211_() {
        return useItem;
    }

    /** getUseItemRemainingTicks */
    public int m_21212_() {
        return useItemRemaining;
    }

    /** stopUsingItem: clears the use without finishing */
    public void m_5810_() {
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
    }

    /** releaseUsingItem: the player let go early */
    public void m_21253_() {
        if (!useItem.m_41619_()) {
            useItem.m_41674_(m_9236_(), this, useItemRemaining);
        }
        m_5810_();
    }

    /** updatingUsingItem: one tick of the use countdown; at 0 on the server the use completes */
    private void updatingUsingItem() {
        if (!m_6117_()) {
            return;
        }
        ItemStack inHand = m_21120_(usedHand);
        if (!ItemStack.m_41656_(inHand, useItem)) {
            m_5810_();
            return;
        }
        useItem = inHand;
        if (useItemRemaining > 0) {
            useItem.m_41731_(m_9236_(), this, useItemRemaining);
        }
        // Minecraft does not complete items used on release here, and Forge posts a use Tick
        // event; this stub does neither.
        if (--useItemRemaining == 0 && !m_9236_().m_5776_()) {
            completeUsingItem();
        }
    }

    /** completeUsingItem: finishUsingItem, Forge's Finish event, and the result replaces the hand stack */
    private void completeUsingItem() {
        if (!useItem.m_41619_() && m_6117_()) {
            ItemStack copy = useItem.m_41777_();
            ItemStack result = useItem.m_41671_(m_9236_(), this);
            LivingEntityUseItemEvent.Finish event = new LivingEntityUseItemEvent.Finish(this, copy, useItemRemaining, result);
            MinecraftForge.EVENT_BUS.post(event);
            result = event.getResultStack();
            if (result != useItem) {
                m_21008_(usedHand, result);
            }
            m_5810_();
        }
    }

    // ---- sight ----

    /** hasLineOfSight: eye to eye through blocks without collision, up to 128 blocks */
    public boolean m_142582_(Entity target) {
        if (target.m_9236_() != m_9236_()) {
            return false;
        }
        Vec3 from = m_146892_();
        Vec3 to = target.m_146892_();
        double dist = from.m_82554_(to);
        if (dist > 128.0) {
            return false;
        }
        // Minecraft clips the ray against collision shapes exactly; this stub tests sample points
        // at most a tenth of a block apart, 24 of them for 2.5 blocks.
        int steps = Math.max(1, (int) Math.ceil(dist * 10.0));
        for (int i = 1; i < steps; i++) {
            double t = (double) i / steps;
            double x = from.f_82479_ + (to.f_82479_ - from.f_82479_) * t;
            double y = from.f_82480_ + (to.f_82480_ - from.f_82480_) * t;
            double z = from.f_82481_ + (to.f_82481_ - from.f_82481_) * t;
            BlockPos pos = BlockPos.m_274561_(x, y, z);
            BlockState state = m_9236_().m_8055_(pos);
            if (state.m_60795_()) {
                continue;
            }
            for (AABB box : state.m_60812_(m_9236_(), pos).m_83299_()) {
                if (box.m_82338_(pos).m_82393_(x, y, z)) {
                    return false;
                }
            }
        }
        return true;
    }

    // ---- ticking ----

    @Override
    public void m_8119_() {
        super.m_8119_();
        m_21217_();
        updatingUsingItem();
        // The swing lasts a fixed 6 ticks; Minecraft shortens it with Haste and lengthens it with
        // Mining Fatigue.
        if (f_20911_ && ++f_20913_ >= 6) {
            f_20911_ = false;
            f_20913_ = 0;
        }
        m_8107_();
    }

    /** aiStep: the server-side AI, then the entity moves by its motion (no collisions) */
    public void m_8107_() {
        if (!m_9236_().m_5776_()) {
            m_6140_();
        }
        // Motion is kept unchanged, whereas Minecraft applies gravity and friction each tick, so a
        // set motion moves the entity every tick until replaced.
        Vec3 motion = m_20184_();
        if (motion.m_82556_() > 0.0) {
            m_6034_(m_20185_() + motion.f_82479_, m_20186_() + motion.f_82480_, m_20189_() + motion.f_82481_);
        }
    }

    /** serverAiStep */
    protected void m_6140_() {
    }
}

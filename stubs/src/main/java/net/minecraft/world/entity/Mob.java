// Stand-in for Minecraft's Mob: goal and target selectors, navigation, look control, target, drop chances, leash and ambient sounds.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Mob extends LivingEntity {
    /** goalSelector */
    public final GoalSelector f_21345_ = new GoalSelector();
    /** targetSelector */
    public final GoalSelector f_21346_ = new GoalSelector();
    /** ambientSoundTime */
    public int f_21363_;
    /** lookControl */
    protected LookControl f_21342_;
    /** navigation */
    protected PathNavigation f_21344_;
    private LivingEntity target;
    private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);
    private boolean persistenceRequired;
    private Entity leashHolder;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21342_ = new LookControl(this);
        this.f_21344_ = m_6037_(level);
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            dropChances.put(slot, 0.085F);
        }
        if (level != null && !level.m_5776_()) {
            m_8099_();
        }
    }

    /** createMobAttributes */
    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0).m_22266_(Attributes.f_22282_);
    }

    /** registerGoals */
    protected void m_8099_() {
    }

    /** createNavigation */
    protected PathNavigation m_6037_(Level level) {
        return new GroundPathNavigation(this, level);
    }

    /** getNavigation */
    public PathNavigation m_21573_() {
        return f_21344_;
    }

    /** getLookControl */
    public LookControl m_21563_() {
        return f_21342_;
    }

    // ---- target ----

    /** getTarget */
    public LivingEntity m_5448_() {
        return target;
    }

    /** setTarget */
    public void m_6710_(LivingEntity target) {
        this.target = target;
    }

    /** doHurtTarget: hits with the ATTACK_DAMAGE attribute */
    public boolean m_7327_(Entity target) {
        float damage = m_21051_(Attributes.f_22281_) == null ? 0.0F : (float) m_21133_(Attributes.f_22281_);
        return target instanceof LivingEntity living && living.m_6469_(new DamageSource("mob", this, this), damage);
    }

    // ---- spawning, equipment, persistence, leash ----

    /** finalizeSpawn: the plain default keeps the mob as built and returns the group data */
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
                                  SpawnGroupData spawnData, CompoundTag dataTag) {
        return spawnData;
    }

    /** populateDefaultEquipmentSlots: vanilla may add random armour; the stand-in adds nothing */
    protected void m_213945_(RandomSource random, DifficultyInstance difficulty) {
    }

    /** setDropChance */
    public void m_21409_(EquipmentSlot slot, float chance) {
        dropChances.put(slot, chance);
    }

    /** setPersistenceRequired */
    public void m_21530_() {
        persistenceRequired = true;
    }

    /** isPersistenceRequired */
    public boolean m_21532_() {
        return persistenceRequired;
    }

    /** setLeashedTo */
    public void m_21463_(Entity holder, boolean broadcast) {
        this.leashHolder = holder;
    }

    /** getLeashHolder */
    public Entity m_21524_() {
        return leashHolder;
    }

    // ---- ambient sound ----

    /** getAmbientSound */
    protected SoundEvent m_7515_() {
        return null;
    }

    /** playAmbientSound */
    public void m_8032_() {
        SoundEvent sound = m_7515_();
        if (sound != null) {
            m_5496_(sound, m_6121_(), m_6100_());
        }
    }

    /** getAmbientSoundInterval */
    public int m_8100_() {
        return 80;
    }

    /** baseTick: the ambient sound timer, as the game runs it */
    @Override
    public void m_6075_() {
        super.m_6075_();
        if (m_6084_() && f_19796_.m_188503_(1000) < f_21363_++) {
            f_21363_ = -m_8100_();
            m_8032_();
        }
    }

    /** serverAiStep: full goal evaluation every other tick, running goals every tick; then navigation and look control */
    @Override
    protected void m_6140_() {
        if ((f_19797_ + m_19879_()) % 2 != 0 && f_19797_ > 1) {
            f_21346_.m_186081_(false);
            f_21345_.m_186081_(false);
        } else {
            f_21346_.m_25373_();
            f_21345_.m_25373_();
        }
        f_21344_.m_7638_();
        f_21342_.m_8128_();
    }
}

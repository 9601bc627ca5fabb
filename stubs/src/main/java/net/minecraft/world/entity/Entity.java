// Stand-in for Minecraft's Entity: position, rotation, motion, tags, persistent data and a plain tick (no collisions).
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    public enum RemovalReason {
        KILLED, DISCARDED
    }

    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    private UUID uuid;
    /** tickCount */
    public int f_19797_;
    /** random */
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private AABB bb;
    private boolean shiftKeyDown;
    private boolean invisible;
    private final Set<String> tags = new HashSet<>();
    private RemovalReason removalReason;
    private CompoundTag persistentData;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.uuid = UUID.randomUUID();
        this.m_6034_(0.0, 0.0, 0.0);
    }

    /** getType */
    public EntityType<?> m_6095_() {
        return type;
    }

    /** level */
    public Level m_9236_() {
        return level;
    }

    /** getId */
    public int m_19879_() {
        return id;
    }

    /** setId */
    public void m_20234_(int id) {
        this.id = id;
    }

    /** getUUID */
    public UUID m_20148_() {
        return uuid;
    }

    /** getName: the type's translated name */
    public Component m_7755_() {
        return Component.m_237115_(type.m_20675_());
    }

    /** getDisplayName */
    public Component m_5446_() {
        return m_7755_();
    }

    // ---- position, rotation, bounds ----

    /** getX */
    public final double m_20185_() {
        return x;
    }

    /** getY */
    public final double m_20186_() {
        return y;
    }

    /** getZ */
    public final double m_20189_() {
        return z;
    }

    /** position */
    public final Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    /** blockPosition */
    public BlockPos m_20183_() {
        return BlockPos.m_274561_(x, y, z);
    }

    /** setPos: moves the entity and its bounding box */
    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        float w = m_20205_();
        float h = m_20206_();
        this.bb = new AABB(x - w / 2.0, y, z - w / 2.0, x + w / 2.0, y + h, z + w / 2.0);
    }

    /** moveTo(x, y, z) */
    public void m_6027_(double x, double y, double z) {
        m_6034_(x, y, z);
    }

    /** moveTo(x, y, z, yRot, xRot) */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        m_146922_(yRot);
        m_146926_(xRot);
    }

    /** teleportTo */
    public void m_6021_(double x, double y, double z) {
        m_7678_(x, y, z, yRot, xRot);
    }

    /** getYRot */
    public float m_146908_() {
        return yRot;
    }

    /** setYRot */
    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    /** getXRot */
    public float m_146909_() {
        return xRot;
    }

    /** setXRot */
    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    /** getBoundingBox */
    public final AABB m_20191_() {
        return bb;
    }

    /** getBbWidth */
    public float m_20205_() {
        return type == null ? 0.6F : type.m_20678_();
    }

    /** getBbHeight */
    public float m_20206_() {
        return type == null ? 1.8F : type.m_20679_();
    }

    /** getEyeHeight: 85% of the height, as for most mobs */
    public float m_20192_() {
        return m_20206_() * 0.85F;
    }

    /** getEyeY */
    public final double m_20188_() {
        return y + m_20192_();
    }

    /** getEyePosition */
    public final Vec3 m_146892_() {
        return new Vec3(x, m_20188_(), z);
    }

    /** getLookAngle: unit vector from the rotations (yRot 0 looks south, +z) */
    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        double cosPitch = Math.cos(pitch);
        return new Vec3(Math.sin(yaw) * cosPitch, -Math.sin(pitch), Math.cos(yaw) * cosPitch);
    }

    /** getDirection: horizontal facing from yRot */
    public Direction m_6350_() {
        return Direction.m_122364_(yRot);
    }

    /** distanceToSqr(x, y, z) */
    public double m_20275_(double x, double y, double z) {
        double dx = this.x - x;
        double dy = this.y - y;
        double dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    /** distanceToSqr(Entity) */
    public double m_20280_(Entity other) {
        return m_20275_(other.x, other.y, other.z);
    }

    /** getDeltaMovement */
    public Vec3 m_20184_() {
        return deltaMovement;
    }

    /** setDeltaMovement */
    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    /** setDeltaMovement(x, y, z) */
    public void m_20334_(double x, double y, double z) {
        m_20256_(new Vec3(x, y, z));
    }

    /** isShiftKeyDown */
    public boolean m_6144_() {
        return shiftKeyDown;
    }

    /** setShiftKeyDown */
    public void m_20260_(boolean down) {
        this.shiftKeyDown = down;
    }

    /** isCrouching: follows the shift key (no pose system) */
    public boolean m_6047_() {
        return shiftKeyDown;
    }

    /** isInvisible */
    public boolean m_20145_() {
        return invisible;
    }

    /** setInvisible */
    public void m_6842_(boolean invisible) {
        this.invisible = invisible;
    }

    /** isInWater: no fluids are tracked */
    public boolean m_20069_() {
        return false;
    }

    // ---- tags, removal, persistent data ----

    /** getTags */
    public Set<String> m_19880_() {
        return tags;
    }

    /** addTag: false when already present or 1024 tags are held */
    public boolean m_20049_(String tag) {
        return tags.size() < 1024 && tags.add(tag);
    }

    /** remove */
    public void m_142687_(RemovalReason reason) {
        if (removalReason == null) {
            removalReason = reason;
        }
    }

    /** discard */
    public void m_146870_() {
        m_142687_(RemovalReason.DISCARDED);
    }

    /** isRemoved */
    public boolean m_213877_() {
        return removalReason != null;
    }

    /** isAlive */
    public boolean m_6084_() {
        return !m_213877_();
    }

    /** Forge: the entity's own mutable data, the same tag on every call. */
    public CompoundTag getPersistentData() {
        if (persistentData == null) {
            persistentData = new CompoundTag();
        }
        return persistentData;
    }

    /** hurt: plain entities take no damage */
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    /** interact: nothing for a plain entity */
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    // ---- sound and messages ----

    /** playSound: nothing is heard; the level records the request */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        level.m_6263_(null, x, y, z, sound, m_5720_(), volume, pitch);
    }

    /** getSoundSource */
    public SoundSource m_5720_() {
        return SoundSource.NEUTRAL;
    }

    /** sendSystemMessage: ignored by plain entities */
    public void m_213846_(Component message) {
    }

    // ---- ticking ----

    /** tick */
    public void m_8119_() {
        m_6075_();
    }

    /** baseTick: advances tickCount */
    public void m_6075_() {
        ++f_19797_;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + id + " at " + x + ", " + y + ", " + z + "]";
    }
}

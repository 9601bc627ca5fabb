// Stand-in for Minecraft's MobEffects: the vanilla effects the mod names, with their attribute modifiers and simple periodic actions.
package net.minecraft.world.effect;

import java.util.function.BiConsumer;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.ForgeRegistries;

import static net.minecraft.world.effect.MobEffectCategory.BENEFICIAL;
import static net.minecraft.world.effect.MobEffectCategory.HARMFUL;
import static net.minecraft.world.effect.MobEffectCategory.NEUTRAL;

/**
 * Registers each effect by name in the Forge effect registry as the class loads. Timed actions
 * come from the Periodic and Instant subclasses rather than from checks in the base class. Instant
 * health here always heals, whereas in Minecraft it harms undead.
 */
public class MobEffects {
    /** MOVEMENT_SPEED */
    public static final MobEffect f_19596_ = register("speed", new MobEffect(BENEFICIAL, 0x33EBFF)
            .m_19472_(Attributes.f_22279_, "6649F0D4-9A80-476F-9C43-87A908A68695", 0.2, Operation.MULTIPLY_TOTAL));
    /** MOVEMENT_SLOWDOWN */
    public static final MobEffect f_19597_ = register("slowness", new MobEffect(HARMFUL, 0x8BAFE0)
            .m_19472_(Attributes.f_22279_, "1E6F6AC1-FD23-4D0C-9D83-5B73EA7D8EAC", -0.15, Operation.MULTIPLY_TOTAL));
    /** DIG_SPEED (haste) */
    public static final MobEffect f_19598_ = register("haste", new MobEffect(BENEFICIAL, 0xD9C043)
            .m_19472_(Attributes.f_22283_, "30922A93-8F09-4BC2-82F5-4AE9C3E184C6", 0.1, Operation.MULTIPLY_TOTAL));
    /** DAMAGE_BOOST (strength) */
    public static final MobEffect f_19600_ = register("strength", new MobEffect(BENEFICIAL, 0xFFC700)
            .m_19472_(Attributes.f_22281_, "FA745BEE-97B8-45AF-843D-1BDFA7FD76A6", 3.0, Operation.ADDITION));
    /** HEAL (instant health): 4 << amplifier */
    public static final MobEffect f_19601_ = register("instant_health", new Instant(BENEFICIAL, 0xF82423,
            (entity, amp) -> entity.m_5634_((float) Math.max(4 << amp, 0))));
    /** JUMP */
    public static final MobEffect f_19603_ = register("jump_boost", new MobEffect(BENEFICIAL, 0xFDFF84));
    /** CONFUSION (nausea) */
    public static final MobEffect f_19604_ = register("nausea", new MobEffect(HARMFUL, 0x551D4A));
    /** REGENERATION: 1 health every 50 >> amplifier ticks */
    public static final MobEffect f_19605_ = register("regeneration", new Periodic(BENEFICIAL, 0xCD5CAB, 50,
            (entity, amp) -> {
                if (entity.m_21223_() < entity.m_21233_()) {
                    entity.m_5634_(1.0F);
                }
            }));
    /** DAMAGE_RESISTANCE */
    public static final MobEffect f_19606_ = register("resistance", new MobEffect(BENEFICIAL, 0x9146F0));
    /** FIRE_RESISTANCE */
    public static final MobEffect f_19607_ = register("fire_resistance", new MobEffect(BENEFICIAL, 0xFF9900));
    /** WATER_BREATHING */
    public static final MobEffect f_19608_ = register("water_breathing", new MobEffect(BENEFICIAL, 0x98DAC0));
    /** INVISIBILITY */
    public static final MobEffect f_19609_ = register("invisibility", new MobEffect(BENEFICIAL, 0xF6F6F6));
    /** NIGHT_VISION */
    public static final MobEffect f_19611_ = register("night_vision", new MobEffect(BENEFICIAL, 0xC2FF66));
    /** HUNGER: food exhaustion every tick */
    public static final MobEffect f_19612_ = register("hunger", new Periodic(HARMFUL, 0x587653, 0,
            (entity, amp) -> {
                if (entity instanceof Player player) {
                    // Adds to the food data directly, whereas Minecraft goes through the player's
                    // exhaustion method. That method skips invulnerable players and the client, so
                    // here hunger also applies in those cases.
                    player.m_36324_().m_38703_(0.005F * (amp + 1));
                }
            }));
    /** WEAKNESS */
    public static final MobEffect f_19613_ = register("weakness", new MobEffect(HARMFUL, 0x484D48)
            .m_19472_(Attributes.f_22281_, "BB92642F-0A71-4614-9A90-C1BB7D996418", -4.0, Operation.ADDITION));
    /** POISON: 1 damage every 25 >> amplifier ticks, never below 1 health */
    public static final MobEffect f_19614_ = register("poison", new Periodic(HARMFUL, 0x87A363, 25,
            (entity, amp) -> {
                if (entity.m_21223_() > 1.0F) {
                    entity.m_6469_(new DamageSource("magic", null, null), 1.0F);
                }
            }));
    /** WITHER: 1 damage every 40 >> amplifier ticks */
    public static final MobEffect f_19615_ = register("wither", new Periodic(HARMFUL, 0x736156, 40,
            (entity, amp) -> entity.m_6469_(new DamageSource("wither", null, null), 1.0F)));
    /** HEALTH_BOOST: +4 max health per level; health is cut back to the max when it ends */
    public static final MobEffect f_19616_ = register("health_boost", new MobEffect(BENEFICIAL, 0xF87D23) {
        @Override
        public void m_6386_(LivingEntity entity, AttributeMap attributes, int amplifier) {
            super.m_6386_(entity, attributes, amplifier);
            if (entity.m_21223_() > entity.m_21233_()) {
                entity.m_21153_(entity.m_21233_());
            }
        }
    }.m_19472_(Attributes.f_22276_, "4CA1898B-9CBC-4B82-BE07-5555AD273FE5", 4.0, Operation.ADDITION));
    /** ABSORPTION (no absorption hearts are kept) */
    public static final MobEffect f_19617_ = register("absorption", new MobEffect(BENEFICIAL, 0x2552A5));
    /** SATURATION: feeds a player once per tick */
    public static final MobEffect f_19618_ = register("saturation", new Instant(BENEFICIAL, 0xF82423,
            (entity, amp) -> {
                if (entity instanceof Player player && !entity.m_9236_().m_5776_()) {
                    player.m_36324_().m_38707_(amp + 1, 1.0F);
                }
            }));
    /** GLOWING */
    public static final MobEffect f_19619_ = register("glowing", new MobEffect(NEUTRAL, 0x94A061));
    /** LEVITATION */
    public static final MobEffect f_19620_ = register("levitation", new MobEffect(HARMFUL, 0xCEFFFF));
    /** SLOW_FALLING */
    public static final MobEffect f_19591_ = register("slow_falling", new MobEffect(BENEFICIAL, 0xF3CFB9));
    /** CONDUIT_POWER */
    public static final MobEffect f_19592_ = register("conduit_power", new MobEffect(BENEFICIAL, 0x1DC2D1));
    /** DOLPHINS_GRACE */
    public static final MobEffect f_19593_ = register("dolphins_grace", new MobEffect(BENEFICIAL, 0x88A3BE));
    /** HERO_OF_THE_VILLAGE */
    public static final MobEffect f_19595_ = register("hero_of_the_village", new MobEffect(BENEFICIAL, 0x44FF44));

    private static MobEffect register(String name, MobEffect effect) {
        ForgeRegistries.MOB_EFFECTS.register(name, effect);
        return effect;
    }

    /** An effect acting every (interval >> amplifier) ticks; every tick when that is 0. */
    private static final class Periodic extends MobEffect {
        private final int interval;
        private final BiConsumer<LivingEntity, Integer> action;

        Periodic(MobEffectCategory category, int color, int interval, BiConsumer<LivingEntity, Integer> action) {
            super(category, color);
            this.interval = interval;
            this.action = action;
        }

        @Override
        public boolean m_6584_(int duration, int amplifier) {
            int every = interval >> amplifier;
            return every <= 0 || duration % every == 0;
        }

        @Override
        public void m_6742_(LivingEntity entity, int amplifier) {
            action.accept(entity, amplifier);
        }
    }

    /** An instant effect: acts on each tick it is held (once for the usual 1-tick instance). */
    private static final class Instant extends MobEffect {
        private final BiConsumer<LivingEntity, Integer> action;

        Instant(MobEffectCategory category, int color, BiConsumer<LivingEntity, Integer> action) {
            super(category, color);
            this.action = action;
        }

        @Override
        public boolean m_6584_(int duration, int amplifier) {
            return duration >= 1;
        }

        @Override
        public void m_6742_(LivingEntity entity, int amplifier) {
            action.accept(entity, amplifier);
        }
    }
}

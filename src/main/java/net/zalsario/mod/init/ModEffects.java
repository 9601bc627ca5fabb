package net.zalsario.mod.init;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.zalsario.mod.effect.BlueCrystalHighEffect;
import net.zalsario.mod.effect.CocaineHighEffect;
import net.zalsario.mod.effect.DrunkEffect;
import net.zalsario.mod.effect.HangoverEffect;
import net.zalsario.mod.effect.NicotineWithdrawalEffect;
import net.zalsario.mod.effect.PsilocybinEffect;
import net.zalsario.mod.effect.StimulatedEffect;
import net.zalsario.mod.effect.StonedEffect;
import net.zalsario.mod.effect.TrippingEffect;
import net.zalsario.mod.effect.WithdrawalEffect;

/**
 * The registry ids are the strings, not the field names: TRIPPY is "zalsario:tripping" and HIGH is
 * "zalsario:high". Anything that finds an effect by id uses the string. Fields can be renamed freely,
 * but the strings must stay.
 */
public class ModEffects {
    /**
     * Each effect constructor runs only when the registry event fires, not at class load. DRUNK
     * and HANGOVER are the only ones given a category and colour here; the rest take no arguments.
     */
    public static final DeferredRegister<MobEffect> MOB_EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "zalsario");

    // Stoned effect
    public static final RegistryObject<MobEffect> STONED = MOB_EFFECTS.register("stoned",
            StonedEffect::new);

    // Psychedelic/Tripping effect
    public static final RegistryObject<MobEffect> TRIPPY = MOB_EFFECTS.register("tripping",
            TrippingEffect::new);

    // Psilocybin effect
    public static final RegistryObject<MobEffect> PSILOCYBIN = MOB_EFFECTS.register("psilocybin",
            () -> new PsilocybinEffect());

    // Stimulated effect
    public static final RegistryObject<MobEffect> STIMULATED = MOB_EFFECTS.register("stimulated",
            StimulatedEffect::new);

    // Cocaine high effect
    public static final RegistryObject<MobEffect> HIGH = MOB_EFFECTS.register("high",
            CocaineHighEffect::new);

    // Blue Crystal high effect
    public static final RegistryObject<MobEffect> BLUE_CRYSTAL_HIGH = MOB_EFFECTS.register("blue_crystal_high",
            BlueCrystalHighEffect::new);

    // Withdrawal effect
    public static final RegistryObject<MobEffect> WITHDRAWAL = MOB_EFFECTS.register("withdrawal",
            WithdrawalEffect::new);

    // Nicotine withdrawal effect
    public static final RegistryObject<MobEffect> NICOTINE_WITHDRAWAL = MOB_EFFECTS.register("nicotine_withdrawal",
            NicotineWithdrawalEffect::new);

    // Drunk effect
    public static final RegistryObject<MobEffect> DRUNK = MOB_EFFECTS.register("drunk",
            () -> new DrunkEffect(MobEffectCategory.NEUTRAL, 0xE4B640));

    // Hangover effect - harmful
    public static final RegistryObject<MobEffect> HANGOVER = MOB_EFFECTS.register("hangover",
            () -> new HangoverEffect(MobEffectCategory.HARMFUL, 0x8B6E3C));

    /**
     * Call this with the mod event bus during mod construction, before any of the RegistryObjects
     * above is read.
     */
    public static void register(IEventBus eventBus) {
        MOB_EFFECTS.register(eventBus);
    }
}

/*
 * Declares the mod's items as deferred entries on one register: each field pairs a path with a
 * supplier that builds the item, and no supplier runs until register(eventBus) has attached ITEMS
 * to the mod bus and Forge fires the item registry event. Several suppliers call get() on
 * ModBlocks or ModEffects handles, so those registers must be attached as well, and the
 * block-backed items rely on Forge registering blocks before items. Most entries are plain Item
 * instances shaped by property chains; the rest hand tuning numbers to the mod's own item classes.
 */
package net.zalsario.mod.init;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemNameBlockItem;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.zalsario.mod.item.AlcoholDrinkItem;
import net.zalsario.mod.item.BlueCrystalInjectorItem;
import net.zalsario.mod.item.ChemicalInjectorItem;
import net.zalsario.mod.item.CigaretteItem;
import net.zalsario.mod.item.CigarettePackItem;
import net.zalsario.mod.item.CocaTeaItem;
import net.zalsario.mod.item.DeaBadgeItem;
import net.zalsario.mod.item.EncyclopediaItem;
import net.zalsario.mod.item.FilledPodItem;
import net.zalsario.mod.item.JijaItem;
import net.zalsario.mod.item.JointItem;
import net.zalsario.mod.item.PodItem;
import net.zalsario.mod.item.PoliceBatonItem;
import net.zalsario.mod.item.PowderCardItem;
import net.zalsario.mod.item.PsilocybinExtractItem;
import net.zalsario.mod.item.PsychedelicStewItem;
import net.zalsario.mod.item.StrawItem;

/**
 * Registers every item under the "zalsario" namespace. Each field is only a handle: its value is
 * bound when Forge fires the item registry event, so get() on any of these before then throws.
 */
public class ModItems {

    /**
     * Every name below becomes "zalsario:<name>" and must be a unique lowercase path. Registering the
     * same name twice on this register throws.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "zalsario");

    // Seeds and mushroom
    public static final RegistryObject<Item> CANNABIS_SEEDS = ITEMS.register("cannabis_seeds",
            () -> new ItemNameBlockItem(ModBlocks.CANNABIS_CROP.get(), new Item.Properties()));
    /**
     * Like cannabis_seeds, this is an ItemNameBlockItem: using it places the crop block, yet the
     * item keeps its own registry name and translation key instead of taking the block's.
     */
    public static final RegistryObject<Item> TOBACCO_SEEDS = ITEMS.register("tobacco_seeds",
            () -> new ItemNameBlockItem(ModBlocks.TOBACCO_CROP.get(), new Item.Properties()));
    /**
     * Places ModBlocks.COCA_BUSH rather than a crop; its get() runs inside the supplier during the
     * item event, so the bush must already be registered by then or the call throws.
     */
    public static final RegistryObject<Item> COCA_SEEDS = ITEMS.register("coca_seeds",
            () -> new ItemNameBlockItem(ModBlocks.COCA_BUSH.get(), new Item.Properties()));
    /**
     * The food properties sit on the block item, so the same stack can be placed or eaten. The
     * effect is handed over as a supplier, so ModEffects.PSILOCYBIN is looked up when the effect
     * list is read, not while this builder runs; 800 ticks at 20 per second is 40 seconds,
     * amplifier 0 is level I, and chance 1.0f applies it on every eat.
     */
    public static final RegistryObject<Item> MAGIC_MUSHROOM = ITEMS.register("magic_mushroom",
            () -> new ItemNameBlockItem(ModBlocks.MAGIC_MUSHROOM.get(), new Item.Properties()
                    .m_41489_(new FoodProperties.Builder()
                            .m_38760_(1)
                            .m_38758_(0.1f)
                            .m_38765_()
                            .effect(() -> new MobEffectInstance(ModEffects.PSILOCYBIN.get(), 800, 0), 1.0f)
                            .m_38767_())));

    // LSD
    public static final RegistryObject<Item> ERGOT = ITEMS.register("ergot",
            () -> new Item(new Item.Properties()));
    /**
     * Passes Items.f_42590_ to m_41495_, as blue_crystal_solution, jija, nicotine, glycerin and
     * each flavoring do; coca_extract and cocaine_solution are the only items here that pass
     * Items.f_42399_ instead.
     */
    public static final RegistryObject<Item> LYSERGIC_ACID = ITEMS.register("lysergic_acid",
            () -> new Item(new Item.Properties()
                    .m_41495_(Items.f_42590_)
                    .m_41487_(16)));
    /**
     * The builder gets 0 and 0f where the mushroom and blue crystal give 1 and 0.1f. Its one
     * effect lasts 2400 ticks, 120 seconds, three times the mushroom's 800, and amplifier 1 makes
     * it level II rather than level I.
     */
    public static final RegistryObject<Item> LSD_BLOTTER = ITEMS.register("lsd_blotter",
            () -> new Item(new Item.Properties()
                    .m_41489_(new FoodProperties.Builder()
                            .m_38760_(0)
                            .m_38758_(0f)
                            .m_38765_()
                            .effect(() -> new MobEffectInstance(ModEffects.TRIPPY.get(), 2400, 1), 1.0f)
                            .m_38767_())));

    // Cannabis
    public static final RegistryObject<Item> CANNABIS_BUD = ITEMS.register("cannabis_bud",
            () -> new Item(new Item.Properties()));
    /**
     * Default properties, the same as cannabis_bud; nothing in this class ties the two together,
     * so only the registry path separates them here.
     */
    public static final RegistryObject<Item> DRIED_CANNABIS_BUD = ITEMS.register("dried_cannabis_bud",
            () -> new Item(new Item.Properties()));

    // Coca leaves
    public static final RegistryObject<Item> COCA_LEAF = ITEMS.register("coca_leaf",
            () -> new Item(new Item.Properties()));
    /**
     * Same pairing as the cannabis buds: both coca leaf items are default Items told apart only by
     * path.
     */
    public static final RegistryObject<Item> DRIED_COCA_LEAF = ITEMS.register("dried_coca_leaf",
            () -> new Item(new Item.Properties()));

    // Joint
    public static final RegistryObject<Item> JOINT = ITEMS.register("joint",
            () -> new JointItem(new Item.Properties().m_41487_(4)));

    // Coca production
    public static final RegistryObject<Item> COCA_PASTE = ITEMS.register("coca_paste",
            () -> new Item(new Item.Properties()));
    /**
     * Its chain is identical to cocaine_solution's, including the Items.f_42399_ argument that no
     * other item in this class uses.
     */
    public static final RegistryObject<Item> COCA_EXTRACT = ITEMS.register("coca_extract",
            () -> new Item(new Item.Properties()
                    .m_41495_(Items.f_42399_)
                    .m_41487_(16)));
    public static final RegistryObject<Item> COCAINE_SOLUTION = ITEMS.register("cocaine_solution",
            () -> new Item(new Item.Properties()
                    .m_41495_(Items.f_42399_)
                    .m_41487_(16)));
    /**
     * CocaTeaItem gets only m_41487_(16) and no FoodProperties from here, so whatever happens on
     * use is decided inside CocaTeaItem.
     */
    public static final RegistryObject<Item> COCA_TEA = ITEMS.register("coca_tea",
            () -> new CocaTeaItem(new Item.Properties()
                    .m_41487_(16)));
    /**
     * A plain BlockItem, unlike the seeds: it places ModBlocks.COCAINE_POWDER and reports the
     * block's description id, so its displayed name follows the block's translation rather than a
     * separate item entry.
     */
    public static final RegistryObject<Item> COCAINE = ITEMS.register("cocaine",
            () -> new BlockItem(ModBlocks.COCAINE_POWDER.get(), new Item.Properties()));

    // Snorting
    public static final RegistryObject<Item> STRAW = ITEMS.register("straw",
            () -> new StrawItem(new Item.Properties().m_41487_(1)));
    /**
     * Like straw, a custom class given only m_41487_(1); nothing else is passed here, so their use
     * behaviour lives entirely in StrawItem and PowderCardItem.
     */
    public static final RegistryObject<Item> POWDER_CARD = ITEMS.register("powder_card",
            () -> new PowderCardItem(new Item.Properties()
                    .m_41487_(1)));

    // Blue crystal
    public static final RegistryObject<Item> BLUE_CRYSTAL_SHARD = ITEMS.register("blue_crystal_shard",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> BLUE_CRYSTAL_SOLUTION = ITEMS.register("blue_crystal_solution",
            () -> new Item(new Item.Properties()
                    .m_41495_(Items.f_42590_)
                    .m_41487_(16)));
    /**
     * Each eat applies three effects, all at chance 1.0f and amplifier 0:
     * ModEffects.BLUE_CRYSTAL_HIGH for 300 ticks (15 s), then two vanilla MobEffects for 500 ticks
     * (25 s) and 200 ticks (10 s). Each supplier builds a fresh MobEffectInstance whenever the
     * list is read, so one eat never shares an instance with another.
     */
    public static final RegistryObject<Item> BLUE_CRYSTAL = ITEMS.register("blue_crystal",
            () -> new Item(new Item.Properties()
                    .m_41489_(new FoodProperties.Builder()
                            .m_38760_(1)
                            .m_38758_(0.1f)
                            .m_38765_()
                            .effect(() -> new MobEffectInstance(ModEffects.BLUE_CRYSTAL_HIGH.get(), 300, 0), 1.0f)
                            .effect(() -> new MobEffectInstance(MobEffects.f_19613_, 500, 0), 1.0f)
                            .effect(() -> new MobEffectInstance(MobEffects.f_19604_, 200, 0), 1.0f)
                            .m_38767_())));

    // Drug delivery
    public static final RegistryObject<Item> CHEMICAL_INJECTOR = ITEMS.register("chemical_injector",
            () -> new ChemicalInjectorItem(new Item.Properties().m_41487_(1)));
    /**
     * Adds m_41503_(3) after m_41487_(1); JIJA uses the same pair and FILLED_POD the same with 15,
     * and these three are the only items here that call m_41503_.
     */
    public static final RegistryObject<Item> BLUE_CRYSTAL_INJECTOR = ITEMS.register("blue_crystal_injector",
            () -> new BlueCrystalInjectorItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41503_(3)));
    /**
     * POD and FILLED_POD are separate registrations with different classes; this class gives POD
     * only m_41487_(1) and FILLED_POD an extra m_41503_(15).
     */
    public static final RegistryObject<Item> POD = ITEMS.register("pod",
            () -> new PodItem(new Item.Properties().m_41487_(1)));
    /**
     * The only item here that chains all three of m_41487_, m_41503_ and m_41495_.
     */
    public static final RegistryObject<Item> JIJA = ITEMS.register("jija",
            () -> new JijaItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41503_(3)
                    .m_41495_(Items.f_42590_)));
    /**
     * EncyclopediaItem is given only m_41487_(1), so everything it does on use comes from that
     * class.
     */
    public static final RegistryObject<Item> ENCYCLOPEDIA = ITEMS.register("encyclopedia",
            () -> new EncyclopediaItem(new Item.Properties().m_41487_(1)));
    /**
     * m_41503_ gets 15 here, five times the 3 used by blue_crystal_injector and jija.
     */
    public static final RegistryObject<Item> FILLED_POD = ITEMS.register("filled_pod",
            () -> new FilledPodItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41503_(15)));

    // Tobacco
    public static final RegistryObject<Item> TOBACCO_LEAF = ITEMS.register("tobacco_leaf",
            () -> new Item(new Item.Properties()));
    /**
     * A default Item like tobacco_leaf and shredded_tobacco; the three tobacco stages differ only
     * in path within this class.
     */
    public static final RegistryObject<Item> DRIED_TOBACCO_LEAF = ITEMS.register("dried_tobacco_leaf",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> SHREDDED_TOBACCO = ITEMS.register("shredded_tobacco",
            () -> new Item(new Item.Properties()));

    // Brewing / Alcohol
    public static final RegistryObject<Item> HOPS_SEEDS = ITEMS.register("hops_seeds",
            () -> new ItemNameBlockItem(ModBlocks.HOPS_CROP.get(), new Item.Properties()));
    /**
     * Hops and yeast are independent default items; of the brewing entries only hops_seeds depends
     * on a block handle, ModBlocks.HOPS_CROP.
     */
    public static final RegistryObject<Item> HOPS = ITEMS.register("hops",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> YEAST = ITEMS.register("yeast",
            () -> new Item(new Item.Properties()));
    /**
     * Mash and every later *_mash item take m_41487_(16) and nothing more.
     */
    public static final RegistryObject<Item> MASH = ITEMS.register("mash",
            () -> new Item(new Item.Properties()
                    .m_41487_(16)));
    /**
     * After the properties, AlcoholDrinkItem takes two ints and a block handle.
     * ModBlocks.BEER_PLACED is passed as the RegistryObject itself, not through get(), so it need
     * not be resolved while this supplier runs. Across the twelve drinks the first int spans 1200
     * to 3600 and the second 0 to 2.
     */
    public static final RegistryObject<Item> BEER = ITEMS.register("beer",
            () -> new AlcoholDrinkItem(new Item.Properties()
                    .m_41487_(1), 2400, 0, ModBlocks.BEER_PLACED));
    /**
     * Wine carries the largest first int of all drinks, 3600, with a second int of 0.
     */
    public static final RegistryObject<Item> WINE = ITEMS.register("wine",
            () -> new AlcoholDrinkItem(new Item.Properties()
                    .m_41487_(1), 3600, 0, ModBlocks.WINE_PLACED));
    /**
     * Moonshine pairs the smallest first int, 1200, with a second int of 1, a mix no other drink
     * uses; absinthe shares the 1200 but takes 2.
     */
    public static final RegistryObject<Item> MOONSHINE = ITEMS.register("moonshine",
            () -> new AlcoholDrinkItem(new Item.Properties()
                    .m_41487_(1), 1200, 1, ModBlocks.MOONSHINE_PLACED));

    // Spirits and cider
    public static final RegistryObject<Item> POTATO_MASH = ITEMS.register("potato_mash",
            () -> new Item(new Item.Properties().m_41487_(16)));
    /**
     * Potato, cane and herbal mash differ only by path; whether any of them leads to a drink is
     * not set in this class.
     */
    public static final RegistryObject<Item> CANE_MASH = ITEMS.register("cane_mash",
            () -> new Item(new Item.Properties().m_41487_(16)));
    public static final RegistryObject<Item> HERBAL_MASH = ITEMS.register("herbal_mash",
            () -> new Item(new Item.Properties().m_41487_(16)));
    /**
     * Cider uses 1800 and 0, the same pair as mead, sake and glow_liqueur.
     */
    public static final RegistryObject<Item> CIDER = ITEMS.register("cider",
            () -> new AlcoholDrinkItem(new Item.Properties().m_41487_(1), 1800, 0, ModBlocks.CIDER_PLACED));
    /**
     * Vodka, rum and tequila share 2400 and 1; beer has the same 2400 with 0, and whiskey the same
     * 2400 with 2.
     */
    public static final RegistryObject<Item> VODKA = ITEMS.register("vodka",
            () -> new AlcoholDrinkItem(new Item.Properties().m_41487_(1), 2400, 1, ModBlocks.VODKA_PLACED));
    public static final RegistryObject<Item> RUM = ITEMS.register("rum",
            () -> new AlcoholDrinkItem(new Item.Properties().m_41487_(1), 2400, 1, ModBlocks.RUM_PLACED));
    /**
     * Absinthe has the top second int, 2, shared only with whiskey, together with the smallest
     * first int, 1200.
     */
    public static final RegistryObject<Item> ABSINTHE = ITEMS.register("absinthe",
            () -> new AlcoholDrinkItem(new Item.Properties().m_41487_(1), 1200, 2, ModBlocks.ABSINTHE_PLACED));

    // Further mashes and drinks
    public static final RegistryObject<Item> RICE_MASH = ITEMS.register("rice_mash",
            () -> new Item(new Item.Properties().m_41487_(16)));
    public static final RegistryObject<Item> CACTUS_MASH = ITEMS.register("cactus_mash",
            () -> new Item(new Item.Properties().m_41487_(16)));
    /**
     * whiskey_mash is registered apart from the WHISKEY drink; this class links mashes to drinks
     * nowhere.
     */
    public static final RegistryObject<Item> WHISKEY_MASH = ITEMS.register("whiskey_mash",
            () -> new Item(new Item.Properties().m_41487_(16)));
    public static final RegistryObject<Item> MUSHROOM_MASH = ITEMS.register("mushroom_mash",
            () -> new Item(new Item.Properties().m_41487_(16)));

    /**
     * Mead, sake and glow_liqueur repeat cider's 1800 and 0; each still passes its own
     * placed-block handle, so their placed forms stay distinct.
     */
    public static final RegistryObject<Item> MEAD = ITEMS.register("mead",
            () -> new AlcoholDrinkItem(new Item.Properties().m_41487_(1), 1800, 0, ModBlocks.MEAD_PLACED));
    public static final RegistryObject<Item> SAKE = ITEMS.register("sake",
            () -> new AlcoholDrinkItem(new Item.Properties().m_41487_(1), 1800, 0, ModBlocks.SAKE_PLACED));
    public static final RegistryObject<Item> TEQUILA = ITEMS.register("tequila",
            () -> new AlcoholDrinkItem(new Item.Properties().m_41487_(1), 2400, 1, ModBlocks.TEQUILA_PLACED));
    /**
     * Whiskey takes beer's 2400 with a second int of 2, the highest among drinks and shared only
     * with absinthe.
     */
    public static final RegistryObject<Item> WHISKEY = ITEMS.register("whiskey",
            () -> new AlcoholDrinkItem(new Item.Properties().m_41487_(1), 2400, 2, ModBlocks.WHISKEY_PLACED));
    public static final RegistryObject<Item> GLOW_LIQUEUR = ITEMS.register("glow_liqueur",
            () -> new AlcoholDrinkItem(new Item.Properties().m_41487_(1), 1800, 0, ModBlocks.GLOW_LIQUEUR_PLACED));

    // Psilocybin extraction
    public static final RegistryObject<Item> PSILOCYBIN_EXTRACT = ITEMS.register("psilocybin_extract",
            () -> new PsilocybinExtractItem(new Item.Properties()
                    .m_41487_(1)));

    // Cigarettes
    public static final RegistryObject<Item> CIGARETTE = ITEMS.register("cigarette",
            () -> new CigaretteItem(new Item.Properties().m_41487_(5), 3, false));
    /**
     * The cuban variant passes 2 to m_41487_ and 5 and true to CigaretteItem, against 5, 3 and
     * false for the plain cigarette above.
     */
    public static final RegistryObject<Item> CUBAN_CIGARETTE = ITEMS.register("cuban_cigarette",
            () -> new CigaretteItem(new Item.Properties().m_41487_(2), 5, true));
    /**
     * CigarettePackItem gets only m_41487_(1); how it relates to CIGARETTE is decided in that
     * class, not here.
     */
    public static final RegistryObject<Item> CIGARETTE_PACK = ITEMS.register("cigarette_pack",
            () -> new CigarettePackItem(new Item.Properties().m_41487_(1)));
    /**
     * Nicotine uses the same two settings as glycerin and every flavoring, 16 and Items.f_42590_.
     */
    public static final RegistryObject<Item> NICOTINE = ITEMS.register("nicotine",
            () -> new Item(new Item.Properties()
                    .m_41487_(16)
                    .m_41495_(Items.f_42590_)));

    // Police
    public static final RegistryObject<Item> DEA_BADGE = ITEMS.register("dea_badge",
            () -> new DeaBadgeItem(new Item.Properties()));

    // ── Lab Crafting Materials ────────────────────────────────
    public static final RegistryObject<Item> GLYCERIN = ITEMS.register("glycerin",
            () -> new Item(new Item.Properties()
                    .m_41487_(16)
                    .m_41495_(Items.f_42590_)));

    // Flavorings
    public static final RegistryObject<Item> APPLE_FLAVORING = ITEMS.register("apple_flavoring",
            () -> new Item(new Item.Properties().m_41487_(16).m_41495_(Items.f_42590_)));
    /**
     * Each of the twenty-one flavorings, apple_flavoring through kelp_flavoring, repeats this
     * exact chain; adding another needs only a new unique path and the same line.
     */
    public static final RegistryObject<Item> BERRY_FLAVORING = ITEMS.register("berry_flavoring",
            () -> new Item(new Item.Properties().m_41487_(16).m_41495_(Items.f_42590_)));
    public static final RegistryObject<Item> GLOW_BERRY_FLAVORING = ITEMS.register("glow_berry_flavoring",
            () -> new Item(new Item.Properties().m_41487_(16).m_41495_(Items.f_42590_)));
    public static final RegistryObject<Item> MELON_FLAVORING = ITEMS.register("melon_flavoring",
            () -> new Item(new Item.Properties().m_41487_(16).m_41495_(Items.f_42590_)));
    public static final RegistryObject<Item> CARROT_FLAVORING = ITEMS.register("carrot_flavoring",
            () -> new Item(new Item.Properties().m_41487_(16).m_41495_(Items.f_42590_)));
    public static final RegistryObject<Item> POTATO_FLAVORING = ITEMS.register("potato_flavoring",
            () -> new Item(new Item.Properties().m_41487_(16).m_41495_(Items.f_42590_)));
    public static final RegistryObject<Item> PUMPKIN_FLAVORING = ITEMS.register("pumpkin_flavoring",
            () -> new Item(new Item.Properties().m_41487_(16).m_41495_(Items.f_42590_)));
    public static final RegistryObject<Item> BEETROOT_FLAVORING = ITEMS.register("beetroot_flavoring",
            () -> new Item(new Item.Properties().m_41487_(16).m_41495_(Items.f_42590_)));
    public static final RegistryObject<Item> CHORUS_FLAVORING = ITEMS.register("chorus_flavoring",
            () -> new Item(new Item.Properties().m_41487_(16).m_41495_(Items.f_42590_)));
    public static final RegistryObject<Item> COFFEE_FLAVORING = ITEMS.register("coffee_flavoring",
            () -> new Item(new Item.Properties().m_41487_(16).m_41495_(Items.f_42590_)));
    /**
     * Words in a path are joined with underscores because registry paths accept only lowercase
     * letters, digits and the symbols _ - . and /.
     */
    public static final RegistryObject<Item> GOLDEN_APPLE_FLAVORING = ITEMS.register("golden_apple_flavoring",
            () -> new Item(new Item.Properties().m_41487_(16).m_41495_(Items.f_42590_)));
    public static final RegistryObject<Item> HONEY_FLAVORING = ITEMS.register("honey_flavoring",
            () -> new Item(new Item.Properties().m_41487_(16).m_41495_(Items.f_42590_)));
    public static final RegistryObject<Item> ROSE_FLAVORING = ITEMS.register("rose_flavoring",
            () -> new Item(new Item.Properties().m_41487_(16).m_41495_(Items.f_42590_)));
    public static final RegistryObject<Item> ALLIUM_FLAVORING = ITEMS.register("allium_flavoring",
            () -> new Item(new Item.Properties().m_41487_(16).m_41495_(Items.f_42590_)));
    public static final RegistryObject<Item> BLUE_ORCHID_FLAVORING = ITEMS.register("blue_orchid_flavoring",
            () -> new Item(new Item.Properties().m_41487_(16).m_41495_(Items.f_42590_)));
    public static final RegistryObject<Item> DANDELION_FLAVORING = ITEMS.register("dandelion_flavoring",
            () -> new Item(new Item.Properties().m_41487_(16).m_41495_(Items.f_42590_)));
    public static final RegistryObject<Item> MINT_FLAVORING = ITEMS.register("mint_flavoring",
            () -> new Item(new Item.Properties().m_41487_(16).m_41495_(Items.f_42590_)));
    public static final RegistryObject<Item> CHOCOLATE_FLAVORING = ITEMS.register("chocolate_flavoring",
            () -> new Item(new Item.Properties().m_41487_(16).m_41495_(Items.f_42590_)));
    public static final RegistryObject<Item> SLIME_FLAVORING = ITEMS.register("slime_flavoring",
            () -> new Item(new Item.Properties().m_41487_(16).m_41495_(Items.f_42590_)));
    public static final RegistryObject<Item> NETHER_WART_FLAVORING = ITEMS.register("nether_wart_flavoring",
            () -> new Item(new Item.Properties().m_41487_(16).m_41495_(Items.f_42590_)));
    /**
     * This class keeps no list or tag grouping the flavorings, so the set exists only as these
     * separate fields.
     */
    public static final RegistryObject<Item> KELP_FLAVORING = ITEMS.register("kelp_flavoring",
            () -> new Item(new Item.Properties().m_41487_(16).m_41495_(Items.f_42590_)));

    // Psychedelic Stew
    public static final RegistryObject<Item> PSYCHEDELIC_STEW = ITEMS.register("psychedelic_stew",
            () -> new PsychedelicStewItem(new Item.Properties().m_41487_(1)));

    // Police Weapons
    public static final RegistryObject<Item> POLICE_BATON = ITEMS.register("police_baton",
            () -> new PoliceBatonItem(Tiers.IRON, 3, -2.4f,
                    new Item.Properties()));

    /**
     * Call once with the mod event bus while the mod is being constructed; ITEMS then answers the
     * item registry event by running every supplier above. DeferredRegister throws if it is
     * attached to a second bus.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}

// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod names (identity matters; nothing is played).
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class SoundEvents {
    private static final ResourceKey<Registry<SoundEvent>> SOUND_EVENT_REGISTRY = ResourceKey.m_135788_(new ResourceLocation("sound_event"));

    /** ARMOR_EQUIP_GENERIC (guessed name) */
    public static final SoundEvent f_11675_ = register("item.armor.equip_generic");
    /** BOTTLE_EMPTY */
    public static final SoundEvent f_11769_ = register("item.bottle.empty");
    /** BOTTLE_FILL */
    public static final SoundEvent f_11770_ = register("item.bottle.fill");
    /** BREWING_STAND_BREW (guessed name) */
    public static final SoundEvent f_11772_ = register("block.brewing_stand.brew");
    /** BUCKET_EMPTY (guessed name) */
    public static final SoundEvent f_11778_ = register("item.bucket.empty");
    /** CHAIN_PLACE (guessed name) */
    public static final SoundEvent f_11797_ = register("block.chain.place");
    /** FIRECHARGE_USE */
    public static final SoundEvent f_11874_ = register("item.firecharge.use");
    /** GENERIC_DRINK */
    public static final SoundEvent f_11911_ = register("entity.generic.drink");
    /** GENERIC_EAT */
    public static final SoundEvent f_11912_ = register("entity.generic.eat");
    /** FIRE_EXTINGUISH (guessed name) */
    public static final SoundEvent f_11937_ = register("block.fire.extinguish");
    /** FLINTANDSTEEL_USE */
    public static final SoundEvent f_11942_ = register("item.flintandsteel.use");
    /** GLASS_PLACE (guessed name) */
    public static final SoundEvent f_11986_ = register("block.glass.place");
    /** GRINDSTONE_USE (guessed name) */
    public static final SoundEvent f_11998_ = register("block.grindstone.use");
    /** ITEM_FRAME_REMOVE_ITEM (guessed name) */
    public static final SoundEvent f_12016_ = register("entity.item_frame.remove_item");
    /** ITEM_PICKUP (guessed name) */
    public static final SoundEvent f_12019_ = register("entity.item.pickup");
    /** ITEM_FRAME_ADD_ITEM (guessed name) */
    public static final SoundEvent f_12065_ = register("entity.item_frame.add_item");
    /** LEVER_CLICK (guessed name) */
    public static final SoundEvent f_12088_ = register("block.lever.click");
    /** PLAYER_BREATH (guessed name) */
    public static final SoundEvent f_12312_ = register("entity.player.breath");
    /** SAND_PLACE (guessed name) */
    public static final SoundEvent f_12334_ = register("block.sand.place");
    /** SNOW_PLACE (guessed name) */
    public static final SoundEvent f_12474_ = register("block.snow.place");
    /** VILLAGER_WORK_FARMER (guessed name) */
    public static final SoundEvent f_12567_ = register("entity.villager.work_farmer");
    /** ZOMBIE_ATTACK_WOODEN_DOOR (guessed name) */
    public static final SoundEvent f_12599_ = register("entity.zombie.attack_wooden_door");
    /** WOOL_PLACE (guessed name) */
    public static final SoundEvent f_12635_ = register("block.wool.place");
    /** WOOD_PLACE (guessed name) */
    public static final SoundEvent f_12642_ = register("block.wood.place");
    /** BUNDLE_DROP_CONTENTS */
    public static final SoundEvent f_184214_ = register("item.bundle.drop_contents");
    /** BUNDLE_INSERT */
    public static final SoundEvent f_184215_ = register("item.bundle.insert");
    /** BUNDLE_REMOVE_ONE */
    public static final SoundEvent f_184216_ = register("item.bundle.remove_one");
    /** SNIFFER_SNIFFING (guessed name) */
    public static final SoundEvent f_271283_ = register("entity.sniffer.sniffing");
    /** UI_BUTTON_CLICK (a holder, as in the game) */
    public static final Holder.Reference<SoundEvent> f_12490_ = registerForHolder("ui.button.click");

    private static SoundEvent register(String name) {
        SoundEvent sound = SoundEvent.m_262824_(new ResourceLocation(name));
        ForgeRegistries.SOUND_EVENTS.register(name, sound);
        return sound;
    }

    private static Holder.Reference<SoundEvent> registerForHolder(String name) {
        SoundEvent sound = register(name);
        return new Holder.Reference<>(ResourceKey.m_135785_(SOUND_EVENT_REGISTRY, sound.m_11660_()), sound);
    }
}

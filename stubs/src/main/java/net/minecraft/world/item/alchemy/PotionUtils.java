// Stand-in for Minecraft's PotionUtils: the potion of a stack, kept as its id under the tag key "Potion".
package net.minecraft.world.item.alchemy;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import org.jetbrains.annotations.Nullable;

public class PotionUtils {
    /** getPotion(stack) */
    public static Potion m_43579_(ItemStack stack) {
        return m_43577_(stack.m_41783_());
    }

    /** getPotion(tag): EMPTY without a tag */
    public static Potion m_43577_(@Nullable CompoundTag tag) {
        return tag == null ? Potions.f_43598_ : Potion.m_43489_(tag.m_128461_("Potion"));
    }

    /** setPotion: EMPTY removes the key */
    public static ItemStack m_43549_(ItemStack stack, Potion potion) {
        ResourceLocation key = ForgeRegistries.POTIONS.getKey(potion);
        if (potion == Potions.f_43598_ || key == null) {
            if (stack.m_41783_() != null) stack.m_41783_().m_128473_("Potion");
        } else {
            stack.m_41784_().m_128359_("Potion", key.toString());
        }
        return stack;
    }
}

// Stand-in for Minecraft's Potion: a named set of effects, looked up by its registry id.
package net.minecraft.world.item.alchemy;

import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.registries.ForgeRegistries;

public class Potion {
    private final List<MobEffectInstance> effects;

    public Potion(MobEffectInstance... effects) {
        this.effects = List.of(effects);
    }

    /** byName: the registered potion with this id, EMPTY when unknown */
    public static Potion m_43489_(String name) {
        Potion potion = name.isEmpty() ? null : ForgeRegistries.POTIONS.getValue(new ResourceLocation(name));
        return potion == null ? Potions.f_43598_ : potion;
    }

    /** getEffects */
    public List<MobEffectInstance> m_43488_() {
        return effects;
    }
}

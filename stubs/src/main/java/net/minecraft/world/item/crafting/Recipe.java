// Stand-in for Minecraft's Recipe: only its id is modelled (crafting itself is not).
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;

public interface Recipe<C extends Container> {
    /** getId */
    ResourceLocation m_6423_();
}

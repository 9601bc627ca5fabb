// Stand-in for Minecraft's ItemDisplayContext: where an item model is being drawn.
package net.minecraft.world.item;

public enum ItemDisplayContext {
    NONE,
    FIRST_PERSON_LEFT_HAND,
    FIRST_PERSON_RIGHT_HAND,
    FIXED
}

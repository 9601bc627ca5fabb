// Stand-in for Minecraft's ClickType: the kind of inventory click.
package net.minecraft.world.inventory;

public enum ClickType {
    PICKUP,
    QUICK_MOVE
}

// Stand-in for Minecraft's TooltipFlag: how a tooltip is asked for (only the plain kind; advanced and creative not modelled).
package net.minecraft.world.item;

public interface TooltipFlag {
    /** NORMAL */
    TooltipFlag.Default f_256752_ = new TooltipFlag.Default();

    record Default() implements TooltipFlag {
    }
}

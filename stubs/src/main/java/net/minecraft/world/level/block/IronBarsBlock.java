// Stand-in for Minecraft's IronBarsBlock (side connections not modelled).
package net.minecraft.world.level.block;

public class IronBarsBlock extends CrossCollisionBlock {
    public IronBarsBlock(Properties properties) {
        super(properties);
    }
}

// Stand-in for Minecraft's CrossCollisionBlock: base of fences and bars (side connections not modelled).
package net.minecraft.world.level.block;

public class CrossCollisionBlock extends Block {
    protected CrossCollisionBlock(Properties properties) {
        super(properties);
    }
}

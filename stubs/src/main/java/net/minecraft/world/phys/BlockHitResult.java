// Stand-in for Minecraft's BlockHitResult: a ray hit on a block face.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

/**
 * Unlike the game's class, it has no miss flag or getType.
 */
public class BlockHitResult extends HitResult {
    private final Direction direction;
    private final BlockPos blockPos;
    private final boolean inside;

    public BlockHitResult(Vec3 location, Direction direction, BlockPos pos, boolean inside) {
        super(location);
        this.direction = direction;
        this.blockPos = pos;
        this.inside = inside;
    }

    /** getBlockPos */
    public BlockPos m_82425_() { return blockPos; }
    /** getDirection */
    public Direction m_82434_() { return direction; }
    /** isInside */
    public boolean m_82436_() { return inside; }
}

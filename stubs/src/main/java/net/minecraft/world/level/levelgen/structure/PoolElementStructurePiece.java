// Stand-in for Minecraft's PoolElementStructurePiece: a piece placed from a template-pool element.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;

public class PoolElementStructurePiece extends StructurePiece {
    protected final StructurePoolElement element;
    protected BlockPos position;

    public PoolElementStructurePiece(StructurePoolElement element, BlockPos position, BoundingBox boundingBox) {
        super(boundingBox);
        this.element = element;
        this.position = position;
    }

    /** getElement */
    public StructurePoolElement m_209918_() { return element; }

    /** getPosition */
    public BlockPos m_72646_() { return position; }

    /**
     * The game prints these pieces in another form, which also shows the rotation.
     */
    @Override
    public String toString() { return "PoolElementStructurePiece{element=" + element + ", position=" + position + "}"; }
}

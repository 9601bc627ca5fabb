// Stand-in for Minecraft's StructurePiece: one placed part of a structure, with its box.
package net.minecraft.world.level.levelgen.structure;

public abstract class StructurePiece {
    protected BoundingBox boundingBox;

    protected StructurePiece(BoundingBox boundingBox) {
        this.boundingBox = boundingBox;
    }

    /** getBoundingBox */
    public BoundingBox m_73547_() { return boundingBox; }
}

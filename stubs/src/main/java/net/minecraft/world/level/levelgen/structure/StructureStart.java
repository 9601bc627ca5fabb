// Stand-in for Minecraft's StructureStart: one generated structure, its chunk and its pieces.
package net.minecraft.world.level.levelgen.structure;

import java.util.List;

public final class StructureStart {
    public static final StructureStart INVALID_START = new StructureStart(null, 0, 0, List.of());
    private final Structure structure;
    private final int chunkX;
    private final int chunkZ;
    private final List<StructurePiece> pieces;

    public StructureStart(Structure structure, int chunkX, int chunkZ, List<StructurePiece> pieces) {
        this.structure = structure;
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
        this.pieces = List.copyOf(pieces);
    }

    /** isValid: it has pieces */
    public boolean m_73603_() { return !pieces.isEmpty(); }

    /** getPieces */
    public List<StructurePiece> m_73602_() { return pieces; }

    /** getStructure */
    public Structure m_226861_() { return structure; }

    public int getChunkX() { return chunkX; }
    public int getChunkZ() { return chunkZ; }

    /** getBoundingBox: the box around all pieces (a point at the chunk corner when empty) */
    public BoundingBox m_73601_() {
        BoundingBox box = null;
        for (StructurePiece p : pieces) box = box == null ? p.m_73547_() : box.encapsulate(p.m_73547_());
        return box != null ? box : new BoundingBox(chunkX << 4, 0, chunkZ << 4, chunkX << 4, 0, chunkZ << 4);
    }
}

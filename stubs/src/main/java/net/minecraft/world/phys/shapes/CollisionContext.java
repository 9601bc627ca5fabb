// Stand-in for Minecraft's CollisionContext: who is asking for a shape.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    /** empty */
    static CollisionContext m_82749_() {
        return EntityCollisionContext.EMPTY;
    }
}

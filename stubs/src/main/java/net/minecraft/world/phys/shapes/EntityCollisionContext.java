// Stand-in for Minecraft's EntityCollisionContext: the empty collision context (no entity kept).
package net.minecraft.world.phys.shapes;

public class EntityCollisionContext implements CollisionContext {
    static final CollisionContext EMPTY = new EntityCollisionContext();
}

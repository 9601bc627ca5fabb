// Stand-in for Minecraft's EntityCollisionContext: a collision context holding the (nullable) entity.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;

public class EntityCollisionContext implements CollisionContext {
    static final CollisionContext EMPTY = new EntityCollisionContext(null);
    private final Entity entity;

    public EntityCollisionContext(Entity entity) {
        this.entity = entity;
    }

    /** getEntity */
    public Entity m_193113_() { return entity; }

    @Override
    public boolean m_6226_() { return false; }
}

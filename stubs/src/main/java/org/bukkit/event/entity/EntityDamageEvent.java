// Stand-in for the Spigot API (stubs/): only what the plugin calls, not the real server.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * An entity is about to take damage.
 */
public class EntityDamageEvent extends Event implements Cancellable {

    /**
     * What the damage comes from.
     */
    public enum DamageCause {
        BLOCK_EXPLOSION, CONTACT, CUSTOM, ENTITY_ATTACK, FALL, FIRE, FIRE_TICK, LAVA, LIGHTNING, VOID
    }

    private final Entity entity;
    private final DamageCause cause;

    public EntityDamageEvent(Entity entity, DamageCause cause) {
        this.entity = entity;
        this.cause = cause;
    }

    public Entity getEntity() {
        return entity;
    }

    public DamageCause getCause() {
        return cause;
    }
}

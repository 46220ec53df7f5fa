// Stand-in for the Spigot API (stubs/): only what the plugin calls, not the real server.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

/**
 * Something with a place in the world that can burn.
 */
public class Entity {

    protected Location location;
    protected int fireTicks;

    public Entity(Location location) {
        this.location = location;
    }

    /**
     * A copy: changing it does not move the entity.
     */
    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    public void setFireTicks(int ticks) {
        fireTicks = ticks;
    }
}

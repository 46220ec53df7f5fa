// Stand-in for the Spigot API (stubs/): only what the plugin calls, not the real server.
package org.bukkit.entity;

import org.bukkit.Location;

/**
 * A lightning bolt struck in the world.
 */
public class LightningStrike extends Entity {

    public LightningStrike(Location location) {
        super(location);
    }
}

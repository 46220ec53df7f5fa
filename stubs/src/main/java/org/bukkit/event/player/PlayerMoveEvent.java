// Stand-in for the Spigot API (stubs/): only what the plugin calls, not the real server.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/**
 * A player moves away from a location.
 */
public class PlayerMoveEvent extends PlayerEvent implements Cancellable {

    private final Location from;

    public PlayerMoveEvent(Player player, Location from) {
        super(player);
        this.from = from;
    }

    public Location getFrom() {
        return from;
    }
}

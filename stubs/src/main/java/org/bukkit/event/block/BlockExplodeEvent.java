// Stand-in for the Spigot API (stubs/): only what the plugin calls, not the real server.
package org.bukkit.event.block;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * An explosion is about to destroy the blocks in its list.
 */
public class BlockExplodeEvent extends Event implements Cancellable {

    private final List<Location> blocks;

    public BlockExplodeEvent(List<Location> blocks) {
        this.blocks = blocks;
    }

    /**
     * Spigot's blockList holds Blocks, not Locations.
     */
    public List<Location> blockList() {
        return blocks;
    }
}

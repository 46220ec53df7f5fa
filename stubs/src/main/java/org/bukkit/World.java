// Stand-in for the Spigot API (stubs/): only what the plugin calls, not the real server.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.LightningStrike;
import org.bukkit.event.block.BlockExplodeEvent;

/**
 * The one world of the stand-in server; what it shows is printed.
 */
public class World {

    private final String name;

    public World(String name) {
        this.name = name;
    }

    public void playEffect(Location location, Effect effect, int data) {
        Bukkit.server.print("[" + name + "] effect " + effect + " at " + location);
    }

    /**
     * Offers the blocks within the power around the location to a BlockExplodeEvent; those left in
     * its list are destroyed unless it is cancelled.
     */
    public boolean createExplosion(Location location, float power) {
        List<Location> blocks = new ArrayList<>();
        int radius = (int) Math.ceil(power);
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    blocks.add(new Location(this, location.getBlockX() + x, location.getBlockY() + y, location.getBlockZ() + z));
                }
            }
        }
        BlockExplodeEvent event = Bukkit.getPluginManager().callEvent(new BlockExplodeEvent(blocks));
        int destroyed = event.isCancelled() ? 0 : event.blockList().size();
        Bukkit.server.print("[" + name + "] explosion at " + location + ", " + destroyed + " blocks destroyed");
        return !event.isCancelled();
    }

    public LightningStrike strikeLightning(Location location) {
        // Only printed here; in Bukkit this bolt can hurt entities and set fires.
        Bukkit.server.print("[" + name + "] lightning strikes at " + location);
        return new LightningStrike(location);
    }

    public LightningStrike strikeLightningEffect(Location location) {
        Bukkit.server.print("[" + name + "] lightning effect at " + location);
        return new LightningStrike(location);
    }
}

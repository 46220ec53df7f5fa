// Stand-in for the Spigot API (stubs/): only what the plugin calls, not the real server.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Static access to the server that is running.
 */
public final class Bukkit {

    static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    public static ConsoleCommandSender getConsoleSender() {
        return server.console;
    }

    public static PluginManager getPluginManager() {
        return server.pluginManager;
    }

    public static BukkitScheduler getScheduler() {
        return server.scheduler;
    }

    public static Inventory createInventory(Player holder, int size, String title) {
        // Ignores the holder and takes any size; Bukkit keeps the holder and needs a multiple of
        // 9.
        return new Inventory(size, title);
    }

    /**
     * A copy, so that a player leaving during a loop over it does no harm.
     */
    public static Collection<Player> getOnlinePlayers() {
        return new ArrayList<>(server.players.values());
    }

    public static Player getPlayer(UUID uuid) {
        for (Player player : server.players.values()) {
            if (player.getUniqueId().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    public static int broadcastMessage(String message) {
        Collection<Player> players = getOnlinePlayers();
        players.forEach(player -> player.sendMessage(message));
        server.console.sendMessage(message);
        return players.size();
    }
}

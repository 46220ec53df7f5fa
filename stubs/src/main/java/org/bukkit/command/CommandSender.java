// Stand-in for the Spigot API (stubs/): only what the plugin calls, not the real server.
package org.bukkit.command;

/**
 * Whoever types a command: a player or the console.
 */
public interface CommandSender {

    void sendMessage(String message);

    boolean hasPermission(String permission);

    String getName();
}

// Stand-in for the Spigot API (stubs/): only what the plugin calls, not the real server.
package org.bukkit.event;

/**
 * Marks a class whose EventHandler methods receive events.
 */
public interface Listener {
}

// Stand-in for the Spigot API (stubs/): only what the plugin calls, not the real server.
package org.bukkit.event.inventory;

/**
 * What a click does: a left click picks up all, a right click half.
 */
public enum InventoryAction {
    PICKUP_ALL, PICKUP_HALF
}

// Stand-in for the Spigot API (stubs/): only what the plugin calls, not the real server.
package org.bukkit.inventory;

/**
 * Tooltip lines that an item can hide.
 */
public enum ItemFlag {
    HIDE_ENCHANTS, HIDE_ATTRIBUTES, HIDE_UNBREAKABLE, HIDE_DESTROYS, HIDE_PLACED_ON, HIDE_POTION_EFFECTS
}

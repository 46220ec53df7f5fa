// Stand-in for the Spigot API (stubs/): only what the plugin calls, not the real server.
package org.bukkit;

/**
 * Visual effects played in a world.
 */
public enum Effect {
    /**
     * A few of Bukkit's effects.
     */
    SMOKE, MOBSPAWNER_FLAMES, ENDER_SIGNAL, POTION_BREAK
}

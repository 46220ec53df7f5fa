// Stand-in for the Spigot API (stubs/): only what the plugin calls, not the real server.
package org.bukkit;

/**
 * Sounds played to a player.
 */
public enum Sound {
    /**
     * A few of Bukkit's sounds.
     */
    BLOCK_ANVIL_LAND, ENTITY_CREEPER_PRIMED, ENTITY_GHAST_SCREAM, ENTITY_ENDERDRAGON_GROWL
}

// Stand-in for the Spigot API (stubs/): only what the plugin calls, not the real server.
package org.bukkit;

/**
 * Weather that a player sees.
 */
public enum WeatherType {
    DOWNFALL, CLEAR
}

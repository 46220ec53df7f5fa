// Stand-in for the Spigot API (stubs/): only what the plugin calls, not the real server.
package org.bukkit.enchantments;

/**
 * Item enchantments.
 */
public enum Enchantment {
    /**
     * An enum here; in Bukkit a class holding these as constants.
     */
    DAMAGE_ALL, DURABILITY, FIRE_ASPECT, KNOCKBACK, PROTECTION_ENVIRONMENTAL
}

// Stand-in for the Spigot API (stubs/): only what the plugin calls, not the real server.
package org.bukkit;

/**
 * Item and block types of a pre-1.13 server that the plugin names, and a few to give.
 */
public enum Material {
    /**
     * A few of Bukkit's materials.
     */
    AIR, ANVIL, ARROW, BARRIER, BLAZE_POWDER, BLAZE_ROD, BONE, BOOK, BOW, DIAMOND_AXE, DIAMOND_BOOTS,
    DIAMOND_CHESTPLATE, DIAMOND_HELMET, DIAMOND_LEGGINGS, DIAMOND_PICKAXE, DIAMOND_SPADE, DIAMOND_SWORD, DIRT,
    FEATHER, ICE, INK_SACK, LAVA_BUCKET, NAME_TAG, PAPER, PISTON_BASE, POTION, PUMPKIN, REDSTONE, SKULL_ITEM,
    STAINED_GLASS_PANE, STICK, STONE, TNT, WATER_BUCKET
}

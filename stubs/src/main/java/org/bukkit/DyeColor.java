// Stand-in for the Spigot API (stubs/): only what the plugin calls, not the real server.
package org.bukkit;

/**
 * Dye colours with their legacy wool data values.
 */
public enum DyeColor {
    /**
     * Five of Bukkit's sixteen colours.
     */
    WHITE(0), LIME(5), GRAY(7), RED(14), BLACK(15);

    private final byte data;

    DyeColor(int data) {
        this.data = (byte) data;
    }

    public byte getData() {
        return data;
    }
}

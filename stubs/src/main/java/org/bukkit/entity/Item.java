// Stand-in for the Spigot API (stubs/): only what the plugin calls, not the real server.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

/**
 * An item stack lying on the ground.
 */
public class Item extends Entity {

    private final ItemStack itemStack;

    public Item(Location location, ItemStack itemStack) {
        super(location);
        this.itemStack = itemStack;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }
}

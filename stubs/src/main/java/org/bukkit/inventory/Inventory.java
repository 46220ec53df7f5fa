// Stand-in for the Spigot API (stubs/): only what the plugin calls, not the real server.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Slots of item stacks under a title; an empty slot holds null.
 */
public class Inventory {

    private final String title;
    protected final ItemStack[] items;

    public Inventory(int size, String title) {
        this.title = title;
        this.items = new ItemStack[size];
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return items.length;
    }

    /**
     * Null for an empty slot and for one outside the inventory.
     */
    public ItemStack getItem(int slot) {
        return slot >= 0 && slot < items.length ? items[slot] : null;
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    public ItemStack[] getContents() {
        return items.clone();
    }

    /**
     * Puts each stack in the first empty slot; those that find none are returned by their index.
     */
    public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < stacks.length; i++) {
            // Unlike Spigot, a stack never merges into a partial stack of the same item.
            int slot = Arrays.asList(items).indexOf(null);
            if (slot < 0) {
                left.put(i, stacks[i]);
            } else {
                items[slot] = stacks[i];
            }
        }
        return left;
    }

    public void clear() {
        Arrays.fill(items, null);
    }
}

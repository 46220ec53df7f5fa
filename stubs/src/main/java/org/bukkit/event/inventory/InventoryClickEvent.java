// Stand-in for the Spigot API (stubs/): only what the plugin calls, not the real server.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * A player clicks a raw slot of the inventory he has open; getView gives that inventory, whose title
 * is the view's title. The raw slots past its own are his storage slots, then his hotbar.
 */
public class InventoryClickEvent extends Event implements Cancellable {

    private final Player whoClicked;
    private final Inventory view;
    private final int rawSlot;
    private final InventoryAction action;

    public InventoryClickEvent(Player whoClicked, Inventory view, int rawSlot, InventoryAction action) {
        this.whoClicked = whoClicked;
        this.view = view;
        this.rawSlot = rawSlot;
        this.action = action;
    }

    public Player getWhoClicked() {
        return whoClicked;
    }

    /**
     * Spigot's getView returns an InventoryView, not the open Inventory.
     */
    public Inventory getView() {
        return view;
    }

    public int getRawSlot() {
        return rawSlot;
    }

    /**
     * The slot in the inventory that was clicked: the open one, or the player's own below it.
     */
    public int getSlot() {
        int own = rawSlot - view.getSize();
        return own < 0 ? rawSlot : own < 27 ? own + 9 : own - 27;
    }

    public InventoryAction getAction() {
        return action;
    }

    public ItemStack getCurrentItem() {
        return rawSlot < view.getSize() ? view.getItem(rawSlot) : whoClicked.getInventory().getItem(getSlot());
    }
}

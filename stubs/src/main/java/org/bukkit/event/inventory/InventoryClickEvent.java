// Stand-in for the Spigot API (stubs/): only what the plugin calls, not the real server.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * A player clicks a slot of the inventory he has open; getView gives that inventory, whose title
 * is the view's title.
 */
public class InventoryClickEvent extends Event implements Cancellable {

    private final Player whoClicked;
    private final Inventory view;
    private final int slot;
    private final InventoryAction action;

    public InventoryClickEvent(Player whoClicked, Inventory view, int slot, InventoryAction action) {
        this.whoClicked = whoClicked;
        this.view = view;
        this.slot = slot;
        this.action = action;
    }

    public Player getWhoClicked() {
        return whoClicked;
    }

    public Inventory getView() {
        return view;
    }

    public int getSlot() {
        return slot;
    }

    public InventoryAction getAction() {
        return action;
    }

    public ItemStack getCurrentItem() {
        return view.getItem(slot);
    }
}

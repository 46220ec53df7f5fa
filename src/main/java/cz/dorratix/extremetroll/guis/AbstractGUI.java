/*
 * Base for chest menus that holds the main instance and one inventory created at construction;
 * subclasses fill that inventory and open it. The main-only constructor leaves the inventory null,
 * and the size-and-title constructor creates it with no owner.
 */
package cz.dorratix.extremetroll.guis;

import cz.dorratix.extremetroll.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public abstract class AbstractGUI {

    protected Main main;

    protected Inventory inventory;

    protected AbstractGUI(Main main) {
        this.main = main;
    }

    protected AbstractGUI(Main main, int size, String title) {
        this(main, null, size, title);
    }

    protected AbstractGUI(Main main, Player player, int size, String title) {
        this.main = main;
        this.inventory = Bukkit.createInventory(player, size, title);
    }

    public Inventory getInventory() {
        return inventory;
    }

}

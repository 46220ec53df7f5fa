/*
 * Base for inventory menu listeners: stores the plugin and registers itself on construction, and
 * each subclass supplies the click handler, which needs its own EventHandler annotation.
 */
package cz.dorratix.extremetroll.listeners.gui;

import cz.dorratix.extremetroll.Main;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public abstract class AbstractGUIListener implements Listener {

    protected final Main main;

    public AbstractGUIListener(Main instance) {
        this.main = instance;

        Bukkit.getPluginManager().registerEvents(this, instance);
    }

    public abstract void onInvClick(InventoryClickEvent event);

}

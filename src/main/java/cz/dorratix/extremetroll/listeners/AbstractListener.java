/*
 * Base listener that stores the plugin and registers itself with the plugin manager, so
 * constructing a subclass is enough to start receiving its events.
 */
package cz.dorratix.extremetroll.listeners;

import cz.dorratix.extremetroll.Main;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;

public abstract class AbstractListener implements Listener {

    protected Main main;

    public AbstractListener(Main main) {
        this.main = main;
        Bukkit.getPluginManager().registerEvents(this, main);
    }

}

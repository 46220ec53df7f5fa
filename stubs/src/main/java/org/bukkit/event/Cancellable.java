// Stand-in for the Spigot API (stubs/): only what the plugin calls, not the real server.
package org.bukkit.event;

/**
 * An event whose handlers can stop what it reports.
 */
public interface Cancellable {

    boolean isCancelled();

    void setCancelled(boolean cancelled);
}

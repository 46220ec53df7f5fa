// Stand-in for the Spigot API (stubs/): only what the plugin calls, not the real server.
package org.bukkit.event;

/**
 * Something that happened on the server, handed to the listeners that handle its type. The
 * cancelled flag is used by the events that are Cancellable.
 */
public abstract class Event {

    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}

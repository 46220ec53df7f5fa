// Stand-in for the Spigot API (stubs/): only what the plugin calls, not the real server.
package org.bukkit.scheduler;

/**
 * A scheduled task; cancelled, it never runs again.
 */
public class BukkitTask {

    final Runnable runnable;
    final long period;
    long next;
    private boolean cancelled;

    BukkitTask(Runnable runnable, long next, long period) {
        this.runnable = runnable;
        this.next = next;
        this.period = period;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}

// Stand-in for the Spigot API (stubs/): only what the plugin calls, not the real server.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Runs repeating tasks on the server's ticks.
 */
public class BukkitScheduler {

    private final List<BukkitTask> tasks = new ArrayList<>();
    private long currentTick;

    /**
     * First runs delay ticks later, never within this call (a delay of 0 waits for the next tick),
     * then every period ticks; a period below 1 counts as 1.
     */
    public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable runnable, long delay, long period) {
        // A negative period repeats every tick here; in Spigot it means the task runs once.
        BukkitTask task = new BukkitTask(runnable, currentTick + Math.max(delay, 1), Math.max(period, 1));
        tasks.add(task);
        return task;
    }

    /**
     * Runs once on the next tick.
     */
    public BukkitTask runTask(JavaPlugin plugin, Runnable runnable) {
        BukkitTask[] task = new BukkitTask[1];
        task[0] = runTaskTimer(plugin, () -> {
            task[0].cancel();
            runnable.run();
        }, 0, 1);
        return task[0];
    }

    /**
     * One tick: runs the tasks that are due. A task that throws is printed and keeps its place.
     */
    public void tick() {
        currentTick++;
        for (BukkitTask task : new ArrayList<>(tasks)) {
            if (!task.isCancelled() && task.next <= currentTick) {
                task.next += task.period;
                try {
                    task.runnable.run();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
        tasks.removeIf(BukkitTask::isCancelled);
    }
}

// Stand-in for the Spigot API (stubs/): only what the plugin calls, not the real server.
package org.bukkit.command;

/**
 * A command that plugin.yml declares, handed to its executor when typed.
 */
public class Command {

    private CommandExecutor executor;

    public CommandExecutor getExecutor() {
        // Null until set; Bukkit's PluginCommand starts with its plugin as executor.
        return executor;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }
}

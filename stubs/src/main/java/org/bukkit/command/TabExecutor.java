// Stand-in for the Spigot API (stubs/): only what the plugin calls, not the real server.
package org.bukkit.command;

/**
 * Both runs and completes a command.
 */
public interface TabExecutor extends CommandExecutor, TabCompleter {
}

// Stand-in for the Spigot API (stubs/): only what the plugin calls, not the real server.
package org.bukkit.command;

/**
 * A command that plugin.yml declares, handed to its executor when typed.
 */
public class Command {

    private final String name;
    private CommandExecutor executor;

    public Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public CommandExecutor getExecutor() {
        return executor;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }
}

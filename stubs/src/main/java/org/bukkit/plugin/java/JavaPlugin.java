// Stand-in for the Spigot API (stubs/): only what the plugin calls, not the real server.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;

/**
 * Base of a plugin's main class. The server sets its data folder and the commands of its
 * plugin.yml once it has created it.
 */
public abstract class JavaPlugin {

    private File dataFolder;
    private final Map<String, Command> commands = new HashMap<>();

    public void init(File dataFolder, Iterable<String> commandNames) {
        this.dataFolder = dataFolder;
        commandNames.forEach(command -> commands.put(command, new Command()));
    }

    public File getDataFolder() {
        return dataFolder;
    }

    /**
     * Null for a command that plugin.yml does not declare.
     */
    public Command getCommand(String name) {
        return commands.get(name);
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}

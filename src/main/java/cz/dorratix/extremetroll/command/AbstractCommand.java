/*
 * Base command handler whose constructor makes the subclass the executor of each named command;
 * the plugin descriptor must declare every one of those names.
 */
package cz.dorratix.extremetroll.command;

import cz.dorratix.extremetroll.Main;

import org.bukkit.command.CommandExecutor;

public abstract class AbstractCommand implements CommandExecutor {

    protected Main main;

    public AbstractCommand(Main main, String... commands) {
        this.main = main;
        for (String command : commands) main.getCommand(command).setExecutor(this);
    }
}

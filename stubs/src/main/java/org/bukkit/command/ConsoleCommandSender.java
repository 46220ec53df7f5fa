// Stand-in for the Spigot API (stubs/): only what the plugin calls, not the real server.
package org.bukkit.command;

import org.bukkit.Bukkit;

/**
 * The server console: its messages are printed and it holds every permission.
 */
public class ConsoleCommandSender implements CommandSender {

    @Override
    public void sendMessage(String message) {
        Bukkit.getServer().print(message);
    }

    @Override
    public boolean hasPermission(String permission) {
        return true;
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }
}

/*
 * Handles /troll for players who hold the permission named by the troll.perms entry. With no
 * arguments it opens the selector menu, and with the argument reload it reloads the plugin's
 * files. Any other argument does nothing. Every path returns true, so Bukkit never prints the
 * command's usage line. Tab completion offers reload only while the first argument is still empty.
 */
package cz.dorratix.extremetroll.command;

import com.google.common.collect.Lists;

import cz.dorratix.extremetroll.Main;
import cz.dorratix.extremetroll.guis.SelectorGUI;
import cz.dorratix.extremetroll.managers.data.MessagesFile;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;

public class TrollCommand extends AbstractCommand implements TabExecutor {

    public TrollCommand(Main main) {
        super(main, "troll");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // The check is on the alias used, so any other alias routed to this executor falls through
        // to return true without doing anything.
        if (label.equalsIgnoreCase("troll")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage("§cYou must be a player to do that!");
                return true;
            }

            Player player = (Player) sender;

            // The permission node is itself read from the messages file, so editing that entry
            // changes which permission is checked.
            if (!player.hasPermission(MessagesFile.getMessage("troll.perms"))) {
                player.sendMessage( MessagesFile.getMessage("messages.command.troll.noPerms"));
                return true;
            }

            if (args.length == 0) {
                new SelectorGUI(main, player).openMenu();
                player.sendMessage( MessagesFile.getMessagePrefix("messages.command.troll.guiOpened"));
            } else if (args[0].equalsIgnoreCase("reload")) {
                main.getFileManager().reload();
                player.sendMessage(MessagesFile.getMessagePrefix("messages.command.troll.reload"));
            }
        }
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        if (sender.hasPermission(MessagesFile.getMessage("troll.perms"))) {
            if (args.length == 1) {
                ArrayList<String> suggestions = new ArrayList<>();
                suggestions.add("reload");
                // Once any character has been typed, nothing is suggested, not even a partial
                // match such as "rel" for reload.
                if (args[0].isEmpty()) {
                    return suggestions;
                }
            }
        }
        return Lists.newArrayList();
    }
}

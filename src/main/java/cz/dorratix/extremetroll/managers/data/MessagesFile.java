/*
 * Reads message strings from the config with & color codes translated, optionally with the prefix
 * in front.
 */
package cz.dorratix.extremetroll.managers.data;

import cz.dorratix.extremetroll.Main;

import org.bukkit.ChatColor;

public class MessagesFile {

    public static String getMessage(String key) {
        Object value = Main.plugin.getFileManager().getConfigValue(key);
        return value instanceof String ? ChatColor.translateAlternateColorCodes('&', (String) value) : null;
    }

    public static String getMessagePrefix(String key) {
        // A missing value is joined as the text "null".
        return getMessage("prefix") + getMessage(key);
    }
}

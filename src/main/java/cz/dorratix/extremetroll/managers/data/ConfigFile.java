/*
 * Static typed accessors over FileManager's cached config lookups, plus a setter that writes
 * through to the file.
 */
package cz.dorratix.extremetroll.managers.data;

import cz.dorratix.extremetroll.Main;
import cz.dorratix.extremetroll.managers.FileManager;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;

public class ConfigFile {

    public static String getString(String key) {
        Object value = Main.plugin.getFileManager().getConfigValue(key);
        // Translates & codes to section-sign colors, so "&7Config reloaded!" becomes gray text. A
        // missing or non-String value gives null.
        return value instanceof String ? ChatColor.translateAlternateColorCodes('&', (String) value) : null;
    }

    public static int getInt(String key) {
        Object value = Main.plugin.getFileManager().getConfigValue(key);
        return value instanceof Integer ? (int) value : null;
    }

    /**
     * Reads the file, sets one path and saves it, then empties the cache so the next read returns
     * the value written.
     */
    public static void set(String path, Object value) {
        FileManager fileManager = Main.plugin.getFileManager();
        FileConfiguration config = fileManager.getConfig();

        config.set(path, value);

        fileManager.saveConfig(config);
        fileManager.reload();
    }

    public static boolean getBoolean(String key) {
        Object value = Main.plugin.getFileManager().getConfigValue(key);
        // A missing or non-Boolean value gives false.
        return value instanceof Boolean && (boolean) value;
    }
}

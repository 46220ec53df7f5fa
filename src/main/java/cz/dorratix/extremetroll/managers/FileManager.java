/*
 * Keeps config.yml in the plugin's data folder and serves its values through a cache. When the
 * file is absent, it is created and filled with the built-in defaults. A lookup tries the cache,
 * then the file on disk, then the built-in defaults, and stores whatever it finds in the cache.
 * reload only empties the cache, so the next lookups read the file again. saveConfig and getConfig
 * write and read the whole file without going through the cache.
 */
package cz.dorratix.extremetroll.managers;

import com.google.common.collect.Maps;

import cz.dorratix.extremetroll.Main;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager extends AbstractManager {
    /**
     * The field initializers below run right after super(main) returns, so main is already set
     * when folder is computed, and both files exist before checkFiles runs.
     */
    public FileManager(Main main) {
        super(main);

        checkFiles();
    }

    private final File folder = main.getDataFolder();
    private final File config = new File(folder, "config.yml");

    /**
     * Builds a new map on every call. Dotted keys become nested sections once they are set on a
     * YamlConfiguration, so "messages.command.troll.reload" is written under messages, command and
     * troll. One value already uses section-sign color codes, which the later & translation leaves
     * as they are.
     */
    private HashMap<String, Object> getConfigValues() {
        HashMap<String, Object> values = Maps.newHashMap();
        values.put("publicTroll", false);
        values.put("troll.perms", "troll.admin");
        values.put("prefix", "&8[&6Troll&8] &r");
        values.put("messages.command.troll.guiOpened", "&7Troll menu was opened!");
        values.put("messages.command.troll.started", "&a&l%player% &a&lhas started the Troll!");
        values.put("messages.command.troll.stopped", "&a&l%player% &a&lhas stopped the Troll!");
        values.put("messages.command.troll.reload", "&7Config reloaded!");
        values.put("messages.command.troll.noPerms", "&cYou are not allowed to do this!");
        values.put("messages.playerTroll.teleport", "&7You were teleported to &e%target%&7!");
        values.put("messages.playerTroll.playernotfound", "&cPlayer isn't online!");
        values.put("messages.playerTroll.start", "&7You started trolling &e%target%&7!");
        values.put("messages.playerTroll.lighting", "&7You created lighting strike effect to &e%target%&7!");
        values.put("messages.playerTroll.damagedLighting", "&7You created damaged lighting strike to &e%target%&7!");
        values.put("messages.playerTroll.tnt", "&7You summoned tnt into &e%target%&7!");
        values.put("messages.playerTroll.fall", "&7You trolled &e%target%&7 and he was teleported to sky!");
        values.put("messages.playerTroll.randomEffect", "&7You added new random effect to &e%target%&7! Effect: &c%effect% &a%amplifier% &7for &6%seconds% &7seconds!");
        values.put("messages.playerTroll.hack", "&7You hacked &e%target%&7!");
        values.put("messages.playerTroll.fakeOP", "&7You fake opped &e%target%&7!");
        values.put("messages.playerTroll.fakeOPMessage", "§7§o[Server: Opped %target%]");
        values.put("messages.playerTroll.fakeHacks", "&7You enabled fake hacks to &e%target%&7!");
        values.put("messages.playerTroll.fakeAntiCheatMessage", "&8[&cAntiCheat&8] &cStop cheating!");
        values.put("messages.playerTroll.chatSpam", "&7You spammed &e%target%'s &7chat!");
        values.put("messages.playerTroll.chatSpamStarted", "&7You started spamming &e%target%&7");
        values.put("messages.playerTroll.randomKnockBack", "&7You hit &e%target%&7!");
        values.put("messages.trollType.fall", "&6Oh.. Unlucky, you were teleported!");
        values.put("messages.playerTroll.fakeMessage.alreadyCanTypeFakeMessage", "&cYou already can type fake message into chat!");
        values.put("messages.playerTroll.fakeMessage.typeFakeMessage", "&7Type fake message into chat!");
        values.put("messages.playerTroll.fakeMessageToSend", "&f%target%: &7%message%");
        values.put("messages.error", "&cAn error occurred!");
        values.put("messages.playerTroll.crash.kickMessage", "java.net.ConnectException: Connection timed out: No further information");
        values.put("messages.playerTroll.message", "&e%target% &7was kicked! (CRASHED)");
        values.put("messages.playerTroll.freezed", "&7You freezed &e%target%&7!");
        values.put("messages.playerTroll.downFallWeather", "&7You changed &e%target%'s &7weather!");
        values.put("playerTroll.hacking.howLong", 10);
        values.put("playerTroll.fakeHacks.howLong", 15);
        values.put("playerTroll.chatSpam.howLong", 10);
        values.put("playerTroll.freeze.howLong", 10);
        values.put("playerTroll.weather.howLong", 10);
        values.put("playerTroll.fireTick.howLong", 10);
        values.put("troll.cancelDamage", true);
        return values;
    }

    /**
     * Acts only when the file is missing: it creates an empty file, loads it, sets every default
     * and saves. An existing file is never changed, so keys missing from it are not added here;
     * getConfigValue falls back to the defaults for them instead.
     */
    public void checkFiles() {
        folder.mkdirs();

        if (!config.exists()) {
            try {
                config.createNewFile();

                FileConfiguration configuration = YamlConfiguration.loadConfiguration(config);
                getConfigValues().forEach(configuration::set);

                try {
                    configuration.save(config);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Cache from key to the value found in the file or in the defaults. A null is never stored in
     * it.
     */
    private final HashMap<String, Object> configValues = new HashMap<>();

    /**
     * The cache is filled again lazily by getConfigValue.
     */
    public void reload() {
        configValues.clear();
    }

    /**
     * Return value from cached HashMap or add the value to HashMap and return it.
     *
     * @param key    what value you trying to find
     * @param values in which hashmap
     * @param file   which file should we load
     * @return value
     */
    private Object getValue(String key, HashMap<String, Object> values, File file) {
        // On a cache miss the whole file is parsed again, for each key that is looked up. contains
        // is also true for a section path, in which case get returns the section object.
        if (values.containsKey(key)) {
            return values.get(key);
        } else {
            FileConfiguration config = YamlConfiguration.loadConfiguration(file);
            if (config.contains(key)) {
                Object value = config.get(key);
                values.put(key, value);
                return value;
            }
        }

        return null;
    }

    /**
     * Add value to hashmap and returns it
     *
     * @param key           what we want to find
     * @param defaultValues hashmap default values hashmap
     * @param values        in which hashmap the value should be added
     * @return Object
     */
    private Object addAndReturnValue(String key, HashMap<String, Object> defaultValues, HashMap<String, Object> values) {
        //get value from default values hashmap
        if (defaultValues.containsKey(key)) {
            // Caching the default means later lookups of this key skip reading the file until
            // reload is called.
            Object value = defaultValues.get(key);
            values.put(key, value);
            return value;
        }

        return null;
    }

    public Object getConfigValue(String key) {
        Object value = getValue(key, configValues, config);
        // Example: if "prefix" is absent from the file, getValue returns null, so the default
        // "&8[&6Troll&8] &r" is returned and cached. A key found in neither the file nor the
        // defaults returns null and is not cached, so each call reads the file again.
        return value != null ? value : addAndReturnValue(key, getConfigValues(), configValues);
    }

    public void saveConfig(FileConfiguration configuration) {
        // Ensures the folder exists first. If the file was deleted, it is recreated with the
        // defaults and then overwritten by configuration.
        checkFiles();

        try {
            configuration.save(config);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the file fresh on each call and bypasses the cache.
     */
    public FileConfiguration getConfig() {
        return YamlConfiguration.loadConfiguration(config);
    }
}

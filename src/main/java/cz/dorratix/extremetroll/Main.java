/*
 * Plugin entry point. On enable it stores itself in a static field, then builds the file manager,
 * the game task and the trolling-player data. It then constructs the command and listener objects,
 * each given this instance so they can reach the shared managers through the getters. The enable
 * and disable hooks each print a four-line banner to the console. The getters return whatever
 * onEnable assigned, so each returns null if called before enable has run.
 */
package cz.dorratix.extremetroll;

import cz.dorratix.extremetroll.command.TrollCommand;
import cz.dorratix.extremetroll.listeners.GlobalListener;
import cz.dorratix.extremetroll.listeners.InventoryListener;
import cz.dorratix.extremetroll.listeners.gui.PlayerListMenuGUIListener;
import cz.dorratix.extremetroll.listeners.gui.PlayerTrollGUIListener;
import cz.dorratix.extremetroll.listeners.gui.SelectorGUIListener;
import cz.dorratix.extremetroll.managers.FileManager;
import cz.dorratix.extremetroll.managers.data.TrollingPlayer;
import cz.dorratix.extremetroll.tasks.GameTask;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    public static Main plugin;

    private FileManager fileManager;
    private GameTask gameTask;

    /**
     * Fetched when the plugin object is constructed, so it is already available before onEnable
     * runs.
     */
    private final ConsoleCommandSender commandSender = Bukkit.getConsoleSender();

    private TrollingPlayer trollingPlayer;

    @Override
    public void onEnable() {
        // Assigned before any manager or listener is built, so the static field is already set
        // while their constructors run.
        plugin = this;

        fileManager = new FileManager(this);

        gameTask = new GameTask();

        trollingPlayer = new TrollingPlayer(this);

        new TrollCommand(this);

        new GlobalListener(this);
        new InventoryListener(this);
        new PlayerListMenuGUIListener(this);

        new SelectorGUIListener(this);

        new PlayerTrollGUIListener(this);

        commandSender.sendMessage("§8=-----------------=");
        commandSender.sendMessage("§6ExtremeTrollPlugin by SampleAuthor");
        commandSender.sendMessage("§8=--= §aENABLED §8=--=");
        commandSender.sendMessage("§8=-----------------=");
    }

    @Override
    public void onDisable() {
        commandSender.sendMessage("§8=-----------------=");
        commandSender.sendMessage("§6ExtremeTrollPlugin by SampleAuthor");
        commandSender.sendMessage("§8=--= §cDISABLED §8=--=");
        commandSender.sendMessage("§8=-----------------=");
    }

    public GameTask getGameTask() {
        return gameTask;
    }

    public FileManager getFileManager() {
        return fileManager;
    }

    public ConsoleCommandSender getCommandSender() {
        return commandSender;
    }

    public TrollingPlayer getTrollingPlayer() {
        return trollingPlayer;
    }
}

// Stand-in for a Minecraft server (stubs/): only what the plugin needs, not the real server.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockSpreadEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * The server that plugins run on, in one folder with one world. Players join, type, click, chat and
 * move through its methods, which fire the events a real server would; what they and the world
 * would show is printed and kept in log, colour codes left out.
 */
public class Server {

    public final File folder;
    public final World world = new World("world");
    public final List<String> log = new ArrayList<>();

    final ConsoleCommandSender console = new ConsoleCommandSender();
    final PluginManager pluginManager = new PluginManager();
    final BukkitScheduler scheduler = new BukkitScheduler();
    final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, Player> known = new LinkedHashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();

    public Server(File folder) {
        this.folder = folder;
        // Each new Server replaces the last one here; Bukkit lets its server be set only once.
        Bukkit.server = this;
    }

    /**
     * Starts in the current folder with every jar in plugins/, then runs 20 ticks a second and reads
     * one console line between ticks, until stop or the end of input.
     */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            try {
                server.load(jar);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    lines.add(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        for (String line = ""; !line.equals("stop"); ) {
            long start = System.currentTimeMillis();
            server.tick(1);
            line = lines.poll();
            if (line == null || line.trim().isEmpty()) {
                line = "";
            } else if (!line.equals("stop")) {
                server.handle(line);
            }
            Thread.sleep(Math.max(0, start + 50 - System.currentTimeMillis()));
        }
        server.stop();
    }

    /**
     * One console line, as the README lists them; a line it cannot read gets a one-line answer.
     */
    public void handle(String line) {
        String[] words = line.split(" ");
        try {
            switch (words[0]) {
                case "join":
                    join(words[1]);
                    break;
                case "quit":
                    quit(online(words[1]));
                    break;
                case "op":
                    online(words[1]).op = true;
                    online(words[1]).show("is op");
                    break;
                case "give":
                    ItemStack item = new ItemStack(Material.valueOf(words[2].toUpperCase()), words.length > 3 ? Integer.parseInt(words[3]) : 1, (short) 0);
                    online(words[1]).getInventory().addItem(item);
                    online(words[1]).show("got " + item);
                    break;
                case "burn":
                case "spread":
                    fire(new Location(world, Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3])), words[0].equals("spread"));
                    break;
                default:
                    if (line.startsWith("/")) {
                        command(console, line);
                    } else {
                        handle(online(words[0]), words, line.substring(words[0].length() + 1));
                    }
            }
        } catch (IllegalStateException e) {
            print(e.getMessage());
        } catch (RuntimeException e) {
            print("Cannot read: " + line);
        }
    }

    private void handle(Player player, String[] words, String rest) {
        if (rest.startsWith("/")) {
            command(player, rest);
            return;
        }
        switch (words[1]) {
            case "tab":
                player.show("completions: " + tab(player, rest.substring(4)));
                break;
            case "click":
                click(player, Integer.parseInt(words[2]), words.length > 3 && words[3].equals("right"));
                break;
            case "chat":
                chat(player, rest.substring(5));
                break;
            case "move":
                Location at = player.getLocation();
                player.move(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), at.getYaw(), at.getPitch()));
                break;
            case "drop":
                drop(player, Integer.parseInt(words[2]));
                break;
            case "damage":
                damage(player, EntityDamageEvent.DamageCause.valueOf(words[2].toUpperCase()), Double.parseDouble(words[3]));
                break;
            case "status":
                player.show(player.status());
                break;
            default:
                throw new IllegalStateException("Unknown line: " + rest);
        }
    }

    private Player online(String name) {
        if (!players.containsKey(name)) {
            throw new IllegalStateException("No player " + name + " is online");
        }
        return players.get(name);
    }

    public void print(String line) {
        line = line.replaceAll("\u00a7.", "");
        log.add(line);
        System.out.println(line);
    }

    /**
     * Loads a plugin jar (or classes folder) through its plugin.yml and enables it. Its own classes
     * are read from it before the server's, so each load starts them afresh.
     */
    @SuppressWarnings("unchecked")
    public JavaPlugin load(File jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                synchronized (getClassLoadingLock(name)) {
                    Class<?> type = findLoadedClass(name);
                    if (type == null && findResource(name.replace('.', '/') + ".class") != null) {
                        type = findClass(name);
                    }
                    return type != null ? type : super.loadClass(name, resolve);
                }
            }
        };
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        Map<String, Object> commands = (Map<String, Object>) description.get("commands");
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(folder, "plugins/" + name), commands == null ? Collections.emptySet() : commands.keySet());
        plugins.add(plugin);
        print("Enabling " + name);
        plugin.onEnable();
        return plugin;
    }

    public void stop() {
        plugins.forEach(JavaPlugin::onDisable);
        plugins.clear();
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            scheduler.tick();
        }
    }

    public <T extends Event> T fire(T event) {
        return pluginManager.callEvent(event);
    }

    public Player player(String name) {
        return players.get(name);
    }

    /**
     * A player who joins again keeps his state, as saved player data would, but may fly only when
     * his game mode lets him, as the server sets it again on each join.
     */
    public Player join(String name) {
        Player player = known.computeIfAbsent(name, newName -> new Player(name, new Location(world, 0.5, 64, 0.5)));
        player.allowFlight = player.gameMode == GameMode.CREATIVE || player.gameMode == GameMode.SPECTATOR;
        players.put(name, player);
        player.show("joined");
        fire(new PlayerJoinEvent(player));
        return player;
    }

    public void quit(Player player) {
        fire(new PlayerQuitEvent(player));
        players.remove(player.getName());
        player.menu = null;
        player.show("left");
    }

    private Command command(String label) {
        for (JavaPlugin plugin : plugins) {
            Command command = plugin.getCommand(label.toLowerCase());
            if (command != null && command.getExecutor() != null) {
                return command;
            }
        }
        return null;
    }

    /**
     * Runs a typed command line such as "/troll reload".
     */
    public void command(CommandSender sender, String line) {
        String[] words = line.replaceFirst("^/", "").split(" ");
        Command command = command(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command.");
            return;
        }
        try {
            // The result is ignored. Bukkit shows the command's usage when it is false, and checks
            // the command's permission first.
            command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * The completions for a command line being typed; a trailing space starts an empty argument.
     */
    public List<String> tab(CommandSender sender, String line) {
        String[] words = line.replaceFirst("^/", "").split(" ", -1);
        Command command = command(words[0]);
        if (command == null || !(command.getExecutor() instanceof TabCompleter)) {
            // Bukkit falls back to the names of online players when the executor cannot complete;
            // here the list is empty.
            return Collections.emptyList();
        }
        return ((TabCompleter) command.getExecutor()).onTabComplete(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /**
     * A left (pick up all) or right (pick up half) click on a raw slot of the open menu, whose slots
     * are followed by the player's own, or of the player's own inventory when none is open.
     */
    public InventoryClickEvent click(Player player, int rawSlot, boolean right) {
        return fire(new InventoryClickEvent(player, player.menu != null ? player.menu : player.getInventory(), rawSlot,
                right ? InventoryAction.PICKUP_HALF : InventoryAction.PICKUP_ALL));
    }

    public void chat(Player player, String message) {
        // The event fires on this thread, not asynchronously as in Bukkit, and the typed message
        // is broadcast, so a handler's change to the message, format or recipients is ignored.
        if (!fire(new AsyncPlayerChatEvent(player, message)).isCancelled()) {
            Bukkit.broadcastMessage("<" + player.getName() + "> " + message);
        }
    }

    /**
     * Drops the stack in a storage slot, unless the event is cancelled.
     */
    public void drop(Player player, int slot) {
        ItemStack item = player.getInventory().getItem(slot);
        if (item == null) {
            player.show("has nothing in slot " + slot);
        } else if (fire(new PlayerDropItemEvent(player, new Item(player.getLocation(), item))).isCancelled()) {
            player.show("could not drop " + item);
        } else {
            player.getInventory().setItem(slot, null);
            player.show("dropped " + item);
        }
    }

    public void damage(Player player, EntityDamageEvent.DamageCause cause, double amount) {
        // The amount is not passed to the event, so a handler cannot read or change it as in
        // Bukkit.
        if (fire(new EntityDamageEvent(player, cause)).isCancelled()) {
            player.show("takes no damage");
        } else {
            player.damage(amount);
            player.show("takes " + amount + " damage");
        }
    }

    /**
     * Fire at a block: it burns the block away, or spreads to it.
     */
    public void fire(Location block, boolean spread) {
        Event event = fire(spread ? new BlockSpreadEvent() : new BlockBurnEvent());
        print("[world] fire " + (event.isCancelled() ? "does not " : "") + (spread ? "spread to " : "burn ") + block);
    }
}

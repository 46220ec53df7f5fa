/*
 * Base for every test class: before each test it starts a fresh server in a temporary folder and
 * loads the compiled plugin from target/classes, and it stops the server afterwards. It also
 * supplies the shared players Alice and Bob, access to the config file on disk, and lookups for
 * the last log line, last message and menu item names. publicTrollRun waits for the next public
 * troll run, checks that every player was reached, and names the troll that ran.
 */
package cz.dorratix.extremetroll;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server in a fresh folder and loads the plugin through its plugin.yml, as a
 * server loads it from plugins/.
 */
abstract class StandInServerTest {

    /**
     * JUnit creates a new temporary folder for each test, so config.yml always starts from the
     * defaults.
     */
    @TempDir
    File folder;

    Server server;
    Player alice;
    Player bob;

    @BeforeEach
    void startServer() throws Exception {
        server = new Server(folder);
        // target/classes holds the built plugin together with its plugin.yml.
        server.load(new File("target/classes"));
    }

    @AfterEach
    void stopServer() {
        server.stop();
    }

    File configFile() {
        return new File(folder, "plugins/ExtremeTroll/config.yml");
    }

    FileConfiguration config() {
        // The file is read again from disk on each call, so it shows whatever the plugin or a test
        // saved last.
        return YamlConfiguration.loadConfiguration(configFile());
    }

    Player op(String name) {
        Player player = server.join(name);
        // The op flag is what gives a test player the permission to run /troll.
        player.op = true;
        return player;
    }

    /**
     * Alice, an op, and Bob, standing away from her.
     */
    void joinAliceAndBob() {
        alice = op("Alice");
        bob = server.join("Bob");
        // Bob is moved to 20.5 70 20.5, so log lines about him can be found by those coordinates.
        bob.teleport(new Location(server.world, 20.5, 70, 20.5));
    }

    String lastLine() {
        return server.log.get(server.log.size() - 1);
    }

    static String lastMessage(Player player) {
        return player.messages.get(player.messages.size() - 1);
    }

    static String itemName(Player player, int slot) {
        return player.menu.getItem(slot).getItemMeta().getDisplayName();
    }

    /**
     * Ticks until the public troll next runs, checks that it reached every online player, and
     * tells the troll by what it printed, or "item" when it only handed out items (to those
     * with a free slot).
     */
    String publicTrollRun() {
        Collection<Player> players = Bukkit.getOnlinePlayers();
        Map<Player, String> inventories = inventories(players);
        // Each player's location is recorded before the run, because a troll logged at a location
        // counts as reaching whoever stood there.
        Map<Player, String> locations = players.stream().collect(Collectors.toMap(player -> player, player -> player.getLocation().toString()));
        int start = server.log.size();
        // Stops at the first tick that adds a log line or changes any inventory, or after at most
        // 1201 ticks.
        for (int tick = 0; tick <= 1200 && server.log.size() == start && inventories.equals(inventories(players)); tick++) {
            server.tick(1);
        }
        Map<Player, String> after = inventories(players);
        List<String> lines = server.log.subList(start, server.log.size());
        // Each word marks one printed troll; a run that prints none of them counts as the item
        // troll.
        List<String> trolls = Stream.of("hears", "effect", "explosion", "teleported", "inventory was cleared")
                .filter(word -> lines.stream().anyMatch(line -> line.contains(word))).collect(Collectors.toList());
        // A run may print at most one kind of troll.
        assertTrue(trolls.size() <= 1, trolls.toString());
        for (Player player : players) {
            // For the item troll, a player counts as reached if their inventory changed, or if it
            // had no empty slot (no "null" in its text) and so was skipped. For any other troll, a
            // log line must start with the player's bracketed name or contain the location they
            // had before the run.
            boolean reached = trolls.isEmpty()
                    ? !inventories.get(player).equals(after.get(player)) || !inventories.get(player).contains("null")
                    : lines.stream().anyMatch(line -> line.startsWith("[" + player.getName() + "]") || line.contains(locations.get(player)));
            assertTrue(reached, player.getName() + " missed " + trolls + lines);
        }
        return trolls.isEmpty() ? "item" : trolls.get(0);
    }

    private static Map<Player, String> inventories(Collection<Player> players) {
        // Arrays.toString prints empty slots as null, which is what the full-inventory check looks
        // for.
        return players.stream().collect(Collectors.toMap(player -> player, player -> Arrays.toString(player.getInventory().getContents())));
    }
}

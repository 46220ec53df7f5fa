package cz.dorratix.extremetroll;

import java.io.File;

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

    @TempDir
    File folder;

    Server server;

    @BeforeEach
    void startServer() throws Exception {
        server = new Server(folder);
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
        return YamlConfiguration.loadConfiguration(configFile());
    }

    Player op(String name) {
        Player player = server.join(name);
        player.op = true;
        return player;
    }

    static String lastMessage(Player player) {
        return player.messages.get(player.messages.size() - 1);
    }

    static String itemName(Player player, int slot) {
        return player.menu.getItem(slot).getItemMeta().getDisplayName();
    }
}

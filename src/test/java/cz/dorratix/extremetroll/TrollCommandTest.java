/*
 * Checks /troll reload and tab completion for /troll. Reload rereads config.yml, so messages and
 * the prefix use the edited values, a key removed from the file falls back to its default text,
 * and the values cached before stay in use until the reload.
 */
package cz.dorratix.extremetroll;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Collections;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.Test;

/**
 * /troll reload, the config values it rereads, and tab completion.
 */
class TrollCommandTest extends StandInServerTest {

    @Test
    void reloadUsesTheEditedFileAndDefaultsForMissingKeysWhichStayCachedUntilThen() throws Exception {
        alice = op("Alice");
        server.command(alice, "/troll");
        FileConfiguration config = config();
        config.set("prefix", "&c[T] ");
        config.set("messages.command.troll.guiOpened", "&7Opened!");
        config.set("messages.command.troll.reload", null);
        config.save(configFile());

        server.command(alice, "/troll");
        // The file was already saved, but the message is unchanged, because the cached values stay
        // until reload.
        assertEquals("§8[§6Troll§8] §r§7Troll menu was opened!", lastMessage(alice));
        server.command(alice, "/troll reload");
        // The reload key was removed from the file, so its default text is used, now after the new
        // prefix.
        assertEquals("§c[T] §7Config reloaded!", lastMessage(alice));
        server.command(alice, "/troll");
        assertEquals("§c[T] §7Opened!", lastMessage(alice));
    }

    @Test
    void tabSuggestsReloadToPermittedSendersBeforeTypingStarts() {
        alice = op("Alice");
        // "reload" is offered only on the empty argument and only to a permitted sender; once
        // typing has started, and for Bob without permission, nothing is offered.
        assertEquals(Collections.singletonList("reload"), server.tab(alice, "/troll "));
        assertEquals(Collections.emptyList(), server.tab(alice, "/troll r"));
        assertEquals(Collections.emptyList(), server.tab(server.join("Bob"), "/troll "));
    }
}

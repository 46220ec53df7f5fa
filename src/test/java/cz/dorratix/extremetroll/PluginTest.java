/*
 * Checks that enabling writes the default config.yml and guards /troll by permission, and covers
 * the Online Players menu. That menu puts one head per online player in join order, sized in whole
 * rows of 9 up to 54 slots, and a click on a head opens the Player Troll GUI about that player.
 */
package cz.dorratix.extremetroll;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.Test;

/**
 * Enabling the plugin, and choosing a target in the Online Players menu.
 */
class PluginTest extends StandInServerTest {

    @Test
    void enablingWritesTheDefaultConfigAndRegistersTroll() {
        assertTrue(server.log.contains("=--= ENABLED =--="));
        FileConfiguration config = config();
        // These values are read back from the file on disk, so they show what the plugin wrote
        // when it was enabled.
        assertEquals(false, config.get("publicTroll"));
        assertEquals("troll.admin", config.get("troll.perms"));
        assertEquals("&7Config reloaded!", config.get("messages.command.troll.reload"));
        assertEquals(10, config.get("playerTroll.fireTick.howLong"));
        assertEquals(true, config.get("troll.cancelDamage"));

        server.command(server.join("Alice"), "/troll");
        // Alice is not an op and lacks the default troll.admin permission, so /troll refuses her.
        assertEquals("§cYou are not allowed to do this!", server.player("Alice").messages.get(0));

        server.stop();
        assertTrue(server.log.contains("=--= DISABLED =--="));
    }

    @Test
    void theOnlinePlayersMenuHasAHeadPerPlayerInRoundedUpRows() {
        alice = op("Alice");
        // Alice plus P1 to P9 make 10 heads, which round up to two rows of 9, giving 18 slots;
        // heads follow join order, so P9 is in slot 9 and slot 10 is empty.
        for (int i = 1; i < 10; i++) {
            server.join("P" + i);
        }
        server.command(alice, "/troll");
        server.click(alice, 23, false);
        assertEquals(18, alice.menu.getSize());
        assertEquals("§eAlice", itemName(alice, 0));
        assertEquals("§eP9", itemName(alice, 9));
        assertNull(alice.menu.getItem(10));

        // Slot 2 opens the troll GUI about P2, and slot 49 in that GUI leads back to the Online
        // Players menu.
        server.click(alice, 2, false);
        server.click(alice, 49, false);
        assertEquals("§8Online Players", alice.menu.getTitle());
        server.command(alice, "/troll");
        // Slot 31 is the selector's Close button, so no menu is left open.
        server.click(alice, 31, false);
        assertNull(alice.menu);

        // Adding P10 to P60 brings 61 players, yet the menu stays at 54 slots, and the last slot
        // shows P53 because Alice holds slot 0.
        for (int i = 10; i <= 60; i++) {
            server.join("P" + i);
        }
        server.command(alice, "/troll");
        server.click(alice, 23, false);
        assertEquals(54, alice.menu.getSize());
        assertEquals("§eP53", itemName(alice, 53));
    }

    @Test
    void anEmptySlotOrTheHeadOfAPlayerWhoLeftOpensNothing() {
        alice = op("Alice");
        bob = server.join("Bob");
        server.command(alice, "/troll");
        server.click(alice, 23, false);
        int messages = alice.messages.size();
        // With two players online only slots 0 and 1 hold heads, so slot 5 is empty and brings no
        // message.
        server.click(alice, 5, false);
        assertEquals(messages, alice.messages.size());

        server.quit(bob);
        // Bob's head is still in slot 1 after he leaves; clicking it keeps Alice in the menu and
        // sends the offline error.
        server.click(alice, 1, false);
        assertEquals("§8Online Players", alice.menu.getTitle());
        assertEquals("§8[§6Troll§8] §r§cPlayer isn't online!", lastMessage(alice));
    }

    @Test
    void clickingAHeadOpensThePlayerTrollGuiAboutThatPlayer() {
        alice = op("Alice");
        server.join("Bob");
        server.command(alice, "/troll");
        server.click(alice, 23, false);
        assertEquals("§8Online Players", alice.menu.getTitle());

        server.click(alice, 1, false);
        assertEquals("§8Player Troll GUI", alice.menu.getTitle());
        // Slot 13 of the troll GUI shows the target's name.
        assertEquals("§eBob", itemName(alice, 13));
        assertEquals("§8[§6Troll§8] §r§7You started trolling §eBob§7!", lastMessage(alice));
    }
}

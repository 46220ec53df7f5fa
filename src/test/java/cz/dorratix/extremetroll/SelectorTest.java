/*
 * Checks the 36-slot Troll Selector that /troll opens for permitted players, and its switch in
 * slot 21. The switch writes publicTroll to config.yml and starts or stops the public troll.
 */
package cz.dorratix.extremetroll;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.junit.jupiter.api.Test;

/**
 * The Troll Selector GUI that /troll opens, and its public troll switch.
 */
class SelectorTest extends StandInServerTest {

    @Test
    void trollOpensTheSelector() {
        alice = op("Alice");
        server.command(alice, "/troll");

        assertEquals("§8Troll Selector GUI", alice.menu.getTitle());
        assertEquals(36, alice.menu.getSize());
        // The selector has glass panes on its border, the lava bucket in slot 13, the switch in
        // 21, Player Troll in 23 and Close in 31.
        assertEquals(Material.STAINED_GLASS_PANE, alice.menu.getItem(0).getType());
        assertEquals(Material.LAVA_BUCKET, alice.menu.getItem(13).getType());
        assertEquals("§ePublic Troll Switcher §7(§cDisabled§7)", itemName(alice, 21));
        assertEquals("§ePlayer Troll", itemName(alice, 23));
        assertEquals("§cClose", itemName(alice, 31));
        assertEquals("§8[§6Troll§8] §r§7Troll menu was opened!", lastMessage(alice));
    }

    @Test
    void trollIsRefusedToTheConsoleAndToPlayersWithoutThePermission() {
        server.command(Bukkit.getConsoleSender(), "/troll");
        // Only players can run /troll; the console's refusal goes to the log.
        assertEquals("You must be a player to do that!", lastLine());

        bob = server.join("Bob");
        server.command(bob, "/troll");
        assertNull(bob.menu);
        assertEquals("§cYou are not allowed to do this!", lastMessage(bob));
    }

    @Test
    void theSwitchStartsThePublicTrollAndStopsItOnTheSecondClick() {
        joinAliceAndBob();
        server.command(alice, "/troll");
        // Slot 48 lies in Alice's own inventory below the 36-slot selector, so clicking it must
        // not flip the switch.
        server.click(alice, 36 + 12, false);
        assertEquals(false, config().get("publicTroll"));

        server.click(alice, 21, false);
        assertEquals(true, config().get("publicTroll"));
        publicTrollRun();
        server.command(alice, "/troll");
        // Reopening the selector shows the switch as Enabled, because the item name follows the
        // current setting.
        assertEquals("§ePublic Troll Switcher §7(§aEnabled§7)", itemName(alice, 21));

        server.click(alice, 21, false);
        assertEquals(false, config().get("publicTroll"));
        int lines = server.log.size();
        // 2400 ticks (two minutes) pass with no new log lines, so no run was left scheduled after
        // the switch was turned off.
        server.tick(2400);
        assertEquals(lines, server.log.size());
    }
}

/*
 * Checks the public troll, which the selector's switch starts and which then repeatedly gives
 * every online player the same troll. Every run is found and named by publicTrollRun from
 * StandInServerTest. Since both the troll and the wait between runs are random, each test loops
 * until it sees what it checks, with a cap of 300 runs.
 */
package cz.dorratix.extremetroll;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The public troll, started with the selector's switch, on two players. Its troll and period are
 * random, so each test runs it until the troll it checks has come.
 */
class PublicTrollTest extends StandInServerTest {

    @BeforeEach
    void startThePublicTroll() {
        joinAliceAndBob();
        switchPublicTroll();
    }

    /**
     * Each call flips the switch in slot 21 and closes the menu, so two calls in a row stop the
     * public troll and start it again.
     */
    void switchPublicTroll() {
        server.command(alice, "/troll");
        server.click(alice, 21, false);
        alice.closeInventory();
    }

    @Test
    void everyRunGivesEveryPlayerTheSameTrollNeverTheSameTwiceInARow() {
        Set<String> seen = new HashSet<>();
        String last = "";
        // The loop runs at least 60 times and goes on until all six kinds have been seen, with a
        // cap of 300 runs. The first run is compared with the empty string, which never matches a
        // troll name.
        for (int run = 0; run < 300 && (run < 60 || seen.size() < 6); run++) {
            String troll = publicTrollRun();
            assertNotEquals(last, troll);
            seen.add(last = troll);
        }
        assertEquals(6, seen.size());
    }

    @Test
    void eachStartWaitsAtLeastASecondBetweenRuns() {
        for (int start = 0; start < 10; start++) {
            String before = bobAndTheWorld();
            // Waits up to 1200 ticks for a run, which shows up as a change in Bob's lines or
            // inventory.
            for (int tick = 0; tick < 1200 && before.equals(bobAndTheWorld()); tick++) {
                server.tick(1);
            }
            before = bobAndTheWorld();
            server.tick(19);
            // The next 19 ticks must bring no change, so runs are at least 20 ticks, or one
            // second, apart.
            assertEquals(before, bobAndTheWorld());
            // Switching off and on again makes the next round measure the wait after a fresh
            // start.
            switchPublicTroll();
            switchPublicTroll();
        }
    }

    /**
     * How many lines Bob and the world have shown, and Bob's inventory; Alice's own lines are left
     * out, as clicking the switch with a pumpkin on gets her spun.
     */
    String bobAndTheWorld() {
        // The count of matching log lines is joined with Bob's inventory text, so either one
        // changing makes the string differ.
        return server.log.stream().filter(line -> line.startsWith("[Bob]") || line.startsWith("[world]")).count()
                + Arrays.toString(bob.getInventory().getContents());
    }

    @Test
    void theFallLiftsEveryPlayerInSurvivalWithAPumpkinForAFewSeconds() {
        bob.setGameMode(GameMode.CREATIVE);
        // Bob is put back in creative before every run, so only the teleport run can be what
        // switched him to survival.
        for (int run = 0; run < 300 && !publicTrollRun().equals("teleported"); run++) {
            bob.setGameMode(GameMode.CREATIVE);
        }
        // The switch is turned off so that no further run changes the state being checked.
        switchPublicTroll();

        assertEquals(GameMode.SURVIVAL, bob.gameMode);
        assertTrue(bob.getLocation().getY() >= 70);
        assertTrue(bob.messages.contains("§8[§6Troll§8] §r§6Oh.. Unlucky, you were teleported!"));
        // The pumpkin helmets go on one tick after the teleport run and come off 60 ticks (three
        // seconds) later.
        server.tick(1);
        assertEquals(Material.PUMPKIN, alice.getInventory().getHelmet().getType());
        assertEquals(Material.PUMPKIN, bob.getInventory().getHelmet().getType());
        server.tick(60);
        assertNull(alice.getInventory().getHelmet());
        assertNull(bob.getInventory().getHelmet());
    }

    @Test
    void theRandomItemIsUnbreakableAndSkipsAFullInventory() {
        for (int run = 0; run < 300; run++) {
            // All 36 of Alice's storage slots are filled with dirt before every run, so the item
            // troll always finds her full.
            for (int slot = 0; slot < 36; slot++) {
                if (alice.getInventory().getItem(slot) == null) {
                    alice.getInventory().setItem(slot, new ItemStack(Material.DIRT));
                }
            }
            if (publicTrollRun().equals("item")) {
                break;
            }
        }

        for (ItemStack item : alice.getInventory().getContents()) {
            assertEquals(Material.DIRT, item.getType());
        }
        // Bob had free slots, so he gets the item in slot 0, with lore and the unbreakable flag.
        ItemStack item = bob.getInventory().getItem(0);
        assertTrue(item.getItemMeta().getLore().contains("§7Very strong item!"));
        assertTrue(item.toString().contains("unbreakable"));
    }
}

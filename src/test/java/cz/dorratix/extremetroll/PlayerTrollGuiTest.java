/*
 * Drives each button of the Player Troll GUI with Alice as troller and Bob as target, and reads
 * the outcome from chat messages, the server log, Bob's fields and the tick clock. Before each
 * test, chooseBob opens the selector with /troll, clicks slot 23 for the Online Players menu, then
 * slot 1, which holds Bob's head because Alice's own head fills slot 0. Timed trolls are checked
 * by advancing server.tick at 20 ticks a second.
 */
package cz.dorratix.extremetroll;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.WeatherType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Each slot of the Player Troll GUI, with Alice trolling Bob.
 */
class PlayerTrollGuiTest extends StandInServerTest {

    /**
     * Every plugin message to the troller begins with this default prefix; lines meant to look
     * like they come from the server or an anti-cheat carry none.
     */
    static final String PREFIX = "§8[§6Troll§8] §r";

    @BeforeEach
    void chooseBobFirst() {
        joinAliceAndBob();
        chooseBob();
    }

    /**
     * Kept outside the setup so the fake-message test can reopen the GUI about Bob partway
     * through.
     */
    void chooseBob() {
        server.command(alice, "/troll");
        server.click(alice, 23, false);
        server.click(alice, 1, false);
    }

    @Test
    void slot13TeleportsToTheTarget() {
        server.click(alice, 13, false);
        // Locations are compared as strings, which covers world, coordinates and facing in one
        // check.
        assertEquals(bob.getLocation().toString(), alice.getLocation().toString());
        assertEquals(PREFIX + "§7You were teleported to §eBob§7!", lastMessage(alice));
    }

    @Test
    void slot20StrikesRealLightningOnALeftClickAndAnEffectOnARightClick() {
        server.click(alice, 20, false);
        // Bob stands at 20.5 70 20.5 from joinAliceAndBob, so the strike is logged at his
        // coordinates.
        assertTrue(server.log.contains("[world] lightning strikes at 20.5 70.0 20.5"));
        assertEquals(PREFIX + "§7You created damaged lighting strike to §eBob§7!", lastMessage(alice));
        // A right click passes true and picks the harmless effect instead of a real strike.
        server.click(alice, 20, true);
        assertTrue(server.log.contains("[world] lightning effect at 20.5 70.0 20.5"));
        assertEquals(PREFIX + "§7You created lighting strike effect to §eBob§7!", lastMessage(alice));
    }

    @Test
    void slot21ExplodesAtTheTarget() {
        server.click(alice, 21, false);
        // No blocks are destroyed because the world protection checked in GlobalListenerTest still
        // applies.
        assertTrue(server.log.contains("[world] explosion at 20.5 70.0 20.5, 0 blocks destroyed"));
        assertEquals(PREFIX + "§7You summoned tnt into §eBob§7!", lastMessage(alice));
    }

    @Test
    void slot22LiftsTheTargetInSurvival() {
        // Bob starts in creative so that the switch back to survival is visible.
        bob.setGameMode(GameMode.CREATIVE);
        server.click(alice, 22, false);
        assertEquals(GameMode.SURVIVAL, bob.gameMode);
        // The new height is random, so only the range from 70 to 120 is checked.
        assertTrue(bob.getLocation().getY() >= 70 && bob.getLocation().getY() <= 120);
        assertEquals(PREFIX + "§6Oh.. Unlucky, you were teleported!", lastMessage(bob));
        assertEquals(PREFIX + "§7You trolled §eBob§7 and he was teleported to sky!", lastMessage(alice));
    }

    @Test
    void slot23GivesARandomEffectAndNamesIt() {
        server.click(alice, 23, false);
        // Bob is expected to hold just this one effect, so the first value in the map is the one
        // given.
        PotionEffect effect = bob.effects.values().iterator().next();
        String name = effect.getType().getName().replace('_', ' ').toLowerCase();
        // The expected text is rebuilt from the effect: underscores become spaces, the name is
        // lower-cased with its first letter capitalised, the level is the amplifier plus one, and
        // the seconds are ticks divided by 20. For example, amplifier 1 and 600 ticks read as
        // level 2 for 30 seconds.
        assertEquals(PREFIX + "§7You added new random effect to §eBob§7! Effect: §c" + Character.toUpperCase(name.charAt(0)) + name.substring(1)
                + " §a" + (effect.getAmplifier() + 1) + " §7for §6" + effect.getDuration() / 20 + " §7seconds!", lastMessage(alice));
    }

    @Test
    void slot24HacksTheTargetWithACountdown() {
        server.click(alice, 24, false);
        assertEquals(PREFIX + "§7You hacked §eBob§7!", lastMessage(alice));
        server.tick(1);
        // One tick after the click, the first countdown title already reads 9.
        assertEquals("§cHACKING IN §c9", bob.titles.get(0));
        assertTrue(bob.effects.keySet().containsAll(java.util.Arrays.asList(PotionEffectType.BLINDNESS, PotionEffectType.SLOW, PotionEffectType.WEAKNESS)));
        server.tick(9 * 20);
        assertEquals("§cHACKED ", bob.titles.get(bob.titles.size() - 1));
        // When the countdown ends, the HACKED title is shown and Bob is left on 1 health.
        assertEquals(1, bob.health);
        server.tick(40);
        // The count still stands at 11 two seconds after HACKED, so the countdown has stopped
        // adding titles.
        assertEquals(11, bob.titles.size());
    }

    @Test
    void slot29ClearsInventoryAndArmour() {
        // The give command puts the stone into Bob's first storage slot, index 0.
        server.handle("give Bob stone 5");
        bob.getInventory().setHelmet(new ItemStack(Material.DIAMOND_HELMET));
        server.click(alice, 29, false);
        assertNull(bob.getInventory().getItem(0));
        assertNull(bob.getInventory().getHelmet());
    }

    @Test
    void slot30ShowsTheTargetAFakeOpLine() {
        server.click(alice, 30, false);
        // The fake op line is grey italic with no plugin prefix, so it looks like it came from the
        // server.
        assertEquals("§7§o[Server: Opped Bob]", lastMessage(bob));
        assertEquals(PREFIX + "§7You fake opped §eBob§7!", lastMessage(alice));
    }

    @Test
    void slot31GivesFakeHacksThatPushMovesDown() {
        server.click(alice, 31, false);
        assertEquals(PREFIX + "§7You enabled fake hacks to §eBob§7!", lastMessage(alice));
        server.tick(1);
        // Flight and a fly speed of 1.0 begin one tick after the click.
        assertTrue(bob.allowFlight);
        assertEquals(1.0F, bob.flySpeed);
        server.handle("Bob move 21 70 21");
        // While the fake hacks run, any move is answered with a downward velocity of -9.
        assertEquals(-9, bob.velocity.getY());
        server.tick(15 * 20);
        // After 15 seconds, flight is off, walk speed is back at 0.2, and the fake anti-cheat line
        // is Bob's latest message.
        assertFalse(bob.allowFlight);
        assertEquals(0.2F, bob.walkSpeed);
        assertEquals("§8[§cAntiCheat§8] §cStop cheating!", lastMessage(bob));
    }

    @Test
    void slot32SpamsTheTargetsChat() {
        server.click(alice, 32, false);
        assertEquals(PREFIX + "§7You started spamming §eBob§7", lastMessage(alice));
        server.tick(30);
        // After 30 ticks Bob has exactly 10 messages, and each spam line is red followed by 14 hex
        // digits.
        assertEquals(10, bob.messages.size());
        assertTrue(lastMessage(bob).matches("§c[0-9A-F]{14}"));
    }

    @Test
    void slot33KnocksTheTargetAway() {
        Vector before = bob.velocity;
        server.click(alice, 33, false);
        // assertNotSame only proves that a new Vector was set; the range check then bounds its
        // upward part between 0 and 1.
        assertNotSame(before, bob.velocity);
        assertTrue(bob.velocity.getY() >= 0 && bob.velocity.getY() < 1);
    }

    @Test
    void slot38BroadcastsTheNextChatLineAsTheTargets() {
        server.click(alice, 38, false);
        // The click closes the menu and arms fake chat for Alice.
        assertNull(alice.menu);
        assertEquals(PREFIX + "§7Type fake message into chat!", lastMessage(alice));
        chooseBob();
        server.click(alice, 38, false);
        // While fake chat is armed, pressing the button again is refused.
        assertEquals(PREFIX + "§cYou already can type fake message into chat!", lastMessage(alice));
        alice.closeInventory();
        server.chat(alice, "I am &cBob");
        server.tick(1);
        // Alice's next chat line reaches Bob as Bob's, with & colour codes turned into section
        // signs.
        assertEquals("§fBob: §7I am §cBob", lastMessage(bob));
        // One tick after the fake line, the Player Troll GUI opens for Alice again.
        assertEquals("§8Player Troll GUI", alice.menu.getTitle());
        server.chat(alice, "hello");
        // Fake chat covers only one line, so her following line is ordinary chat.
        assertEquals("<Alice> hello", lastMessage(bob));

        server.click(alice, 38, false);
        server.quit(bob);
        server.chat(alice, "I am Bob");
        server.tick(1);
        // If Bob has left before Alice types, she gets the offline error instead.
        assertEquals(PREFIX + "§cPlayer isn't online!", lastMessage(alice));
        server.chat(alice, "hi");
        // Even the failed attempt uses up the armed state, so her next line is ordinary chat
        // again.
        assertEquals("<Alice> hi", lastMessage(alice));
    }

    @Test
    void slot39KicksTheTargetWithAFakeCrash() {
        server.click(alice, 39, false);
        assertNull(server.player("Bob"));
        // The kick reason is a connection-timeout text, so the kick looks like a client crash.
        assertTrue(server.log.contains("[Bob] kicked: java.net.ConnectException: Connection timed out: No further information"));
        assertEquals(PREFIX + "§eBob §7was kicked! (CRASHED)", lastMessage(alice));
    }

    @Test
    void slot40FreezesTheTargetUntilItEnds() {
        server.click(alice, 40, false);
        assertEquals(PREFIX + "§7You freezed §eBob§7!", lastMessage(alice));
        server.tick(1);
        server.handle("Bob move 30 70 30");
        // While Bob is frozen, his move is undone: the log still places him at his starting spot
        // and his walk speed is 0.
        assertEquals("[Bob] is at 20.5 70.0 20.5", lastLine());
        assertEquals(0, bob.walkSpeed);
        server.tick(10 * 20);
        // After ten seconds, walk speed is back to 0.2 and the same move goes through.
        assertEquals(0.2F, bob.walkSpeed);
        server.handle("Bob move 30 70 30");
        assertEquals("[Bob] is at 30.0 70.0 30.0", lastLine());
    }

    @Test
    void slot41SetsTheTargetOnFire() {
        server.click(alice, 41, false);
        // 200 ticks is ten seconds, which matches the default playerTroll.fireTick.howLong of 10
        // checked in PluginTest.
        assertTrue(bob.status().contains("fire 200 ticks"));
    }

    @Test
    void slot42GivesTheTargetDownfallUntilItEnds() {
        server.click(alice, 42, false);
        assertEquals(PREFIX + "§7You changed §eBob's §7weather!", lastMessage(alice));
        server.tick(1);
        // The downfall starts one tick after the click and clears after ten seconds.
        assertEquals(WeatherType.DOWNFALL, bob.weather);
        server.tick(10 * 20);
        assertEquals(WeatherType.CLEAR, bob.weather);
    }

    @Test
    void aSecondClickCancelsTheHackFakeHacksFreezeAndWeatherWithTheErrorMessage() {
        for (int slot : new int[] {24, 31, 40, 42}) {
            // Each of the four buttons is clicked twice, one tick apart; the second click both
            // shows the error and ends the troll that is running.
            server.click(alice, slot, false);
            server.tick(1);
            server.click(alice, slot, false);
            assertEquals(PREFIX + "§cAn error occurred!", lastMessage(alice));
        }
        server.tick(400);
        // After 400 ticks Bob has only the first hack title, and flight, fly speed 0.1, walk speed
        // 0.2 and weather are all at their defaults, so none of the cancelled trolls kept running.
        assertEquals(1, bob.titles.size());
        assertFalse(bob.allowFlight);
        assertEquals(0.1F, bob.flySpeed);
        assertEquals(0.2F, bob.walkSpeed);
        assertEquals(WeatherType.CLEAR, bob.weather);
    }

    @Test
    void clicksInTheClickersOwnInventoryPressNoButton() {
        server.handle("give Bob stone");
        // The log size is taken before the clicks; if it is unchanged afterwards, neither click
        // struck lightning or cleared Bob, and he keeps his stone.
        int lines = server.log.size();
        // her storage slots 20 and 29, the slots of lightning and clear inventory in the menu
        server.click(alice, 54 + 11, false);
        server.click(alice, 54 + 20, false);
        assertEquals(lines, server.log.size());
        assertEquals(Material.STONE, bob.getInventory().getItem(0).getType());
    }

    @Test
    void quittingForgetsTheFakeMessageFakeHacksAndHackTask() {
        server.click(alice, 24, false);
        server.click(alice, 31, false);
        server.click(alice, 38, false);
        server.tick(1);
        // Both players leave while hack, fake hacks and fake chat are all running.
        server.quit(alice);
        server.quit(bob);
        server.join("Alice");
        server.join("Bob");
        int titles = bob.titles.size();
        server.tick(20 * 20);
        // After the rejoin, 20 seconds bring no new titles and Bob has no flight, so the tasks
        // ended on quit.
        assertEquals(titles, bob.titles.size());
        assertFalse(bob.allowFlight);
        assertEquals(0.2F, bob.walkSpeed);

        server.chat(alice, "hi");
        // Alice's chat is ordinary, so the armed fake message was dropped.
        assertEquals("<Alice> hi", lastMessage(bob));
        server.command(alice, "/troll");
        server.click(alice, 23, false);
        server.click(alice, 1, false);
        server.click(alice, 24, false);
        // Hack and fake hacks start again with their normal messages rather than the error, so no
        // state from before the quit is left.
        assertEquals(PREFIX + "§7You hacked §eBob§7!", lastMessage(alice));
        server.click(alice, 31, false);
        assertEquals(PREFIX + "§7You enabled fake hacks to §eBob§7!", lastMessage(alice));
    }
}

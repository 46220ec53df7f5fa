/*
 * Checks the plugin's server-wide listeners on the test server: a rejoin resets walk speed, fire
 * and explosions leave blocks alone, and damage to players is cancelled until the config turns
 * that off. Results are read from the server log and from player fields, not from the plugin.
 */
package cz.dorratix.extremetroll;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.junit.jupiter.api.Test;

/**
 * Joining, world protection and damage.
 */
class GlobalListenerTest extends StandInServerTest {

    @Test
    void joiningSetsTheWalkSpeed() {
        bob = server.join("Bob");
        bob.setWalkSpeed(0.5F);
        server.quit(bob);
        // The second join's result is not kept, so the assertion on bob depends on the server
        // handing back the same player object for the name; the 0.5 set before quitting must come
        // back as 0.2.
        server.join("Bob");
        assertEquals(0.2F, bob.walkSpeed);
    }

    @Test
    void fireNeverBurnsOrSpreadsAndExplosionsDestroyNothing() {
        Location block = new Location(server.world, 1, 64, 1);
        // The flag picks the case: false checks burning in place, true checks spreading into the
        // block.
        server.fire(block, false);
        assertEquals("[world] fire does not burn 1.0 64.0 1.0", lastLine());
        server.fire(block, true);
        assertEquals("[world] fire does not spread to 1.0 64.0 1.0", lastLine());
        server.world.createExplosion(block, 4);
        assertEquals("[world] explosion at 1.0 64.0 1.0, 0 blocks destroyed", lastLine());
    }

    @Test
    void damageToPlayersIsCancelledUnlessCancelDamageIsFalse() throws Exception {
        alice = op("Alice");
        // Full health is 20, and with the default troll.cancelDamage of true the 5-point fall
        // takes nothing.
        server.damage(alice, DamageCause.FALL, 5);
        assertEquals(20, alice.health);

        FileConfiguration config = config();
        config.set("troll.cancelDamage", false);
        config.save(configFile());
        // Saving the file alone changes nothing the plugin uses; only the reload makes the 5-point
        // fall count, leaving 20 - 5 = 15.
        server.command(alice, "/troll reload");
        server.damage(alice, DamageCause.FALL, 5);
        assertEquals(15, alice.health);
    }
}

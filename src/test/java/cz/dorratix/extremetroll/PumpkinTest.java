/*
 * Checks the punishment for trying to get rid of a pumpkin, by dropping it or by clicking while
 * wearing one. The attempt is undone, and the player gets two messages, blindness and nausea,
 * downfall weather, a TROLLED name and a view that turns once a second for 30 seconds.
 */
package cz.dorratix.extremetroll;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.bukkit.WeatherType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

/**
 * The pumpkin punishment.
 */
class PumpkinTest extends StandInServerTest {

    @Test
    void droppingAPumpkinIsRefusedAndPunished() {
        alice = server.join("Alice");
        server.handle("give Alice pumpkin");
        server.drop(alice, 0);

        // The drop is undone, so the pumpkin is still in slot 0.
        assertEquals(Material.PUMPKIN, alice.getInventory().getItem(0).getType());
        assertEquals("§cYou have tried remove pumpkin from slot..", alice.messages.get(0));
        assertEquals("§cEnjoy double troll ;)", alice.messages.get(1));
        assertTrue(alice.effects.containsKey(PotionEffectType.BLINDNESS));
        assertTrue(alice.effects.containsKey(PotionEffectType.CONFUSION));
        assertEquals(WeatherType.DOWNFALL, alice.weather);
        assertEquals("§c§lTROLLED", alice.customName);

        // The view turns once a second for 30 seconds, then stays.
        server.tick(20);
        // Yaw is 0 when Alice joins, so a non-zero yaw after the first second shows that the first
        // turn happened.
        float yaw = alice.getLocation().getYaw();
        assertNotEquals(0, yaw);
        server.tick(20);
        assertNotEquals(yaw, alice.getLocation().getYaw());
        server.tick(29 * 20);
        yaw = alice.getLocation().getYaw();
        server.tick(100);
        // With the 30 seconds over, the next 100 ticks leave the yaw where it was.
        assertEquals(yaw, alice.getLocation().getYaw());
    }

    @Test
    void clickingWhileWearingAPumpkinIsRefusedAndPunished() {
        alice = server.join("Alice");
        alice.getInventory().setHelmet(new ItemStack(Material.PUMPKIN));

        // The returned click event shows that the click itself was cancelled, not just punished.
        assertTrue(server.click(alice, 0, false).isCancelled());
        assertEquals("§cEnjoy double troll ;)", lastMessage(alice));
        assertTrue(alice.effects.containsKey(PotionEffectType.BLINDNESS));
    }
}

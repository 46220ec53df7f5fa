/*
 * Guards a pumpkin worn as a helmet. While the helmet is a pumpkin, every inventory click the
 * player makes is cancelled, and any drop of a pumpkin item is cancelled. Both cases then call
 * punishPlayer. That method sends two messages, adds blindness and nausea, sets rain on the
 * player's client, applies a fixed velocity and shows a visible custom name. It then starts a
 * repeating task that turns the player's view once a second, 30 times.
 */
package cz.dorratix.extremetroll.listeners;

import cz.dorratix.extremetroll.Constants;
import cz.dorratix.extremetroll.Main;

import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.WeatherType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class InventoryListener
        extends AbstractListener {

    public InventoryListener(Main main) {
        super(main);
    }

    @EventHandler
    public void onInventory(InventoryClickEvent event) {
        // The clicker is cast straight to Player, as this handler treats every clicking entity as
        // a player.
        Player player = (Player) event.getWhoClicked();

        // An empty helmet slot returns here, before getType is called on it.
        if (player.getInventory().getHelmet() == null) {
            return;
        }

        if (player.getInventory().getHelmet().getType() != Material.PUMPKIN) {
            return;
        }

        // The click is cancelled in any inventory and any slot, not only the helmet slot, for as
        // long as the pumpkin is worn.
        event.setCancelled(true);

        this.punishPlayer(player);
    }

    @EventHandler
    public void onDrop(PlayerDropItemEvent event) {
        Player player = event.getPlayer();

        // Only the dropped item's type is checked, so dropping any pumpkin triggers the
        // punishment, whether or not one is worn.
        if (event.getItemDrop().getItemStack().getType() != Material.PUMPKIN) {
            return;
        }

        event.setCancelled(true);

        this.punishPlayer(player);
    }

    private void punishPlayer(Player player) {
        player.sendMessage("§cYou have tried remove pumpkin from slot..");
        player.sendMessage("§cEnjoy double troll ;)");

        // 600 ticks is 30 seconds at 20 ticks a second, matching the 30 one-second runs of the
        // view task below; the true flag asks for any existing effect of the type to be replaced.
        player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 600, 20), true);
        player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 600, 20), true);
        player.setPlayerWeather(WeatherType.DOWNFALL);
        player.setSneaking(false);
        player.setVelocity(Constants.VECTOR);
        player.setCustomName("§c§lTROLLED");
        player.setCustomNameVisible(true);

        // The task runs first after no delay and then every 20 ticks; timer counts the runs and
        // the task cancels itself on the 30th.
        new BukkitRunnable() {
            int timer = 0;
            @Override
            public void run() {
                // getLocation returns a copy, so the turned copy is applied back with a teleport.
                Location location = player.getLocation();
                // Pitch takes any random int and yaw a random float in [0, 1).
                location.setPitch(ThreadLocalRandom.current().nextInt());
                location.setYaw(ThreadLocalRandom.current().nextFloat());
                player.teleport(location);
                timer+=1;
                if (timer==30) {
                    cancel();
                }
            }
        }.runTaskTimer(main,0,20);
    }
}

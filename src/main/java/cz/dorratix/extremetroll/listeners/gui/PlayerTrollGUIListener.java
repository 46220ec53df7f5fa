/*
 * Handles clicks in the "Player Troll GUI" menu, cancelling each one and running the action of the
 * clicked raw slot against the clicker's current target. Hacking, fake hacks, freeze, weather and
 * chat spam run as repeating tasks. Each task counts down from playerTroll.<key>.howLong in the
 * config and is stored in a PlayerObjects map under the target's UUID; when the count reaches zero
 * it cancels itself through that map and removes its entry. Clicking hacking, fake hacks, freeze
 * or weather again while an entry exists stops it early. A second chat spam click is ignored.
 * GlobalListener reads the fakeHacks and freeze maps on movement and the fakeMessage set on chat.
 */
package cz.dorratix.extremetroll.listeners.gui;

import cz.dorratix.extremetroll.Main;
import cz.dorratix.extremetroll.guis.PlayerListMenu;
import cz.dorratix.extremetroll.managers.PlayerObjects;
import cz.dorratix.extremetroll.managers.data.ConfigFile;
import cz.dorratix.extremetroll.managers.data.MessagesFile;

import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.lang.WordUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.WeatherType;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.util.Vector;

public class PlayerTrollGUIListener extends AbstractGUIListener {

    public PlayerTrollGUIListener(Main instance) {
        super(instance);
    }

    @Override
    @EventHandler
    public void onInvClick(InventoryClickEvent event) {
        // The clicker is cast to Player without a check, as every click here is treated as coming
        // from a player.
        Player player = (Player) event.getWhoClicked();
        InventoryAction action = event.getAction();
        // Only a view whose title equals this exact coloured string is handled; clicks in any
        // other inventory pass through untouched.
        if (event.getView().getTitle().equals(ChatColor.DARK_GRAY + "Player Troll GUI")) {
            // Cancelling comes before the target lookup, so no item can be taken out even when the
            // menu is then closed.
            event.setCancelled(true);
            final Player target = main.getTrollingPlayer().getPlayer(player);
            // With no target the menu just closes, and no action runs.
            if (target == null) {
                player.closeInventory();
                return;
            }
            World world = target.getWorld();
            // Raw slot numbers map to the button layout of the troll menu, and those past it are the
            // clicker's own inventory; a layout change has to be made in both places.
            switch (event.getRawSlot()) {
                case 20: //lighting
                    // PICKUP_HALF is a right-click and PICKUP_ALL a left-click on an item. A
                    // right-click gives a bolt that only looks like lightning; a left-click
                    // strikes for real and zeroes the fire ticks of the returned strike entity.
                    // Any other click action on this slot does nothing.
                    if (action.equals(InventoryAction.PICKUP_HALF)) {
                        world.strikeLightningEffect(target.getLocation());
                        player.sendMessage(MessagesFile.getMessagePrefix("messages.playerTroll.lighting").replace("%target%", target.getName()));
                    } else if (action.equals(InventoryAction.PICKUP_ALL)) {
                        world.strikeLightning(target.getLocation()).setFireTicks(0);
                        player.sendMessage(MessagesFile.getMessagePrefix("messages.playerTroll.damagedLighting").replace("%target%", target.getName()));
                    }
                    break;
                case 21: //tnt
                    // Explosion of power 2 at the target's feet, with no source entity.
                    target.getWorld().createExplosion(target.getLocation(), 2);

                    player.sendMessage(MessagesFile.getMessagePrefix("messages.playerTroll.tnt").replace("%target%", target.getName()));
                    break;
                case 22: //fall damage
                    Location targetLocation = target.getLocation();
                    // The height is raised by Math.round(random * 50), so by 0 to 50 blocks; for
                    // example, a random value of 0.37 gives 18.5, which rounds to 19. X and Z are
                    // the block coordinates of the target's position.
                    Location targetWorldLocation = new Location(player.getWorld(), targetLocation.getBlockX(), targetLocation.getBlockY() + (Math.round(Math.random() * 50)), targetLocation.getBlockZ());

                    // Survival mode is forced first, since a target in creative mode would take no
                    // fall damage.
                    target.setGameMode(GameMode.SURVIVAL);
                    target.teleport(targetWorldLocation);

                    //send messages
                    target.sendMessage(MessagesFile.getMessagePrefix("messages.trollType.fall"));
                    player.sendMessage(MessagesFile.getMessagePrefix("messages.playerTroll.fall").replace("%target%", target.getName()));
                    break;
                case 23: {//random effect
                    PotionEffectType type = randomPotionEffect();

                    // The duration is a whole number of seconds from 0 to 25, turned into ticks;
                    // for example, random 0.5 gives 12.5, rounded to 13, which is 260 ticks. The
                    // amplifier is 0 or 1 and is shown to the clicker as level 1 or 2.
                    int duration = (int) (Math.round(Math.random() * 25) * 20);
                    int amplifier = (int) Math.round(Math.random());
                    target.addPotionEffect(type.createEffect(duration, amplifier));

                    //send messages
                    player.sendMessage(MessagesFile.getMessagePrefix("messages.playerTroll.randomEffect").replace("%target%", target.getName())
                            .replace("%effect%", WordUtils.capitalize(type.getName().toLowerCase().replaceAll("_", " ")))
                            .replace("%amplifier%", String.valueOf(amplifier + 1))
                            .replace("%seconds%", String.valueOf(duration / 20)));
                }
                break;
                case 24: { //hacking
                    if (!PlayerObjects.isPlayerInHackingMap(target)) {
                        AtomicInteger delay = this.getCountdown("hacking");
                        // The effect durations are fixed once from the starting count; howLong 10
                        // gives 200 ticks. Blindness uses amplifier 50, while slowness and
                        // weakness each get a random amplifier from 0 to 5.
                        PotionEffect blindness = new PotionEffect(PotionEffectType.BLINDNESS, delay.get() * 20, 50);
                        PotionEffect slowness = new PotionEffect(PotionEffectType.SLOW, delay.get() * 20, (int) Math.round(Math.random() * 5));
                        PotionEffect weakness = new PotionEffect(PotionEffectType.WEAKNESS, delay.get() * 20, (int) Math.round(Math.random() * 5));

                        // Each run reapplies the effects, decrements the count, plays a
                        // zero-damage hit and shows the remaining count as a title. The decrement
                        // comes before the title, so with howLong 10 the titles read 9 down to 0,
                        // with the tenth run about nine seconds after the first. At zero the
                        // target is left on 1 health and the task removes itself.
                        BukkitTask task = Bukkit.getScheduler().runTaskTimer(this.main, () -> {
                            target.addPotionEffect(blindness, true);
                            target.addPotionEffect(slowness, true);
                            target.addPotionEffect(weakness, true);
                            delay.getAndDecrement();
                            target.damage(0.0D);
                            target.sendTitle("§cHACKING IN", "§c" + delay);
                            if (delay.get() == 0) {
                                target.sendTitle("§cHACKED", "");
                                target.setHealth(1);
                                target.setSneaking(false);

                                PlayerObjects.hacking.get(target.getUniqueId()).cancel();
                                PlayerObjects.hacking.remove(target.getUniqueId());
                            }
                        }, 0, 20);
                        // A zero delay still puts the first run on a later tick, so this entry is
                        // already in the map when the task looks itself up through it.
                        PlayerObjects.hacking.put(target.getUniqueId(), task);

                        player.sendMessage(MessagesFile.getMessagePrefix("messages.playerTroll.hack").replace("%target%", target.getName()));
                    } else {
                        // Stopping early cancels only the task: potion effects already given last
                        // until their own durations end. The clicker is sent the error message.
                        PlayerObjects.hacking.get(target.getUniqueId()).cancel();
                        PlayerObjects.hacking.remove(target.getUniqueId());

                        player.sendMessage(MessagesFile.getMessagePrefix("messages.error"));
                    }
                }
                break;
                case 13: //teleport
                    // This button moves the clicker to the target, not the other way round.
                    player.teleport(target);
                    player.sendMessage(MessagesFile.getMessagePrefix("messages.playerTroll.teleport").replace("%target%", target.getName()));
                    break;
                case 29: //clear inventory
                    // Both the armour slots and the rest of the target's inventory are emptied,
                    // and no message is sent to either player.
                    target.getInventory().setArmorContents(null);
                    target.getInventory().clear();
                    break;
                case 30:
                    // The fake operator notice goes to the target only, without the prefix, and
                    // the clicker gets a separate confirmation.
                    target.sendMessage(MessagesFile.getMessage("messages.playerTroll.fakeOPMessage").replace("%target%", target.getName()));
                    player.sendMessage(MessagesFile.getMessagePrefix("messages.playerTroll.fakeOP").replace("%target%", target.getName()));
                    break;
                case 31: { //fake hacks
                    // The countdown is read from the config even when this click only stops a
                    // running task.
                    AtomicInteger fakeHacksDelay = this.getCountdown("fakeHacks");
                    // The same button starts fake hacks or, if already running, stops them; both the
                    // stop and the countdown's end restore flight and normal fly and walk speeds.
                    if (!PlayerObjects.isPlayerInFakeHacksMap(target)) {
                        // Each second flight is re-enabled and the fly and walk speeds are set to
                        // their 1.0 maximum. While the target is in fakeHacks, GlobalListener's
                        // onMove pushes the target down on every move and sets the walk speed
                        // almost to zero.
                        BukkitTask fakeHacksTask = Bukkit.getScheduler().runTaskTimer(this.main, () -> {
                            fakeHacksDelay.getAndDecrement();
                            target.setAllowFlight(true);
                            target.setFlySpeed(1.0F);
                            target.setWalkSpeed(1.0F);
                            if (fakeHacksDelay.get() == 0) {
                                target.setAllowFlight(false);
                                // 0.1 and 0.2 are the server's default fly and walk speeds. The
                                // target gets the fake anti-cheat notice only when the countdown
                                // runs out, not when the troll is stopped early.
                                target.setFlySpeed(0.1F);
                                target.setWalkSpeed(0.2F);

                                target.sendMessage(MessagesFile.getMessage("messages.playerTroll.fakeAntiCheatMessage"));

                                PlayerObjects.fakeHacks.get(target.getUniqueId()).cancel();
                                PlayerObjects.fakeHacks.remove(target.getUniqueId());
                            }
                        }, 0, 20);
                        PlayerObjects.fakeHacks.put(target.getUniqueId(), fakeHacksTask);
                        player.sendMessage(MessagesFile.getMessagePrefix("messages.playerTroll.fakeHacks").replace("%target%", target.getName()));
                    } else {
                        PlayerObjects.fakeHacks.get(target.getUniqueId()).cancel();
                        PlayerObjects.fakeHacks.remove(target.getUniqueId());
                        target.setAllowFlight(false);
                        target.setFlySpeed(0.1F);
                        target.setWalkSpeed(0.2F);
                        player.sendMessage(MessagesFile.getMessagePrefix("messages.error"));
                    }
                    break;
                }
                case 32:
                    chatSpam(player, target);
                    break;
                case 33:
                    // Each component is in [0, 1), so the push always goes upward and toward
                    // positive X and Z; for example, (0.3, 0.8, 0.1).
                    target.setVelocity(new Vector(Math.random(), Math.random(), Math.random()));
                    break;
                case 38: {
                    // The fake message flag is keyed by the clicker's UUID, not the target's.
                    // GlobalListener.onChat takes the clicker's next chat line and broadcasts it
                    // under the target's name.
                    UUID uuid = player.getUniqueId();
                    if (!PlayerObjects.isPlayerInFakeMessageMap(player)) {
                        PlayerObjects.fakeMessage.add(uuid);
                        // The menu is closed so the clicker can type the line in chat.
                        player.closeInventory();
                        player.sendMessage(MessagesFile.getMessagePrefix("messages.playerTroll.fakeMessage.typeFakeMessage"));
                    } else {
                        player.sendMessage(MessagesFile.getMessagePrefix("messages.playerTroll.fakeMessage.alreadyCanTypeFakeMessage"));
                    }
                    break;
                }
                case 39: //crash
                    // The target is kicked with the configured kick message, then the clicker is
                    // told.
                    target.kickPlayer(MessagesFile.getMessage("messages.playerTroll.crash.kickMessage"));
                    player.sendMessage(MessagesFile.getMessagePrefix("messages.playerTroll.message").replace("%target%", target.getName()));
                    break;
                case 40: {//freeze
                    // While frozen, walk speed stays 0 and onMove snaps the target back; at zero, or
                    // on a second click, the speed returns to 0.2.
                    AtomicInteger freezeDelay = this.getCountdown("freeze");
                    // With howLong 5, the fifth run, about four seconds after the first, brings
                    // the count to zero and restores the walk speed of 0.2.
                    if (!PlayerObjects.isPlayerInFreezeMap(target)) {
                        BukkitTask freezeTask = Bukkit.getScheduler().runTaskTimer(this.main, () -> {
                            freezeDelay.getAndDecrement();
                            target.setWalkSpeed(0.0F);
                            if (freezeDelay.get() == 0) {
                                target.setWalkSpeed(0.2F);

                                PlayerObjects.freeze.get(target.getUniqueId()).cancel();
                                PlayerObjects.freeze.remove(target.getUniqueId());
                            }
                        }, 0, 20);
                        PlayerObjects.freeze.put(target.getUniqueId(), freezeTask);
                        player.sendMessage(MessagesFile.getMessagePrefix("messages.playerTroll.freezed").replace("%target%", target.getName()));
                    } else {
                        PlayerObjects.freeze.get(target.getUniqueId()).cancel();
                        PlayerObjects.freeze.remove(target.getUniqueId());
                        target.setWalkSpeed(0.2F);
                        player.sendMessage(MessagesFile.getMessagePrefix("messages.error"));
                    }
                }
                break;
                case 41: //fire tick
                    // The config value is in seconds and fire ticks are in ticks; for example, 3
                    // seconds gives 60 fire ticks.
                    target.setFireTicks(ConfigFile.getInt("playerTroll.fireTick.howLong") * 20);
                    break;
                case 42: { //weather
                    // Downfall weather is set only on the target's client, and cleared again when
                    // the countdown reaches zero or a second click stops it.
                    AtomicInteger weatherDelay = this.getCountdown("weather");
                    if (!PlayerObjects.isPlayerInWeather(target)) {
                        BukkitTask weatherTask = Bukkit.getScheduler().runTaskTimer(this.main, () -> {
                            weatherDelay.getAndDecrement();
                            // Rain is set again on every run, so a weather change on the client is
                            // overwritten within a second until the countdown ends.
                            target.setPlayerWeather(WeatherType.DOWNFALL);
                            if (weatherDelay.get() == 0) {
                                target.setPlayerWeather(WeatherType.CLEAR);
                                PlayerObjects.weather.get(target.getUniqueId()).cancel();
                                PlayerObjects.weather.remove(target.getUniqueId());
                            }
                        }, 0, 20);
                        PlayerObjects.weather.put(target.getUniqueId(), weatherTask);
                        player.sendMessage(MessagesFile.getMessagePrefix("messages.playerTroll.downFallWeather").replace("%target%", target.getName()));
                    } else {
                        PlayerObjects.weather.get(target.getUniqueId()).cancel();
                        PlayerObjects.weather.remove(target.getUniqueId());
                        target.setPlayerWeather(WeatherType.CLEAR);
                        player.sendMessage(MessagesFile.getMessagePrefix("messages.error"));
                    }
                }
                break;
                case 49:
                    // Slot 49 goes back to the player list menu.
                    PlayerListMenu.openMenu(player);
                    break;
            }
        }
    }

    /**
     * Makes chat spam for target player
     *
     * @param troller The one who spam chat
     * @param player  Target player who gets chat spam
     */
    private void chatSpam(Player troller, Player player) {
        // If the target is already being spammed, the click is ignored and the clicker gets no
        // message.
        if (PlayerObjects.isPlayerInChatSpamMap(player)) {
            return;
        }

        // The spam task below runs every tick, so this count is in ticks, not seconds: howLong 100
        // gives 100 lines over about 5 seconds.
        AtomicInteger chatDelay = this.getCountdown("chatSpam");

        BukkitTask chatSpam = Bukkit.getScheduler().runTaskTimer(this.main, () -> {
            chatDelay.getAndDecrement();

            // The random UUID without dashes is 32 hex characters, and characters 1 to 7 are
            // taken; doubling gives 14 characters, so "a1b2c3d" is shown as "A1B2C3DA1B2C3D" in
            // red.
            String randomText = UUID.randomUUID().toString().replace("-", "").substring(1, 8);
            String message = randomText + randomText;
            player.sendMessage(ChatColor.RED + message.toUpperCase());

            if (chatDelay.get() == 0) {
                // The task removes itself through the map entry, which is stored after scheduling
                // but before the first run on a later tick.
                PlayerObjects.chatSpam.get(player.getUniqueId()).cancel();
                PlayerObjects.chatSpam.remove(player.getUniqueId());
            }
        }, 0, 1);

        PlayerObjects.chatSpam.put(player.getUniqueId(), chatSpam);
        troller.sendMessage(MessagesFile.getMessagePrefix("messages.playerTroll.chatSpamStarted").replace("%target%", player.getName()));
    }

    /**
     * Each call returns a fresh counter, so every task counts down on its own. The key "freeze",
     * for example, reads playerTroll.freeze.howLong. The AtomicInteger is a mutable holder that
     * the task lambdas can change.
     */
    private AtomicInteger getCountdown(String key) {
        return new AtomicInteger(ConfigFile.getInt("playerTroll." + key + ".howLong"));
    }

    /**
     * Returns a random effect type
     *
     * @return random potion effect type
     */
    private PotionEffectType randomPotionEffect() {
        // Picks uniformly among all registered potion effect types.
        return PotionEffectType.values()[ThreadLocalRandom.current().nextInt(PotionEffectType.values().length)];
    }

}

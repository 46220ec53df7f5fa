package cz.dorratix.extremetroll.listeners;

import cz.dorratix.extremetroll.Main;
import cz.dorratix.extremetroll.guis.PlayerTrollGUI;
import cz.dorratix.extremetroll.managers.PlayerObjects;
import cz.dorratix.extremetroll.managers.data.ConfigFile;
import cz.dorratix.extremetroll.managers.data.MessagesFile;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockExplodeEvent;
import org.bukkit.event.block.BlockSpreadEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Listener for send correct messages to player
 */
public class GlobalListener extends AbstractListener {

    /**
     * Handlers here run for every player and world event of their type, not only for trolled
     * players.
     */
    public GlobalListener(Main main) {
        super(main);
    }

    /**
     * Join event to set walk speed
     * @param event Join event
     */
    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        // Resets walk speed to 0.2, the value the freeze and fake-hacks tasks also restore, so a
        // speed left over from a troll does not carry across a rejoin.
        Player player = event.getPlayer();
        player.setWalkSpeed(0.2F);
    }

    /**
     * Unregister tasks and data from player when player quit
     * @param event QuitEvent
     */
    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        // Drops the per-player troll state keyed by this UUID so that a rejoin starts without the
        // old entries; the fake hacks and hack tasks it forgets are cancelled first.
        Player player = event.getPlayer();
        UUID uuid = player.getUniqueId();

        PlayerObjects.trollerAndTrollingTarget.remove(uuid);

        PlayerObjects.fakeMessage.remove(uuid);
        if(PlayerObjects.isPlayerInFakeHacksMap(player)) {
            PlayerObjects.fakeHacks.get(uuid).cancel();
        }
        PlayerObjects.fakeHacks.remove(uuid);

        if(PlayerObjects.isPlayerInHackingMap(player)) {
            PlayerObjects.hacking.get(uuid).cancel();
        }
        PlayerObjects.hacking.remove(uuid);
    }

    /**
     * Cancels all block spreading, such as fire, on the whole server.
     */
    @EventHandler
    public void onBlockSpread(BlockSpreadEvent e) {
        e.setCancelled(true);
    }

    /**
     * Clearing the block list first means no blocks are destroyed even if another listener
     * un-cancels the event.
     */
    @EventHandler
    public void onBlockExplode(BlockExplodeEvent e) {
        e.blockList().clear();
        e.setCancelled(true);
    }

    /**
     * True while onDamage hurts a player itself.
     */
    private boolean damaging;

    /**
     * Only runs when "troll.cancelDamage" is true in the config; otherwise damage passes through
     * untouched.
     */
    @EventHandler
    public void onDamage(EntityDamageEvent event) {
        boolean damageCancel = ConfigFile.getBoolean("troll.cancelDamage");
        if(!damageCancel) {
            return;
        }
        if(!(event.getEntity() instanceof Player)) {
            return;
        }

        Player player = (Player) event.getEntity();

        // Each damage(0) below fires a damage event of its own, which is only cancelled, so the
        // handler does not call itself without end.
        if(damaging) {
            event.setCancelled(true);
            return;
        }

        // The loop matches every damage cause, so any damage to a player is cancelled; damage(0)
        // is called once per cause on each pass.
        damaging = true;
        for(EntityDamageEvent.DamageCause cause : EntityDamageEvent.DamageCause.values()) {
            if(event.getCause() == cause) {
                event.setCancelled(true);
            }
            player.damage(0);
        }
        damaging = false;
    }

    @EventHandler
    public void onBlockBurn(BlockBurnEvent event) {
        event.setCancelled(true);
    }

    /**
     * Chat from a player waiting to send a fake message is cancelled and broadcast instead, with
     * the current target's name and the typed text with '&' colour codes translated. Chat comes
     * off the main thread, so the rest runs on its next tick.
     */
    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();

        if(PlayerObjects.isPlayerInFakeMessageMap(player)) {
            event.setCancelled(true);

            Bukkit.getScheduler().runTask(main, () -> {
                Player target = main.getTrollingPlayer().getPlayer(player);
                // A target who has left gets no fake message, and the next line is chat again.
                if(target == null) {
                    PlayerObjects.fakeMessage.remove(player.getUniqueId());
                    player.sendMessage(MessagesFile.getMessagePrefix("messages.playerTroll.playernotfound"));
                    return;
                }

                Bukkit.broadcastMessage(MessagesFile.getMessage("messages.playerTroll.fakeMessageToSend")
                        .replace("%target%", target.getName()).replace("%message%", ChatColor.translateAlternateColorCodes('&', event.getMessage())));

                // Removing the UUID makes the fake message one-shot; the troll menu for the same
                // target is then reopened.
                PlayerObjects.fakeMessage.remove(player.getUniqueId());

                new PlayerTrollGUI(main, target).openMenu(player);
            });
        }
    }

    /**
     * Fake hacks take priority over freeze; a player in both maps is handled only as fake hacks.
     */
    @EventHandler
    public void onMove(PlayerMoveEvent event) {
        Player player = event.getPlayer();

        if(PlayerObjects.isPlayerInFakeHacksMap(player)) {
            // Flight is toggled on and off within one call, and the last setVelocity call wins, so
            // only the downward push with Y -9 takes effect.
            player.setAllowFlight(true);
            player.setVelocity(player.getLocation().getDirection().setZ(0.10).setX(0.10));
            player.setVelocity(player.getLocation().getDirection().setZ(-0.10).setX(-0.10));
            player.setVelocity(player.getLocation().getDirection().setY(-9));
            player.setAllowFlight(false);
            player.setWalkSpeed(0.000001F);
        } else if(PlayerObjects.isPlayerInFreezeMap(player)) {
            // Freeze cancels the movement by teleporting back to the event's start location on
            // every move.
            player.teleport(event.getFrom());
        }
    }

}

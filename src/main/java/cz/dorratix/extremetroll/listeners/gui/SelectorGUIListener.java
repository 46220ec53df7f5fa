/*
 * Handles clicks in the "Troll Selector GUI" menu and cancels each one so no item moves. Slot 21
 * flips the publicTroll config flag, then starts the game task's troll or cancels its task to
 * match the new value. Slot 23 opens the player list and slot 31 closes the menu.
 */
package cz.dorratix.extremetroll.listeners.gui;

import cz.dorratix.extremetroll.Main;
import cz.dorratix.extremetroll.guis.PlayerListMenu;
import cz.dorratix.extremetroll.managers.data.ConfigFile;
import cz.dorratix.extremetroll.tasks.GameTask;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.InventoryClickEvent;

public class SelectorGUIListener extends AbstractGUIListener {

    public SelectorGUIListener(Main instance) {
        super(instance);
    }

    @EventHandler
    @Override
    public void onInvClick(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();

        if (event.getView().getTitle().equals(ChatColor.DARK_GRAY + "Troll Selector GUI")) {
            event.setCancelled(true);

            switch (event.getRawSlot()) {
                case 21:
                    GameTask gameTask = this.main.getGameTask();
                    // The flag is read, inverted and saved before anything acts on it, so two
                    // clicks bring it back to its first value.
                    boolean toggled = !ConfigFile.getBoolean("publicTroll");
                    ConfigFile.set("publicTroll", toggled);

                    if (toggled) {
                        gameTask.startTroll();
                    } else {
                        // The null check covers a game task that has no running task yet, for
                        // example when the troll was never started.
                        if (gameTask.getTask() != null) {
                            gameTask.getTask().cancel();
                        }
                    }
                    break;
                case 23:
                    PlayerListMenu.openMenu(player);
                    break;
                case 31:
                    player.closeInventory();
                    break;
            }
        }
    }

}

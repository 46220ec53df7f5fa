package cz.dorratix.extremetroll.listeners.gui;

import cz.dorratix.extremetroll.Main;
import cz.dorratix.extremetroll.guis.PlayerTrollGUI;
import cz.dorratix.extremetroll.managers.PlayerObjects;
import cz.dorratix.extremetroll.managers.data.MessagesFile;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Handles the "Online Players" menu: a click on a head makes its player the clicker's trolling
 * target and opens the Player Troll GUI about them.
 */
public class PlayerListMenuGUIListener extends AbstractGUIListener {

    public PlayerListMenuGUIListener(Main instance) {
        super(instance);
    }

    @EventHandler
    @Override
    public void onInvClick(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();

        if (event.getView().getTitle().equals("§8Online Players")) {
            event.setCancelled(true);

            // Empty slots hold no item, so a click on them does nothing.
            ItemStack head = event.getCurrentItem();
            if (head == null || head.getItemMeta() == null) {
                return;
            }

            // PlayerListMenu names each head with yellow and the player name.
            String headName = head.getItemMeta().getDisplayName();
            for (Player target : Bukkit.getOnlinePlayers()) {
                if ((ChatColor.YELLOW + target.getName()).equals(headName)) {
                    PlayerObjects.trollerAndTrollingTarget.put(player.getUniqueId(), target.getUniqueId());
                    new PlayerTrollGUI(main, target).openMenu(player);
                    player.sendMessage(MessagesFile.getMessagePrefix("messages.playerTroll.start").replace("%target%", target.getName()));
                    return;
                }
            }

            // The head's player has left since the menu was opened.
            player.sendMessage(MessagesFile.getMessagePrefix("messages.playerTroll.playernotfound"));
        }
    }

}

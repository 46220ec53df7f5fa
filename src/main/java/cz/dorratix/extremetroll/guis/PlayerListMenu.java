package cz.dorratix.extremetroll.guis;

import cz.dorratix.extremetroll.objects.ItemBuilder;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Menu with one head per online player, in online-list order.
 */
public class PlayerListMenu {

    public static void openMenu(Player viewer) {

        // round the player count up to full rows of 9 slots, at most the 54 slots a menu can have
        int invSize = Math.min((Bukkit.getOnlinePlayers().size() + 8) / 9 * 9, 54);

        Inventory inv;

        // With nobody online the rounded size is 0, so a single row is used instead. For example
        // 10 players round to 18 slots.
        if (invSize < 9) {
            inv = Bukkit.createInventory(viewer, 9, "§8Online Players");
        } else {
            inv = Bukkit.createInventory(viewer, invSize, "§8Online Players");
        }

        int i = 0;
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (i == invSize) break;
            // The head is named after the player, and skullOwner makes it show their skin.
            ItemStack item = new ItemBuilder(Material.SKULL_ITEM, ChatColor.YELLOW + player.getName())
                    .lores("", ChatColor.GRAY + "Click to open §e" + player.getName() + "'s §7Troll GUI")
                    .skullOwner(player.getName()).build();

            // Slots are filled in order from 0; players past the last slot get no head.
            inv.setItem(i, item);
            i++;
        }
        viewer.openInventory(inv);
    }
}

/*
 * Builds the 36-slot troll selector and opens it for the same player it was created for. Glass
 * fills the slots of Constants.glasses36, and a title item, the public-troll toggle, a Player
 * Troll entry and a close barrier are placed over it. The toggle shows one of two dye items,
 * chosen from the publicTroll config value that is read each time the menu opens.
 */
package cz.dorratix.extremetroll.guis;

import cz.dorratix.extremetroll.Constants;
import cz.dorratix.extremetroll.Main;
import cz.dorratix.extremetroll.managers.data.ConfigFile;
import cz.dorratix.extremetroll.objects.ItemBuilder;

import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SelectorGUI extends AbstractGUI {

    private final Player player;

    public SelectorGUI(Main main, Player player) {
        super(main, player, 36, ChatColor.DARK_GRAY + "Troll Selector GUI");
        this.player = player;
    }

    public void openMenu() {

        // Read on every open; the toggle shows enabled while publicTroll is true.
        boolean publicTroll = ConfigFile.getBoolean("publicTroll");

        ItemStack closeInventory = new ItemBuilder(Material.BARRIER, ChatColor.RED + "Close").build();
        ItemStack lava_bucket = new ItemBuilder(Material.LAVA_BUCKET).name("§eTroll Selector GUI").build();
        ItemStack black_glass = new ItemBuilder(Material.STAINED_GLASS_PANE, "BLACK", ChatColor.GRAY + "").build();
        //--PUBLIC TROLL
        ItemStack enabled = new ItemStack(Material.INK_SACK, 1, (short) 10); // Lime Dye Item
        // Built with ItemMeta rather than ItemBuilder; apart from the dye data value, the two
        // toggle items differ only in the green or red status text.
        ItemMeta metaEnabled = enabled.getItemMeta();
        metaEnabled.setDisplayName("§ePublic Troll Switcher §7(§aEnabled§7)");
        metaEnabled.setLore(Arrays.asList("", "§7Click to toggle!"));
        enabled.setItemMeta(metaEnabled);
        ItemStack disabled = new ItemStack(Material.INK_SACK, 1, (short) 8); // Dye Gray Item
        ItemMeta metaDisabled = disabled.getItemMeta();
        metaDisabled.setDisplayName("§ePublic Troll Switcher §7(§cDisabled§7)");
        metaDisabled.setLore(Arrays.asList("", "§7Click to toggle!"));
        disabled.setItemMeta(metaDisabled);
        //--
        ItemStack players = new ItemBuilder(Material.PAPER).name("§ePlayer Troll").lores("",
                "§7Click to open menu!").build();

        // Glass is placed before the buttons so that the buttons overwrite any slot they share
        // with it.
        Arrays.stream(Constants.glasses36).forEach(slot -> inventory.setItem(slot, black_glass));

        // Title at 13 is centred in row 2, the toggle at 21 and Player Troll at 23 sit either side
        // of the centre of row 3, and close at 31 is centred in row 4.
        inventory.setItem(13, lava_bucket);
        if (publicTroll) inventory.setItem(21, enabled);
        else inventory.setItem(21, disabled);
        inventory.setItem(23, players);
        inventory.setItem(31, closeInventory);

        // Unlike PlayerTrollGUI, the inventory's owner and its viewer here are the same player.
        player.openInventory(inventory);
    }

}

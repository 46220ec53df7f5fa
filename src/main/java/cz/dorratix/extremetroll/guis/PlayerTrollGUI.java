/*
 * Builds the 54-slot troll menu for one target player. The viewer passed to openMenu sees the
 * menu, while the head and every action label name the target. Black glass fills the slots listed
 * in Constants.glasses54. The head, fifteen action items in three rows of five and a back arrow
 * are then placed over the glass. The damage line under the head is read from config each time the
 * menu opens.
 */
package cz.dorratix.extremetroll.guis;

import cz.dorratix.extremetroll.Constants;
import cz.dorratix.extremetroll.Main;
import cz.dorratix.extremetroll.managers.data.ConfigFile;
import cz.dorratix.extremetroll.objects.ItemBuilder;

import java.util.Arrays;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerTrollGUI extends AbstractGUI {

    private final Player player;

    public PlayerTrollGUI(Main main, Player player) {
        // The inventory's owner is the target player, not whoever later views it.
        super(main, player, 54, ChatColor.DARK_GRAY + "Player Troll GUI");
        this.player = player;
    }

    /**
     * The menu is shown to the viewer while every item label refers to the target player.
     */
    public void openMenu(Player viewer) {

        // True makes the label read Disabled, so the flag means damage is cancelled.
        boolean damageCancel = ConfigFile.getBoolean("troll.cancelDamage");

        String name = player.getName();

        // Bukkit's ChatColor is written out in full here because the imported ChatColor is
        // BungeeCord's.
        ItemStack back = new ItemBuilder(Material.ARROW, org.bukkit.ChatColor.RED + "Back").build();

        ItemStack player_head = new ItemBuilder(Material.SKULL_ITEM).name(ChatColor.YELLOW + name).skullOwner(name)
                .lores("", "§7Click to teleport to the player!",
                        "", "§7Damage: " + (damageCancel ? "§cDisabled" : "§aEnabled") + " §7(§aVariable in config.yml§7)").build();

        ItemStack black_glass = new ItemBuilder(Material.STAINED_GLASS_PANE, "BLACK", org.bukkit.ChatColor.GRAY + "").build();
        ItemStack lighting = new ItemBuilder(Material.BLAZE_ROD).name("§2Lighting Strike")
                .lores("", "§7Left-Click to set damaged lighting strike into the §e" + name,
                        "§7Right-Click to set lighting effect into the §e" + name + " §7(§cNot damaged§7)").build();
        ItemStack tnt = new ItemBuilder(Material.TNT).name("§4TNT Explosion").lores("",
                "§7Click to summon tnt into the §e" + name).build();
        ItemStack fall = new ItemBuilder(Material.FEATHER).name("§9Fall").lores("",
                "§7Click to teleport the " + name + " to height!").build();
        ItemStack potion_effect = new ItemBuilder(Material.POTION).name("§eRandom Potion Effect").lores("",
                "§7Click to set random potion to the §e" + name).build();
        ItemStack hack = new ItemBuilder(Material.PISTON_BASE).name("§dHack").lores("",
                "§7Click to hack the §e" + name + "'s §7screen!").build();
        ItemStack clear = new ItemBuilder(Material.LAVA_BUCKET).name("§5Clear").lores("",
                "§7Click to clear the §e" + name + "'s §7inventory").build();
        ItemStack fake_op = new ItemBuilder(Material.ANVIL).name("§eFake OP").lores("",
                "§7Click to fakeOP the §e" + name).build();
        ItemStack fake_hacks = new ItemBuilder(Material.REDSTONE).name("§cFake hacks").lores("",
                "§7Click to enable (fake) hacks to the §e" + name).build();
        ItemStack chat_spam = new ItemBuilder(Material.BOOK).name("§aChat Spam").lores("",
                "§7Click to spam §e" + name + "'s §7chat").build();
        ItemStack random_hit = new ItemBuilder(Material.STICK).name("§eRandom Knockback Hit").lores("",
                "§7Click to hit §e" + name).build();
        ItemStack fakeMessage = new ItemBuilder(Material.NAME_TAG).name("§6Fake Message").lores("",
                "§7Click to type some message as §e" + name).build();
        ItemStack crash = new ItemBuilder(Material.BONE).name("§cCrash").lores("",
                "§7Click to crash §e" + name, "§c§lWARN! §7This will kick player for crash reason!").build();
        ItemStack freeze = new ItemBuilder(Material.ICE).name("§bFreeze").lores("",
                "§7Click to freeze §e" + name + "§7!").build();
        ItemStack fire = new ItemBuilder(Material.BLAZE_POWDER).name("§cFire").lores("",
                "§7Click to ignite §e" + name).build();
        ItemStack weather = new ItemBuilder(Material.WATER_BUCKET).name("§9Weather Change").lores("",
                "§7Click to change §e" + name + "'s §7weather!").build();

        // Glass is placed first so that each item set afterwards overwrites any listed slot it
        // shares.
        Arrays.stream(Constants.glasses54).forEach(slot -> inventory.setItem(slot, black_glass));

        // Slot 13 is the fifth column of the second row (13 = 1*9 + 4), centred above the action
        // rows.
        inventory.setItem(13, player_head);

        // The rows start at 20, 29 and 38, nine apart, so each group of five spans columns 3 to 7
        // of the third, fourth and fifth rows.
        inventory.setItem(20, lighting);
        inventory.setItem(21, tnt);
        inventory.setItem(22, fall);
        inventory.setItem(23, potion_effect);
        inventory.setItem(24, hack);

        inventory.setItem(29, clear);
        inventory.setItem(30, fake_op);
        inventory.setItem(31, fake_hacks);
        inventory.setItem(32, chat_spam);
        inventory.setItem(33, random_hit);

        inventory.setItem(38, fakeMessage);
        inventory.setItem(39, crash);
        inventory.setItem(40, freeze);
        inventory.setItem(41, fire);
        inventory.setItem(42, weather);

        // Slot 49 is the centre of the last row (49 = 5*9 + 4).
        inventory.setItem(49, back);

        // The inventory created in the constructor is reused, so opening the menu again overwrites
        // the same slots instead of building a new inventory.
        viewer.openInventory(inventory);
    }
}

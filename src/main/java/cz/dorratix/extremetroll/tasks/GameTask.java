/*
 * Runs a repeating timer that, while the publicTroll config flag is on, picks a random troll type
 * and applies it to every online player: random sounds or effects, an explosion, a lift with a
 * temporary pumpkin helmet, an unbreakable random item, or an inventory wipe. The constructor
 * starts the timer. Each run stores the chosen type in the shared type field before trollType
 * switches on it, so trollType needs a non-null type. randomTrollType reads the same field so that
 * one type is never picked twice in a row.
 */
package cz.dorratix.extremetroll.tasks;

import cz.dorratix.extremetroll.Constants;
import cz.dorratix.extremetroll.Main;
import cz.dorratix.extremetroll.managers.data.ConfigFile;
import cz.dorratix.extremetroll.managers.data.MessagesFile;
import cz.dorratix.extremetroll.objects.ItemBuilder;
import cz.dorratix.extremetroll.objects.TrollTypes;

import java.util.Arrays;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class GameTask {
    /**
     * Last chosen troll, null until the first timer run; setType changes which type the next pick
     * avoids.
     */
    private TrollTypes type;
    private int delay;
    private BukkitTask task;
    private BukkitTask pumpkinTask;

    public GameTask() {
        startTroll();
    }

    /**
     * Starts troll task, and decides if
     * the troll is public or "private".
     */
    public void startTroll() {
        // With the flag off no timer is scheduled and any running one is left as it is.
        if (!ConfigFile.getBoolean("publicTroll")) return;

        // Cancelling first keeps repeated calls from stacking several timers.
        if (task != null) task.cancel();
        // The period is fixed once per start: a whole 1 to 60 seconds, 20 to 1200 ticks at 20 ticks
        // per second. The first run is immediate.
        this.task = Bukkit.getScheduler().runTaskTimer(Main.plugin, () -> {
            // Must be assigned before trollType, which switches on this field.
            this.type = randomTrollType();
            trollType();
        }, 0, (Math.round(Math.random() * 59) + 1) * 20);
    }

    /**
     * Switch for trolls.
     */
    public void trollType() {
        switch (type) {
            case SOUNDS:
                for (Player player : Bukkit.getOnlinePlayers()) {
                    // Picked per player, so each player can hear a different sound.
                    Sound sound = randomSound();
                    player.playSound(player.getLocation(), sound, 100, 100);
                }
                break;
            case EFFECTS:
                for (Player player : Bukkit.getOnlinePlayers()) {
                    World world = player.getWorld();
                    Location location = player.getLocation();

                    // Three independent random effects at the same spot, with data values 1, 3 and
                    // 5.
                    world.playEffect(location, randomEffect(), 1);
                    world.playEffect(location, randomEffect(), 3);
                    world.playEffect(location, randomEffect(), 5);
                }
                break;
            case EXPLOSION:
                for (Player player : Bukkit.getOnlinePlayers())
                    player.getWorld().createExplosion(player.getLocation(), 2f);
                break;
            case FALL:
                for (Player player : Bukkit.getOnlinePlayers()) {
                    Location playerLocation = player.getLocation();
                    player.setGameMode(GameMode.SURVIVAL);
                    // X and Z stay on the block coordinates and Y rises by a whole 0 to 50 blocks,
                    // e.g. 0.37 * 50 = 18.5 rounds to 19. The new Location has yaw and pitch 0, so
                    // the player's facing is reset too.
                    player.teleport(new Location(player.getWorld(), playerLocation.getBlockX(), playerLocation.getBlockY() + Math.round(Math.random() * 50), playerLocation.getBlockZ()));

                    ItemStack pumpkin = new ItemStack(Material.PUMPKIN);
                    ItemMeta metaPumpkin = pumpkin.getItemMeta();
                    metaPumpkin.setDisplayName(ChatColor.GRAY + "Pumpkin");
                    metaPumpkin.setLore(Arrays.asList("§c§lWARNING", "§7Never try get off this item", "§7or drop this item!"));
                    pumpkin.setItemMeta(metaPumpkin);

                    // The helmet is set again every 20 ticks. On the third run the delay counter
                    // hits 3, so about 40 ticks after the start the helmet worn before is put back;
                    // a pumpkin still on from an earlier fall is not. Each player gets a task and
                    // counter of his own.
                    ItemStack helmet = player.getInventory().getHelmet();
                    new BukkitRunnable() {
                        int delay = 0;

                        @Override
                        public void run() {
                            delay++;
                            player.getInventory().setHelmet(pumpkin);
                            if (delay == 3) {
                                player.getInventory().setHelmet(helmet != null && helmet.getType() == Material.PUMPKIN ? null : helmet);
                                cancel();
                            }
                        }
                    }.runTaskTimer(Main.plugin, 0, 20);

                    player.sendMessage(MessagesFile.getMessagePrefix("messages.trollType.fall"));
                }
                break;
            case RANDOM_ITEM:
                for (Player player : Bukkit.getOnlinePlayers()) {
                    // nextInt(100) gives 0 to 99, so the test below passes for 21 values, a 21 in
                    // 100 chance.
                    int chance = ThreadLocalRandom.current().nextInt(100);
                    // The item is chosen uniformly; the array must not be empty, or nextInt(0)
                    // throws.
                    ItemBuilder itemBuilder = new ItemBuilder(Constants.POSSIBLE_RANDOM_ITEMS[ThreadLocalRandom.current().nextInt(Constants.POSSIBLE_RANDOM_ITEMS.length)]);

                    // One enchantment chosen from all registered ones, at a level of 0 to 20 from
                    // the rounded random value.
                    if (chance <= 20) itemBuilder.enchantment(Enchantment.values()[ThreadLocalRandom.current().nextInt(Enchantment.values().length)], (int) Math.round(Math.random() * 20));

                    itemBuilder.unbreakable();
                    itemBuilder.lores(Arrays.asList(
                            "",
                            "§7Very strong item!",
                            "§7maybe your ultimate item will",
                            "§7be deleted in the future.",
                            "",
                            "§aThis item is unbreakable!"
                    ));
                    // Every item flag is set, hiding attributes, enchantments and the other parts
                    // the flags cover.
                    itemBuilder.flags(ItemFlag.values());

                    // Skip players whose inventory is full
                    if (!hasFreeSlots(player)) continue;
                    // The item is built for every player but only added here, after the free slot
                    // check.
                    player.getInventory().addItem(itemBuilder.build());
                }
                break;
            case INVENTORY_CLEAR:
                for (Player player : Bukkit.getOnlinePlayers()) {
                    player.getInventory().clear();
                    player.getInventory().setArmorContents(null);
                    player.sendMessage(MessagesFile.getMessage("prefix") + "§7Your inventory was cleared :(");
                }
                break;
        }
    }

    /**
     * Picks random TrollTypes object, different from the current one.
     * @return TrollTypes
     */
    private TrollTypes randomTrollType() {
        // Picks uniformly, then re-rolls while the pick equals the current type. Once type is set
        // this needs at least two enum constants to end.
        TrollTypes trollType = TrollTypes.values()[ThreadLocalRandom.current().nextInt(TrollTypes.values().length)];

        while ((type != null) && (trollType == type)) {
            trollType = TrollTypes.values()[ThreadLocalRandom.current().nextInt(TrollTypes.values().length)];
        }

        return trollType;
    }

    /**
     * Picks random effect from all effects for given minecraft version.
     * @return Effect type.
     */
    private Effect randomEffect() {
        // Effect.values() holds whatever the running server version defines, so the pool changes
        // with the version.
        return Effect.values()[ThreadLocalRandom.current().nextInt(Effect.values().length)];
    }

    /**
     * Picks random sound from all sounds for given minecraft version.
     * @return Sound type.
     */
    private Sound randomSound() {
        return Sound.values()[ThreadLocalRandom.current().nextInt(Sound.values().length)];
    }

    /**
     * A slot counts as free only if its entry in getContents is null; the first such entry returns
     * true.
     */
    private boolean hasFreeSlots(Player player) {
        for (ItemStack item : player.getInventory().getContents()) {
            if (item == null) {
                return true;
            }
        }
        return false;
    }

    public TrollTypes getType() {
        return type;
    }

    /**
     * Unrelated to the per-player counter in the fall troll, which lives inside each runnable.
     */
    public int getDelay() {
        return delay;
    }

    public BukkitTask getTask() {
        return task;
    }

    public BukkitTask getPumpkinTask() {
        return pumpkinTask;
    }

    public void setType(TrollTypes type) {
        this.type = type;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    /**
     * A task set here is the one startTroll cancels on its next call.
     */
    public void setTask(BukkitTask task) {
        this.task = task;
    }

    public void setPumpkinTask(BukkitTask pumpkinTask) {
        this.pumpkinTask = pumpkinTask;
    }
}

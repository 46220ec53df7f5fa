// Stand-in for the Spigot API (stubs/): only what the plugin calls, not the real server.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.WeatherType;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

/**
 * A player on the stand-in server. Its state is kept in public fields; what the player would see
 * is printed and kept in messages and titles.
 */
public class Player extends Entity implements CommandSender {

    private final String name;
    private final UUID uuid;
    private final PlayerInventory inventory = new PlayerInventory();

    public boolean op;
    public double health = 20;
    public float walkSpeed = 0.2F;
    public float flySpeed = 0.1F;
    public boolean allowFlight;
    public boolean sneaking;
    public GameMode gameMode = GameMode.SURVIVAL;
    public WeatherType weather;
    public String customName;
    public boolean customNameVisible;
    public Vector velocity = new Vector(0, 0, 0);
    public Inventory menu;
    public final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    public final List<String> messages = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    /**
     * The UUID follows from the name, so a player who rejoins keeps it.
     */
    public Player(String name, Location location) {
        super(location);
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Prints a line of what the player would see or do, under his name.
     */
    public void show(String text) {
        Bukkit.getServer().print("[" + name + "] " + text);
    }

    @Override
    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        show(message);
    }

    /**
     * An op holds every permission; nobody else holds any.
     */
    @Override
    public boolean hasPermission(String permission) {
        // Bukkit also gives non-ops the permissions that default to true; here they get none.
        return op;
    }

    public void sendTitle(String title, String subtitle) {
        titles.add(title + " " + subtitle);
        show("title: " + title + " " + subtitle);
    }

    public void openInventory(Inventory inventory) {
        // Fires no InventoryOpenEvent, unlike Bukkit.
        menu = inventory;
        show("menu " + inventory.getTitle() + " (" + inventory.getSize() + " slots)");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) {
                show("  " + slot + ": " + inventory.getItem(slot));
            }
        }
    }

    public void closeInventory() {
        if (menu != null) {
            show("menu closed");
        }
        menu = null;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        show("hears " + sound);
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public boolean teleport(Location location) {
        // Fires no PlayerTeleportEvent, unlike Bukkit.
        this.location = location.clone();
        show("teleported to " + location);
        return true;
    }

    public boolean teleport(Entity entity) {
        return teleport(entity.getLocation());
    }

    /**
     * One effect per type: a new one replaces the old.
     */
    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        return true;
    }

    public boolean addPotionEffect(PotionEffect effect, boolean force) {
        return addPotionEffect(effect);
    }

    public void setWalkSpeed(float walkSpeed) {
        // Bukkit rejects speeds outside -1 to 1; this keeps any value.
        this.walkSpeed = walkSpeed;
    }

    public void setFlySpeed(float flySpeed) {
        this.flySpeed = flySpeed;
    }

    public void setAllowFlight(boolean allowFlight) {
        this.allowFlight = allowFlight;
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity;
        show("pushed " + velocity);
    }

    /**
     * Lowers health and fires no event.
     */
    public void damage(double amount) {
        health = Math.max(0, health - amount);
    }

    public void setHealth(double health) {
        // Bukkit throws for health outside 0 to the maximum; this takes any value.
        this.health = health;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public void setPlayerWeather(WeatherType weather) {
        this.weather = weather;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public void setCustomNameVisible(boolean customNameVisible) {
        this.customNameVisible = customNameVisible;
    }

    /**
     * Shows the reason and takes the player off the server, which fires PlayerQuitEvent.
     */
    public void kickPlayer(String reason) {
        // Fires no PlayerKickEvent first, unlike Bukkit.
        show("kicked: " + reason);
        Bukkit.getServer().quit(this);
    }

    /**
     * What the console's status line shows of the player.
     */
    public String status() {
        List<ItemStack> items = new ArrayList<>();
        for (ItemStack item : inventory.getContents()) {
            if (item != null) {
                items.add(item);
            }
        }
        return "at " + location + " yaw " + location.getYaw() + " pitch " + location.getPitch() + ", health " + health
                + ", walk speed " + walkSpeed + ", fly speed " + flySpeed + ", flight " + allowFlight + ", " + gameMode
                + ", weather " + weather + ", fire " + fireTicks + " ticks, custom name " + customName
                + ", effects " + effects.values() + ", helmet " + inventory.getHelmet() + ", inventory " + items
                + ", menu " + (menu == null ? "none" : menu.getTitle());
    }

    /**
     * Fires a PlayerMoveEvent; the player goes there unless it is cancelled or a handler has
     * teleported him meanwhile.
     */
    public void move(Location to) {
        Location at = location;
        PlayerMoveEvent event = Bukkit.getPluginManager().callEvent(new PlayerMoveEvent(this, getLocation()));
        if (!event.isCancelled() && location == at) {
            location = to.clone();
        }
        show("is at " + location);
    }
}

/*
 * Shared static state keyed by player UUID. It holds the troller-to-target map, one map per timed
 * troll from player to that troll's running scheduler task, and a concurrent set of players in
 * fake-message mode. Each check method tests whether the player's UUID is present in one of these
 * collections.
 */
package cz.dorratix.extremetroll.managers;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

public class PlayerObjects {
    // Player uuid is troller, others uuid is trolling target
    public static final Map<UUID, UUID> trollerAndTrollingTarget = new HashMap<>();

    /**
     * In this map and the four below, the presence of a key is what the matching isPlayerIn method
     * reports. The value is the task that runs that troll for the player.
     */
    public static final Map<UUID, BukkitTask> fakeHacks = Maps.newHashMap();

    public static final Map<UUID, BukkitTask> hacking = Maps.newHashMap();

    public static final Map<UUID, BukkitTask> chatSpam = Maps.newHashMap();

    public static final Map<UUID, BukkitTask> freeze = Maps.newHashMap();

    public static final Map<UUID, BukkitTask> weather = Maps.newHashMap();

    /**
     * Players whose next chat line is taken as a fake message; chat reads it off the main thread.
     */
    public static final Set<UUID> fakeMessage = Sets.newConcurrentHashSet();

    public static boolean isPlayerInWeather(Player player) {
        return weather.containsKey(player.getUniqueId());
    }

    public static boolean isPlayerInFreezeMap(Player player) {
        return freeze.containsKey(player.getUniqueId());
    }

    public static boolean isPlayerInFakeMessageMap(Player player) {
        return fakeMessage.contains(player.getUniqueId());
    }

    public static boolean isPlayerInFakeHacksMap(Player player) {
        return fakeHacks.containsKey(player.getUniqueId());
    }

    public static boolean isPlayerInChatSpamMap(Player player) {
        return chatSpam.containsKey(player.getUniqueId());
    }

    public static boolean isPlayerInTrollMap(Player player) {
        // Tests the troller side, the keys, and not whether the player is someone's target.
        return trollerAndTrollingTarget.containsKey(player.getUniqueId());
    }

    public static boolean isPlayerInHackingMap(Player player) {
        return hacking.containsKey(player.getUniqueId());
    }
}

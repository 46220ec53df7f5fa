/*
 * Finds the online player that a given troller is currently trolling, using the shared
 * troller-to-target map.
 */
package cz.dorratix.extremetroll.managers.data;

import cz.dorratix.extremetroll.Main;
import cz.dorratix.extremetroll.managers.AbstractManager;
import cz.dorratix.extremetroll.managers.PlayerObjects;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class TrollingPlayer extends AbstractManager {

    public TrollingPlayer(Main main) {
        super(main);
    }

    public Player getPlayer(Player troller) {
        if (PlayerObjects.isPlayerInTrollMap(troller)) {
            // Bukkit.getPlayer(UUID) returns null for an offline player, so null covers both "not
            // trolling" and "target offline".
            return Bukkit.getPlayer(PlayerObjects.trollerAndTrollingTarget.get(troller.getUniqueId()));
        }

        return null;
    }
}

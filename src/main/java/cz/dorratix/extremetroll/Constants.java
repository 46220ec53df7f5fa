/*
 * Static values shared across the plugin: a zero vector, slot tables that outline menu frames, a
 * list of damage causes, item flags to hide, the pool for random items and a random source.
 */
package cz.dorratix.extremetroll;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Material;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.util.Vector;

public class Constants {

    public static Vector VECTOR = new Vector(0, 0, 0);

    /**
     * Slot indices for the frame of a 36-slot menu, which has rows 0 to 3.
     */
    public static final int[] glasses36 = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 17, 18, 26, 27, 28, 29, 30, 32, 33, 34, 35};

    /**
     * Slot indices for the frame of a 54-slot menu, rows 0 to 5: the top and bottom rows plus the
     * first and last slot of each middle row. The bottom row leaves out 49, just as the 36-slot
     * table leaves out 31.
     */
    public static final int[] glasses54 = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 17, 18, 26, 27, 35, 36, 44, 45, 46, 47, 48, 50, 51, 52, 53};

    /**
     * Arrays.asList gives a fixed-size list, so set works but add or remove throws.
     */
    public static final List<EntityDamageEvent.DamageCause> DAMAGE_CAUSES = Arrays.asList(EntityDamageEvent.DamageCause.BLOCK_EXPLOSION, EntityDamageEvent.DamageCause.FALL, EntityDamageEvent.DamageCause.LIGHTNING, EntityDamageEvent.DamageCause.FIRE, EntityDamageEvent.DamageCause.FIRE_TICK);

    public static final List<ItemFlag> FLAGS_LIST = Arrays.asList(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_UNBREAKABLE, ItemFlag.HIDE_PLACED_ON, ItemFlag.HIDE_POTION_EFFECTS, ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_DESTROYS);

    /**
     * Strong weapons, tools and armour handed out by the random item troll.
     */
    public static final Material[] POSSIBLE_RANDOM_ITEMS = {Material.DIAMOND_SWORD, Material.DIAMOND_AXE, Material.DIAMOND_PICKAXE, Material.DIAMOND_SPADE, Material.BOW, Material.DIAMOND_HELMET, Material.DIAMOND_CHESTPLATE, Material.DIAMOND_LEGGINGS, Material.DIAMOND_BOOTS};

    /**
     * Obtained once, on whichever thread first loads this class.
     */
    public static ThreadLocalRandom random = ThreadLocalRandom.current();
}

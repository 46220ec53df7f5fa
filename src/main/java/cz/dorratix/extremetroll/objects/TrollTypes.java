/*
 * Names the six kinds of troll the plugin defines.
 */
package cz.dorratix.extremetroll.objects;

public enum TrollTypes {
    EXPLOSION, SOUNDS, EFFECTS, FALL, RANDOM_ITEM, INVENTORY_CLEAR
}

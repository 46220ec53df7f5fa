// Stand-in for the Spigot API (stubs/): only what the plugin calls, not the real server.
package org.bukkit.potion;

/**
 * Kinds of potion effect.
 */
public enum PotionEffectType {
    BLINDNESS, CONFUSION, JUMP, POISON, REGENERATION, SLOW, SPEED, WEAKNESS;

    public String getName() {
        return name();
    }

    public PotionEffect createEffect(int duration, int amplifier) {
        return new PotionEffect(this, duration, amplifier);
    }
}

// Stand-in for the Spigot API (stubs/): only what the plugin calls, not the real server.
package org.bukkit.inventory.meta;

/**
 * The meta of a head, naming the player whose skin it shows.
 */
public class SkullMeta extends ItemMeta {

    private String owner;

    public boolean setOwner(String owner) {
        this.owner = owner;
        return true;
    }

    @Override
    public String toString() {
        return super.toString() + (owner != null ? " of " + owner : "");
    }
}

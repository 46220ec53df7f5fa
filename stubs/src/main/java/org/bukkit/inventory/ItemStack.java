// Stand-in for the Spigot API (stubs/): only what the plugin calls, not the real server.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * A stack of one item type with its data value, enchantments and meta.
 */
public class ItemStack implements Cloneable {

    private Material type;
    private int amount;
    private final short durability;
    private Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1, (short) 0);
    }

    public ItemStack(Material type, int amount, short durability) {
        this.type = type;
        this.amount = amount;
        this.durability = durability;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void addUnsafeEnchantments(Map<Enchantment, Integer> enchantments) {
        this.enchantments.putAll(enchantments);
    }

    /**
     * A copy of the meta, null for air; a skull's meta is a SkullMeta.
     */
    public ItemMeta getItemMeta() {
        if (type == Material.AIR) {
            return null;
        }
        if (meta == null) {
            return type == Material.SKULL_ITEM ? new SkullMeta() : new ItemMeta();
        }
        return meta.clone();
    }

    /**
     * Stores a copy of the meta.
     */
    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta == null ? null : meta.clone();
        // Always true here; Spigot returns false for meta that does not fit the item type.
        return true;
    }

    @Override
    public ItemStack clone() {
        try {
            ItemStack copy = (ItemStack) super.clone();
            copy.enchantments = new LinkedHashMap<>(enchantments);
            copy.meta = meta == null ? null : meta.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return type + (durability != 0 ? ":" + durability : "") + (amount != 1 ? " x" + amount : "")
                + (meta != null ? meta.toString() : "") + (enchantments.isEmpty() ? "" : " " + enchantments);
    }
}

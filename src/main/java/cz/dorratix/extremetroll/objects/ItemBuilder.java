/*
 * Fluent builder that collects optional item settings in nullable fields and applies only those
 * that were set when build() makes the ItemStack. The start is either a base stack or a material.
 * A glass pane color or a skull owner replaces the base with a new stack that carries a data
 * value. build modifies base and returns that same object, so a second call to build works on the
 * stack already built and appends lore again.
 */
package cz.dorratix.extremetroll.objects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Covers the deprecated data-value ItemStack constructor, DyeColor.getData and SkullMeta.setOwner
 * used in build.
 */
@SuppressWarnings("deprecation")
public class ItemBuilder {
    private ItemStack base;

    private Material type;
    private Integer amount;
    private Map<Enchantment, Integer> enchantments;
    private String name;
    private List<String> lores;
    private Boolean unbreakable;
    private Set<ItemFlag> itemFlags;
    private String skullOwner;
    private String glassPaneColor;
    private final Integer modelID = null;
    
    public ItemBuilder(ItemStack base) {
        // Only this constructor clones. The other ItemStack constructors keep the caller's stack,
        // which build then modifies in place.
        this.base = base.clone();
    }

    public ItemBuilder(Material type) {
        this.type = type;
    }

    public ItemBuilder(ItemStack base, Integer amount) {
        this.base = base;
        this.amount = amount;
    }

    public ItemBuilder(ItemStack base, String name) {
        this.base = base;
        this.name = name;
    }

    public ItemBuilder(Material type, Integer amount) {
        this.type = type;
        this.amount = amount;
    }

    public ItemBuilder(Material type, String name) {
        this.type = type;
        this.name = name;
    }

    public ItemBuilder(Material type, Integer amount, String name) {
        this.type = type;
        this.amount = amount;
        this.name = name;
    }

    public ItemBuilder(Material type, String name, List<String> lores) {
        this.type = type;
        this.name = name;
        // Keeps the caller's list, so later lores(...) calls add into that same list.
        this.lores = lores;
    }

    public ItemBuilder(Material type, String name, String... lores) {
        this.type = type;
        this.name = name;
        // Copies the varargs into a growable list, so lores(...) can append to it later.
        this.lores = new ArrayList<>(Arrays.asList(lores));
    }

    public ItemBuilder(Material type, String name, Integer amount) {
        this.type = type;
        this.amount = amount;
        this.name = name;
    }

    /**
     * The second argument is a DyeColor constant name, such as "RED", which build reads with
     * DyeColor.valueOf. An unknown name throws IllegalArgumentException there.
     */
    public ItemBuilder(Material type, String glassPaneColor, String name) {
        this.type = type;
        this.glassPaneColor = glassPaneColor;
        this.name = name;
    }

    @SuppressWarnings("UnusedReturnValue")
    public ItemBuilder type(Material type) {
        this.type = type;
        return this;
    }

    public ItemBuilder amount(int amount) {
        this.amount = amount;
        return this;
    }

    public ItemBuilder enchantment(Enchantment enchantment, int level) {
        if (this.enchantments == null) {
            this.enchantments = new HashMap<>();
        }

        // The map is created lazily, and setting the same enchantment again keeps only the last
        // level.
        this.enchantments.put(enchantment, level);
        return this;
    }

    public ItemBuilder enchantments(Map<Enchantment, Integer> enchantments) {
        if (this.enchantments == null) {
            this.enchantments = new HashMap<>();
        }

        this.enchantments.putAll(enchantments);
        return this;
    }

    public ItemBuilder name(String name) {
        this.name = name;
        return this;
    }

    public ItemBuilder clearLores() {
        // Replacing the list, rather than clearing it, leaves untouched any list handed in by a
        // constructor.
        this.lores = new ArrayList<>();

        if (base == null || base.getItemMeta() == null || base.getItemMeta().getLore() == null) {
            return this;
        }

        base.getItemMeta().getLore().clear();

        return this;
    }

    public ItemBuilder lores(String... lores) {
        if (this.lores == null) {
            this.lores = new ArrayList<>();
        }

        // Appends to the pending lines instead of replacing them.
        this.lores.addAll(Arrays.asList(lores));
        return this;
    }

    public ItemBuilder lores(List<String> lores) {
        if (this.lores == null) {
            this.lores = new ArrayList<>();
        }

        this.lores.addAll(lores);
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public ItemBuilder unbreakable(boolean unbreakable) {
        this.unbreakable = unbreakable;
        return this;
    }

    public ItemBuilder unbreakable() {
        return unbreakable(true);
    }

    public ItemBuilder flags(ItemFlag... flags) {
        if (this.itemFlags == null) {
            this.itemFlags = new HashSet<>();
        }

        // A set, so a flag that is given more than once is stored once.
        this.itemFlags.addAll(Arrays.asList(flags));
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public ItemBuilder flags(List<ItemFlag> flags) {
        if (this.itemFlags == null) {
            this.itemFlags = new HashSet<>();
        }

        this.itemFlags.addAll(flags);
        return this;
    }

    public ItemBuilder skullOwner(String skullOwner) {
        this.skullOwner = skullOwner;
        return this;
    }
    
    public ItemStack build() {
        if (glassPaneColor != null) {
            // A new single stack dyed through the color's data value. It discards any base given
            // to a constructor and needs type to be set.
            base = new ItemStack(type, 1, DyeColor.valueOf(glassPaneColor).getData());
        }

        // damage value 3 is the player head variant
        if (skullOwner != null) {
            // Checked after the glass color, so a skull owner wins when both are set.
            base = new ItemStack(type, 1, (short) 3);
        }

        if (base == null) {
            // Builders given only a material get a plain stack here.
            base = new ItemStack(type);
        }

        if (type != null) {
            // Applied even over a base stack, so a set type overrides the base's material.
            base.setType(type);
        }

        if (amount != null) {
            base.setAmount(amount);
        }

        if (enchantments != null) {
            // The unsafe variant skips level and item-type checks, so, for example, a level above
            // the normal maximum is accepted.
            base.addUnsafeEnchantments(enchantments);
        }

        // Items without meta return here with only the type, amount and enchantments applied.
        if (base.getItemMeta() == null) {
            return base;
        }

        // getItemMeta returns a copy, so none of the changes below reach the stack until
        // setItemMeta at the end.
        ItemMeta meta = base.getItemMeta();

        if (name != null) {
            meta.setDisplayName(name);
        }

        if (lores != null) {
            // getLore returns a copy, so the lines are added to it and it is set back.
            if (meta.getLore() != null && !meta.getLore().isEmpty()) {
                List<String> lore = meta.getLore();
                lore.addAll(lores);
                meta.setLore(lore);
            } else {
                meta.setLore(lores);
            }
        }

        if (unbreakable != null) {
            meta.spigot().setUnbreakable(unbreakable);
        }

        if (itemFlags != null) {
            itemFlags.forEach(meta::addItemFlags);
        }

        // The owner is written only for SKULL_ITEM. For other types a skull owner only triggers
        // the data-value-3 stack above.
        if (skullOwner != null && type == Material.SKULL_ITEM) {
            SkullMeta skullMeta = (SkullMeta) meta;
            skullMeta.setOwner(skullOwner);
        }

        base.setItemMeta(meta);
        return base;
    }
}

// Stand-in for Bukkit's API: a handful of Minecraft's enchantments, their maximum levels and the items each fits.
package org.bukkit.enchantments;

import static org.bukkit.Material.BOW;
import static org.bukkit.Material.DIAMOND_PICKAXE;
import static org.bukkit.Material.DIAMOND_SWORD;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;

public final class Enchantment {
    /**
     * Only six enchantments exist here, each fitting only its listed materials. Bukkit's
     * Enchantment covers every enchantment in Minecraft.
     */
    private static final Enchantment[] VALUES = {
        new Enchantment("sharpness", 5, DIAMOND_SWORD),
        new Enchantment("fire_aspect", 2, DIAMOND_SWORD),
        new Enchantment("efficiency", 5, DIAMOND_PICKAXE),
        new Enchantment("silk_touch", 1, DIAMOND_PICKAXE),
        new Enchantment("unbreaking", 3, DIAMOND_SWORD, DIAMOND_PICKAXE, BOW),
        new Enchantment("power", 5, BOW),
    };

    private final NamespacedKey key;
    private final int maxLevel;
    private final List<Material> items;

    private Enchantment(String key, int maxLevel, Material... items) {
        this.key = new NamespacedKey("minecraft", key);
        this.maxLevel = maxLevel;
        this.items = List.of(items);
    }

    public static Enchantment[] values() {
        return VALUES.clone();
    }

    public NamespacedKey getKey() {
        return key;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public boolean canEnchantItem(ItemStack item) {
        return items.contains(item.getType());
    }
}

package cz.taldalor.api;

import cz.taldalor.App;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;

import org.bukkit.Bukkit;
import org.bukkit.enchantments.Enchantment;

/**
 * API class for managing enchantments.
 * Provides methods to load and retrieve enchantments.
 */
@Getter
public class EnchantAPI {

    private App plugin;

    private Map<String, Enchantment> enchantmentMap;

    /**
     * Creates a new EnchantAPI instance.
     * Initializes the enchantment map and loads all available enchantments.
     */
    public EnchantAPI() {
        this.enchantmentMap = new HashMap<>();
        // Read from the static instance, so this class only gets a plugin when built after
        // App.onLoad has set it.
        this.plugin = App.getInstance();
        this.load();
    }

    /**
     * Gets an enchantment from its formatted name.
     *
     * @param name The formatted name of the enchantment
     * @return The Enchantment object or null if not found
     */
    public Enchantment getMapped(String name) {
        // Lowercased so lookups ignore case; map keys use spaces, so "fire_aspect" misses where
        // "Fire Aspect" matches.
        return this.enchantmentMap.get(name.toLowerCase());
    }

    /**
     * Loads all available enchantments into the enchantment map.
     */
    public void load() {
        for (Enchantment enchantment : Enchantment.values()) {
            // "minecraft:fire_aspect" becomes "fire aspect". Keys from other namespaces keep
            // their "namespace:" prefix.
            String mapped = enchantment.getKey().toString()
                    .replace("minecraft:", "").replace("_", " ");
            this.enchantmentMap.put(mapped, enchantment);
        }
    }

    /**
     * Gets the display name of an enchantment.
     *
     * @param enchantment The enchantment to get the name for
     * @return The formatted enchantment name
     */
    public String getEnchantNameByEnchant(Enchantment enchantment) {
        String input = enchantment.getKey().toString()
                .replace("minecraft:", "").replace("_", " ");
        // Only the first letter is capitalised: "fire aspect" gives "Fire aspect".
        return input.substring(0, 1).toUpperCase() + input.substring(1).toLowerCase();
    }

    /**
     * Gets the server version from the server implementation's package name.
     *
     * @return The server version string
     */
    public String getServerVersion() {
        String packageName = Bukkit.getServer().getClass().getPackage().getName();
        // Text after the last dot, or the whole name when it has no dot.
        return packageName.substring(packageName.lastIndexOf('.') + 1);
    }
}

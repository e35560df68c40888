package cz.taldalor;

import cz.taldalor.api.EnchantAPI;
import cz.taldalor.command.EnchantCommand;

import lombok.Getter;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main plugin class.
 * Provides the enchantment API and registers the enchant command.
 */
@Getter
public class App extends JavaPlugin {

    @Getter
    private static App instance;
    private EnchantAPI enchantAPI;

    /**
     * Called when the plugin is loaded.
     * Initializes the plugin instance and core API.
     */
    @Override
    public void onLoad() {
        // Set the instance first: the EnchantAPI and EnchantCommand constructors both read it
        // through App.getInstance().
        instance = this;
        enchantAPI = new EnchantAPI();
        // Nothing keeps this object here; only its constructor is run.
        new EnchantCommand();
    }

    /**
     * Called when the plugin is enabled.
     */
    @Override
    public void onEnable() {
    }

    /**
     * Called when the plugin is disabled.
     */
    @Override
    public void onDisable() {
    }

}

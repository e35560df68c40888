// Stand-in for Bukkit's API: the base class of a plug-in's main class.
package org.bukkit.plugin.java;

public abstract class JavaPlugin {
    public void onLoad() {
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}

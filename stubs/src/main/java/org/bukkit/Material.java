// Stand-in for Bukkit's API: a few of Minecraft's item types.
package org.bukkit;

public enum Material {
    AIR, STICK, DIAMOND_SWORD, DIAMOND_PICKAXE, BOW;

    public boolean isAir() {
        return this == AIR;
    }
}

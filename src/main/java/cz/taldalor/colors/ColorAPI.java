package cz.taldalor.colors;

import org.bukkit.ChatColor;

/**
 * Utility class for colorizing plugin messages.
 */
public class ColorAPI {

    /**
     * Translates '&' colour and format codes into Minecraft's colour codes.
     *
     * @param text The text with '&' codes
     * @return The colorized text
     */
    public static String colorize(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}

/*
 * Loading App on a new StandInServer must make the enchantment lookup available through
 * App.getInstance(). Names are matched in their spaced form whatever the case, and that lookup
 * also gives a display name and the server version.
 */
package cz.taldalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import cz.taldalor.api.EnchantAPI;

import org.bukkit.Bukkit;
import org.bukkit.enchantments.Enchantment;
import org.junit.jupiter.api.Test;
import standin.v1_21.StandInServer;

class AppTest {

    @Test
    void loadBuildsTheApiForOtherPlugins() {
        // The server must be set before onLoad, because Command's constructor registers through
        // Bukkit.getServer().
        Bukkit.setServer(new StandInServer());
        new App().onLoad();
        EnchantAPI api = App.getInstance().getEnchantAPI();
        Enchantment fireAspect = api.getMapped("Fire Aspect");
        assertNotNull(fireAspect);
        assertEquals(fireAspect, api.getMapped("fire aspect"));
        // Only the spaced form maps, so the underscore key form gives null.
        assertNull(api.getMapped("fire_aspect"));
        assertEquals("Fire aspect", api.getEnchantNameByEnchant(fireAspect));
        assertEquals("v1_21", api.getServerVersion());
    }
}

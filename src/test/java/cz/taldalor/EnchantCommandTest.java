/*
 * Runs the enchant command end to end. Each test installs a new StandInServer, loads App, and then
 * types lines through the server's command map as a player holding the current item with the
 * permissions given. Each check looks at the last reply or at the item's enchantments. JUnit
 * builds a fresh instance per test, so messages and item start empty each time. Within one test,
 * replies pile up in the same list.
 */
package cz.taldalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.CommandMap;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.v1_21.StandInServer;

class EnchantCommandTest {

    /**
     * Replies are compared as whole lines, so every expected text starts with this already
     * translated § prefix.
     */
    private static final String PREFIX = "§a§lEnchantment §8§l≫ §7";
    private final List<String> messages = new ArrayList<>();
    private ItemStack item = new ItemStack(Material.DIAMOND_SWORD);
    private CommandMap commandMap;

    @BeforeEach
    void load() {
        Bukkit.setServer(new StandInServer());
        new App().onLoad();
        commandMap = Bukkit.getServer().getCommandMap();
    }

    /** Types a command line as a player holding {@code item}; returns the last message. */
    private String type(String line, String... permissions) {
        // A new player is built on each call, so it picks up whatever item the field holds right
        // now. Every reply goes into messages, and only the newest is returned. A line that sent
        // no reply at all would make get throw.
        commandMap.dispatch(new StandInServer.StandInPlayer(item, List.of(permissions), messages::add), line);
        return messages.get(messages.size() - 1);
    }

    private static Enchantment enchantment(String name) {
        // Lookup goes through the plugin's API, so names are written spaced, as in "fire aspect".
        return App.getInstance().getEnchantAPI().getMapped(name);
    }

    @Test
    void helpListsUsage() {
        // Bare "enchant" and "enchant help" must print identical lines. Neither call passes a
        // permission, so usage needs none.
        type("enchant");
        List<String> usage = new ArrayList<>(messages);
        messages.clear();
        type("enchant help");
        assertEquals(usage, messages);
        assertTrue(usage.contains("  §7- /enchant remove [enchant]"));
    }

    @Test
    void addPutsTheEnchantmentOnTheItem() {
        // The command map splits on spaces, so "Fire Aspect 2" arrives as three arguments. The
        // mixed-case, two-word name still has to resolve.
        assertEquals(PREFIX + "Enchant has been successfully added to the item!", type("enchant Fire Aspect 2", "enchant.use"));
        assertEquals(Map.of(enchantment("fire aspect"), 2), item.getEnchantments());
    }

    @Test
    void addChecks() {
        // The permission check comes first: without enchant.use, even a valid line is refused.
        assertEquals(PREFIX + "You don't have enough permissions!", type("enchant sharpness 1"));
        assertEquals(PREFIX + "You must provide a valid level for the enchantment!", type("enchant fire aspect", "enchant.use"));
        assertEquals(PREFIX + "This enchantment does not exist!", type("enchant fire_aspect 2", "enchant.use"));
        // Fire aspect's maximum is 2, so level 3 is refused with only enchant.use.
        assertEquals(PREFIX + "You need more permissions to enchant at this level!", type("enchant fire aspect 3", "enchant.use"));
        // None of the refused lines above changed the item.
        assertTrue(item.getEnchantments().isEmpty());
        // With enchant.god also held, level 3 is stored as given, even though it is above the
        // maximum.
        type("enchant fire aspect 3", "enchant.use", "enchant.god");
        assertEquals(Map.of(enchantment("fire aspect"), 3), item.getEnchantments());
        // Reassigning item only affects lines typed after this, since type reads the field per
        // call.
        item = new ItemStack(Material.AIR);
        assertEquals(PREFIX + "You can't enchant AIR!", type("enchant sharpness 1", "enchant.use"));
    }

    @Test
    void removeTakesTheEnchantmentOff() {
        item.addUnsafeEnchantment(enchantment("sharpness"), 3);
        assertEquals(PREFIX + "You successfully removed the enchant!", type("enchant remove Sharpness", "enchant.remove"));
        assertTrue(item.getEnchantments().isEmpty());
    }

    @Test
    void removeChecks() {
        // The item has no enchantments yet, but the unknown name is reported first, so the name is
        // checked before the item's contents.
        assertEquals(PREFIX + "This enchantment does not exist!", type("enchant remove fire_aspect", "enchant.remove"));
        assertEquals(PREFIX + "You dont have any enchantments on your item!", type("enchant remove sharpness", "enchant.remove"));
        item.addUnsafeEnchantment(enchantment("fire aspect"), 1);
        assertEquals(PREFIX + "This enchant is not on the item!", type("enchant remove sharpness", "enchant.remove"));
        item = new ItemStack(Material.AIR);
        // AIR with no enchantments gets the AIR message rather than the empty-item one, so the AIR
        // check comes before the contents check.
        assertEquals(PREFIX + "You can't enchant AIR!", type("enchant remove sharpness", "enchant.remove"));
    }

    @Test
    void infoListsEnchantmentsWithLevels() {
        item.addUnsafeEnchantment(enchantment("fire aspect"), 2);
        type("enchant info", "enchant.info");
        // Exactly four lines and no prefixed reply: a header, a blank, one line per enchantment
        // with its display name and level, then a closing blank.
        assertEquals(List.of("  §a§lEnchantment", "  §7", "  §7- §aFire aspect §72", "  §7"), messages);
    }

    @Test
    void allAddsEveryFittingEnchantmentAtMaximum() {
        type("enchant all", "enchant.all");
        // Only sharpness (max 5), fire aspect (2) and unbreaking (3) fit DIAMOND_SWORD.
        // Efficiency, silk touch and power are left off.
        assertEquals(Map.of(enchantment("sharpness"), 5, enchantment("fire aspect"), 2, enchantment("unbreaking"), 3),
                item.getEnchantments());
    }

    @Test
    void godAddsEveryEnchantmentAtMaximum() {
        type("enchant god", "enchant.god");
        // Every enchantment in Enchantment.values() goes on, fitting or not. Power fits only BOW,
        // yet it sits on the sword at its maximum of 5.
        assertEquals(Enchantment.values().length, item.getEnchantments().size());
        assertEquals(5, item.getEnchantments().get(enchantment("power")));
    }

    @Test
    void typesMarksEnchantmentsOnTheItemAndThoseItCouldTake() {
        item.addUnsafeEnchantment(enchantment("power"), 1);
        type("enchant types", "enchant.types");
        // The three sword-fitting enchantments show in §a. Power, which is on the item but does
        // not fit a sword, shows in §b.
        assertEquals(List.of("  §a§lEnchantment", "  §7", "  §7- §aSharpness", "  §7- §aFire aspect", "  §7- §aUnbreaking",
                "  §7- §bPower", "  §7"), messages);
    }

    @Test
    void aliasesOtherWordsAndConsole() {
        // The alias is found whatever its case, because the map stores labels lowercased.
        assertEquals(PREFIX + "You dont have any enchantments on your item!", type("EA info", "enchant.info"));
        // An unknown word after the command needs no permission and points to help.
        assertEquals(PREFIX + "Please use /enchant help!", type("enchantment foo"));
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Console replies go to System.out via println, so the stream is swapped here. The finally
        // block restores it for the tests that follow.
        System.setOut(new PrintStream(printed, true));
        try {
            commandMap.dispatch(new StandInServer.Console(), "enchant info");
        } finally {
            System.setOut(out);
        }
        // The console reply has no prefix and ends with println's line separator.
        assertEquals("You cannot use this command as a console!" + System.lineSeparator(), printed.toString());
    }

    @Test
    void tabCompletionOffersNothing() {
        // The line splits into "enchant" and the argument "fi", and the command suggests nothing.
        assertEquals(List.of(), commandMap.tabComplete(new StandInServer.Console(), "enchant fi"));
    }
}

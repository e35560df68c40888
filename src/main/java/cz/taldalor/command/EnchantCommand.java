/*
 * Handles the enchant command for players. The first argument picks a branch: help text, removing
 * an enchantment, adding one at a level, listing the held item's enchantments, applying every
 * enchantment that fits the item, applying every enchantment regardless of fit, or listing
 * enchantment types. Each branch checks its permission node, works on the item in the player's
 * hand and reports through colorized chat lines. Names typed as several words are joined with
 * spaces and resolved by the plugin's EnchantAPI, which keys enchantments by their lowercase key
 * path with underscores turned into spaces. Branch order matters because "remove" with a name must
 * be caught before the general branch for two or more arguments.
 */
package cz.taldalor.command;

import cz.taldalor.App;
import cz.taldalor.colors.ColorAPI;
import cz.taldalor.extentations.Command;

import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Command class for managing enchantments through player commands.
 * Supports adding, removing, and listing enchantments with various options.
 */
public class EnchantCommand
        extends Command {

    /**
     * Taken from App.getInstance() when the command is built. App builds this command in onLoad
     * only after setting the instance and the EnchantAPI, so getEnchantAPI() already returns the
     * loaded API here.
     */
    private App plugin;

    /**
     * Creates a new EnchantCommand instance with its aliases and description.
     */
    public EnchantCommand() {
        // Gives the Command base class the name "enchant", the aliases "enchantment" and "ea", and
        // a description.
        super("enchant", new String[] { "enchantment", "ea" }, "Enchant command+");
        this.plugin = App.getInstance();
    }

    /**
     * Executes the enchant command with various subcommands and arguments.
     *
     * @param sender The command sender (must be a player)
     * @param args The command arguments
     */
    @Override
    public void execute(CommandSender sender, String[] args) {
        // Every branch needs a held item, so console senders get a line on standard output and
        // nothing else happens.
        if (!(sender instanceof Player)) {
            System.out.println("You cannot use this command as a console!");
            return;
        }
        Player player = (Player)sender;
        // Running the command with no arguments prints the same usage block as "help" below.
        if (args.length == 0) {
            player.sendMessage(ColorAPI.colorize("  &a&lEnchantment"));
            player.sendMessage(ColorAPI.colorize("  &7"));
            player.sendMessage(ColorAPI.colorize("  &7- /enchant [enchant] [level]"));
            player.sendMessage(ColorAPI.colorize("  &7- /enchant remove [enchant]"));
            player.sendMessage(ColorAPI.colorize("  &7- /enchant info"));
            player.sendMessage(ColorAPI.colorize("  &7- /enchant types"));
            player.sendMessage(ColorAPI.colorize("  &7- /enchant god"));
            player.sendMessage(ColorAPI.colorize("  &7- /enchant all"));
            player.sendMessage(ColorAPI.colorize("  &7- /enchant "));
            player.sendMessage(ColorAPI.colorize("  &7"));
            return;
        }
        if (args[0].equalsIgnoreCase("help")) {
            player.sendMessage(ColorAPI.colorize("  &a&lEnchantment"));
            player.sendMessage(ColorAPI.colorize("  &7"));
            player.sendMessage(ColorAPI.colorize("  &7- /enchant [enchant] [level]"));
            player.sendMessage(ColorAPI.colorize("  &7- /enchant remove [enchant]"));
            player.sendMessage(ColorAPI.colorize("  &7- /enchant info"));
            player.sendMessage(ColorAPI.colorize("  &7- /enchant types"));
            player.sendMessage(ColorAPI.colorize("  &7- /enchant god"));
            player.sendMessage(ColorAPI.colorize("  &7- /enchant all"));
            player.sendMessage(ColorAPI.colorize("  &7- /enchant "));
            player.sendMessage(ColorAPI.colorize("  &7"));
            return;
        }
        // A bare "/enchant remove" has only one argument, so it skips this branch and every later
        // one and ends at the help hint at the bottom.
        if (args.length >= 2 && args[0].equalsIgnoreCase("remove")) {
            if (!player.hasPermission("enchant.remove")) {
                player.sendMessage(ColorAPI.colorize("&a&lEnchantment &8&l≫ &7You don't have enough permissions!"));
                return;
            }
            // Joins every word after "remove" with single spaces. For example, "/enchant remove
            // fire aspect" gives "fire aspect", which matches the map entry built from
            // minecraft:fire_aspect.
            StringBuilder enchantmentNameBuilder = new StringBuilder();
            for (int i = 1; i < args.length; ++i) {
                enchantmentNameBuilder.append(args[i]);
                if (i < args.length - 1) {
                    enchantmentNameBuilder.append(" ");
                }
            }
            Enchantment enchantment = this.plugin.getEnchantAPI().getMapped(enchantmentNameBuilder.toString());
            if (enchantment == null) {
                player.sendMessage(ColorAPI.colorize("&a&lEnchantment &8&l≫ &7This enchantment does not exist!"));
                return;
            }
            ItemStack itemStack = player.getItemInHand();
            if (itemStack.getType().isAir()) {
                player.sendMessage(ColorAPI.colorize("&a&lEnchantment &8&l≫ &7You can't enchant AIR!"));
                return;
            }
            // Tested before containsKey so an item with no enchantments gets its own message
            // instead of the generic "not on the item" one.
            if (itemStack.getEnchantments().isEmpty()) {
                player.sendMessage(ColorAPI.colorize("&a&lEnchantment &8&l≫ &7You dont have any enchantments on your item!"));
                return;
            }
            if (!itemStack.getEnchantments().containsKey(enchantment)) {
                player.sendMessage(ColorAPI.colorize("&a&lEnchantment &8&l≫ &7This enchant is not on the item!"));
                return;
            }
            itemStack.removeEnchantment(enchantment);
            player.sendMessage(ColorAPI.colorize("&a&lEnchantment &8&l≫ &7You successfully removed the enchant!"));
            return;
        }
        // Any two-or-more-argument input that was not a remove lands here, including words such as
        // "info" followed by extra text, and is read as a name followed by a level.
        if (args.length >= 2) {
            if (!player.hasPermission("enchant.use")) {
                player.sendMessage(ColorAPI.colorize("&a&lEnchantment &8&l≫ &7You don't have enough permissions!"));
                return;
            }
            StringBuilder enchantmentNameBuilder = new StringBuilder();
            // -1 marks "no level found", so a level typed as -1 is rejected as missing just like
            // an absent number.
            int level = -1;
            int i = 0;
            // Words before the first numeric argument form the enchantment name
            while (i < args.length) {
                // The first argument that parses as an integer becomes the level and ends the
                // scan, and later arguments are ignored. For example, ["fire", "aspect", "3", "x"]
                // gives the name "fire aspect" and level 3.
                try {
                    level = Integer.parseInt(args[i]);
                }
                catch (NumberFormatException e) {
                    if (enchantmentNameBuilder.length() > 0) {
                        enchantmentNameBuilder.append(" ");
                    }
                    enchantmentNameBuilder.append(args[i]);
                    ++i;
                    continue;
                }
                break;
            }
            if (level == -1) {
                player.sendMessage(ColorAPI.colorize("&a&lEnchantment &8&l≫ &7You must provide a valid level for the enchantment!"));
                return;
            }
            Enchantment enchantment = this.plugin.getEnchantAPI().getMapped(enchantmentNameBuilder.toString());
            if (enchantment == null) {
                player.sendMessage(ColorAPI.colorize("&a&lEnchantment &8&l≫ &7This enchantment does not exist!"));
                return;
            }
            ItemStack itemStack = player.getItemInHand();
            if (itemStack.getType().isAir()) {
                player.sendMessage(ColorAPI.colorize("&a&lEnchantment &8&l≫ &7You can't enchant AIR!"));
                return;
            }
            // Levels up to the enchantment's vanilla maximum need only enchant.use. For example,
            // sharpness with a maximum of 5 at level 10 also needs enchant.god.
            if (level > enchantment.getMaxLevel() && !player.hasPermission("enchant.god")) {
                player.sendMessage(ColorAPI.colorize("&a&lEnchantment &8&l≫ &7You need more permissions to enchant at this level!"));
                return;
            }
            // The unsafe variant is used so levels above the maximum and item types the
            // enchantment does not normally fit are accepted.
            itemStack.addUnsafeEnchantment(enchantment, level);
            player.sendMessage(ColorAPI.colorize("&a&lEnchantment &8&l≫ &7Enchant has been successfully added to the item!"));
            return;
        }
        if (args.length == 1 && args[0].equalsIgnoreCase("info")) {
            if (!player.hasPermission("enchant.info")) {
                player.sendMessage(ColorAPI.colorize("&a&lEnchantment &8&l≫ &7You dont have enough permissions!"));
                return;
            }
            ItemStack itemStack = player.getItemInHand();
            if (itemStack.getType().isAir()) {
                player.sendMessage(ColorAPI.colorize("&a&lEnchantment &8&l≫ &7You cant enchant AIR!"));
                return;
            }
            if (itemStack.getEnchantments().isEmpty()) {
                player.sendMessage(ColorAPI.colorize("&a&lEnchantment &8&l≫ &7You dont have any enchantments on your item!"));
                return;
            }
            player.sendMessage(ColorAPI.colorize("  &a&lEnchantment"));
            player.sendMessage(ColorAPI.colorize("  &7"));
            // Each line shows the display name from getEnchantNameByEnchant, which capitalizes
            // only the first letter, followed by the level. For example, fire_aspect at 2 shows as
            // "Fire aspect 2".
            for (Map.Entry<Enchantment, Integer> entry : itemStack.getEnchantments().entrySet()) {
                Enchantment enchantment = entry.getKey();
                int level = entry.getValue();
                player.sendMessage(ColorAPI.colorize("  &7- &a" + this.plugin.getEnchantAPI().getEnchantNameByEnchant(enchantment) + " &7" + level));
            }
            player.sendMessage(ColorAPI.colorize("  &7"));
            return;
        }
        if (args.length == 1 && args[0].equalsIgnoreCase("all")) {
            if (!player.hasPermission("enchant.all")) {
                player.sendMessage(ColorAPI.colorize("&a&lEnchantment &8&l≫ &7You dont have enough permissions!"));
                return;
            }
            ItemStack itemStack = player.getItemInHand();
            if (itemStack.getType().isAir()) {
                player.sendMessage(ColorAPI.colorize("&a&lEnchantment &8&l≫ &7You cant enchant AIR!"));
                return;
            }
            // Only enchantments that canEnchantItem accepts are added, each at its maximum level,
            // through the checked addEnchantment.
            for (Enchantment enchantment : Enchantment.values()) {
                if (enchantment.canEnchantItem(itemStack)) {
                    itemStack.addEnchantment(enchantment, enchantment.getMaxLevel());
                }
            }
            player.sendMessage(ColorAPI.colorize("&a&lEnchantment &8&l≫ &7All appropriate enchantments were added to your item!"));
            return;
        }
        if (args.length == 1 && args[0].equalsIgnoreCase("god")) {
            if (!player.hasPermission("enchant.god")) {
                player.sendMessage(ColorAPI.colorize("&a&lEnchantment &8&l≫ &7You dont have enough permissions!"));
                return;
            }
            ItemStack itemStack = player.getItemInHand();
            if (itemStack.getType().isAir()) {
                player.sendMessage(ColorAPI.colorize("&a&lEnchantment &8&l≫ &7You cant enchant AIR!"));
                return;
            }
            // Applies every registered enchantment at its maximum level without any item-type
            // check, replacing levels already on the item.
            for (Enchantment enchantment : Enchantment.values()) {
                itemStack.addUnsafeEnchantment(enchantment, enchantment.getMaxLevel());
            }
            player.sendMessage(ColorAPI.colorize("&a&lEnchantment &8&l≫ &7All appropriate enchantments were added to your item!"));
            return;
        }
        if (args.length == 1 && args[0].equalsIgnoreCase("types")) {
            if (!player.hasPermission("enchant.types")) {
                player.sendMessage(ColorAPI.colorize("&a&lEnchantment &8&l≫ &7You dont have enough permissions!"));
                return;
            }
            ItemStack itemStack = player.getItemInHand();
            if (itemStack.getType().isAir()) {
                player.sendMessage(ColorAPI.colorize("&a&lEnchantment &8&l≫ &7You cant enchant AIR!"));
                return;
            }
            player.sendMessage(ColorAPI.colorize("  &a&lEnchantment"));
            player.sendMessage(ColorAPI.colorize("  &7"));
            // Enchantments already on the item are listed in aqua (&b) even if they would not
            // normally fit it. Others are listed in green (&a) only when the item can take them,
            // and the rest are skipped.
            for (Enchantment enchantment : Enchantment.values()) {
                if (itemStack.containsEnchantment(enchantment)) {
                    player.sendMessage(ColorAPI.colorize("  &7- &b" + this.plugin.getEnchantAPI().getEnchantNameByEnchant(enchantment)));
                    continue;
                }
                if (!enchantment.canEnchantItem(itemStack)) continue;
                player.sendMessage(ColorAPI.colorize("  &7- &a" + this.plugin.getEnchantAPI().getEnchantNameByEnchant(enchantment)));
            }
            player.sendMessage(ColorAPI.colorize("  &7"));
            return;
        }
        // Reached by any single argument other than help, info, all, god or types.
        player.sendMessage(ColorAPI.colorize("&a&lEnchantment &8&l≫ &7Please use /enchant help!"));
    }

    /**
     * Tab completion offers no suggestions; List.of() returns an empty, immutable list.
     */
    @Override
    public List<String> onTabComplete(CommandSender sender, String[] args) {
        return List.of();
    }
}

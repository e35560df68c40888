package cz.taldalor.extentations;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

/**
 * Base class for the plugin's commands.
 * Registers the command in the server's command map when it is created.
 */
public abstract class Command
        extends org.bukkit.command.Command {

    /**
     * Creates a new command and registers it under its name and aliases.
     *
     * @param name The command name
     * @param aliases The command aliases
     * @param description The command description
     */
    public Command(String name, String[] aliases, String description) {
        super(name, description, "/" + name, Arrays.asList(aliases));
        Bukkit.getServer().getCommandMap().register(name, this);
    }

    /**
     * Executes the command.
     *
     * @param sender The command sender
     * @param args The command arguments
     */
    public abstract void execute(CommandSender sender, String[] args);

    /**
     * Gives the tab completions for the command.
     *
     * @param sender The command sender
     * @param args The command arguments
     * @return The suggested completions
     */
    public abstract List<String> onTabComplete(CommandSender sender, String[] args);

    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        this.execute(sender, args);
        return true;
    }

    @Override
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        return this.onTabComplete(sender, args);
    }
}

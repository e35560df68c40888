// Stand-in for a Minecraft server: loads a plug-in jar, then runs typed lines as commands of one player or the console.
package standin.v1_21;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer implements Server {
    private final CommandMap commandMap = new CommandMap();

    @Override
    public CommandMap getCommandMap() {
        return commandMap;
    }

    /** Arguments: the plug-in jar, the Material in the player's hand, then the player's permissions. */
    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        StandInServer server = new StandInServer();
        Bukkit.setServer(server);
        ClassLoader loader = new URLClassLoader(new URL[] { Path.of(args[0]).toUri().toURL() });
        String descriptor = new String(loader.getResourceAsStream("plugin.yml").readAllBytes(), StandardCharsets.UTF_8);
        // Only the first line starting with main: is read, and its value is taken up to
        // whitespace. Bukkit parses plugin.yml as YAML, so a quoted class name would load there
        // but would keep its quotes here.
        Matcher main = Pattern.compile("(?m)^main:\\s*(\\S+)").matcher(descriptor);
        main.find();
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(main.group(1)).getDeclaredConstructor().newInstance();
        plugin.onLoad();
        plugin.onEnable();
        Player player = new StandInPlayer(new ItemStack(Material.valueOf(args[1])),
                Arrays.asList(args).subList(2, args.length), System.out::println);
        CommandSender console = new Console();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            boolean typedByPlayer = line.startsWith("/");
            CommandSender sender = typedByPlayer ? player : console;
            if (!server.commandMap.dispatch(sender, typedByPlayer ? line.substring(1) : line)) {
                sender.sendMessage("Unknown command.");
            }
        }
        plugin.onDisable();
    }

    /** The one player: holds an item in hand and a list of permissions; messages go to the given output. */
    public static class StandInPlayer implements Player {
        private final ItemStack itemInHand;
        private final List<String> permissions;
        private final Consumer<String> messages;

        public StandInPlayer(ItemStack itemInHand, List<String> permissions, Consumer<String> messages) {
            this.itemInHand = itemInHand;
            this.permissions = permissions;
            this.messages = messages;
        }

        @Override
        public ItemStack getItemInHand() {
            return itemInHand;
        }

        @Override
        public void sendMessage(String message) {
            messages.accept(message);
        }

        @Override
        public boolean hasPermission(String name) {
            return permissions.contains(name);
        }
    }

    /** The server console: has every permission; messages go to standard output. */
    public static class Console implements CommandSender {
        @Override
        public void sendMessage(String message) {
            System.out.println(message);
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }
    }
}

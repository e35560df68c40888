// Stand-in for Bukkit's API: the server, with only its command map.
package org.bukkit;

import org.bukkit.command.CommandMap;

public interface Server {
    CommandMap getCommandMap();
}

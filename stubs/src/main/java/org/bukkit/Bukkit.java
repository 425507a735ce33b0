// Stand-in for the Bukkit API: the static entry point, over the state the server stand-in keeps.
package org.bukkit;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	/** Online players by name; the server stand-in adds them and sets the services below. */
	public static final Map<String, Player> players = new LinkedHashMap<>();
	public static BukkitScheduler scheduler;
	public static PluginManager pluginManager;
	private static final ConsoleCommandSender console = new ConsoleCommandSender();

	public static ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public static BukkitScheduler getScheduler() {
		return scheduler;
	}

	public static Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	/**
	 * Exact name only in this stub. Bukkit also matches a case-insensitive name prefix.
	 */
	public static Player getPlayer(String name) {
		return players.get(name);
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}
}

// Stand-in for the Bukkit API: the base of a plug-in's main class.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private File configFile;
	private FileConfiguration config;
	private final Map<String, PluginCommand> commands = new HashMap<>();

	/** Called by the server before onEnable, with the data folder and the commands of plugin.yml. */
	public void init(File dataFolder, Collection<String> commandNames) {
		configFile = new File(dataFolder, "config.yml");
		commandNames.forEach(name -> commands.put(name, new PluginCommand(name)));
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration();
			try {
				// Unlike Bukkit, no defaults from the jar's config.yml are added.
				if (configFile.exists()) {
					config.load(configFile);
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}
}

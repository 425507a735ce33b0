/*
 * Keeps the plugin-wide messages and timings in the Plugin.settings section of the main config,
 * and writes defaults only if that section is absent. The config is captured when the class first
 * loads, so Main.getInstance() must already be set by then.
 */
package de.cytenia.corona.config;

import de.cytenia.corona.main.Main;

import org.bukkit.configuration.file.FileConfiguration;

public class PluginSettings {
	
	private static FileConfiguration config = Main.getInstance().getConfig();
	private static String path = "Plugin.settings";
	
	public static void setup() {
		if(!config.contains(path)) {
			config.set(path + ".message.positive", "§7[§a!§7] Bad news: §cYour Corona positive!");
			config.set(path + ".message.negative", "§7[§a!§7] Congratulations: You are now Corona §anegative");
			
			// These are in seconds: the updater runs once a second, and randominfect is multiplied
			// by 20 ticks when its task is scheduled.
			config.set(path + ".timing.positivewithoutsymptoms", 120);
			config.set(path + ".timing.positivewithsymptoms", 120);
			config.set(path + ".timing.randominfect", 300);
			Main.getInstance().saveConfig();
		}
	}
	
	public static String getPositivemessage() {
		return config.getString(path + ".message.positive");
	}
	
	public static String getNegativemessage() {
		return config.getString(path + ".message.negative");
	}
	
	public static Integer getWithoutsymptoms() {
		return config.getInt(path + ".timing.positivewithoutsymptoms");
	}
	
	public static Integer getWithsymptoms() {
		return config.getInt(path + ".timing.positivewithsymptoms");
	}
	
	public static Integer getRandominfect() {
		return config.getInt(path + ".timing.randominfect");
	}
}

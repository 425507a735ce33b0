/*
 * Reads and writes one player's infection record in the plugin's main config, under a section
 * keyed by the player's UUID. An instance holds only that key prefix, so callers create one
 * whenever needed and all of them share the same config; each mutator saves the whole config file
 * at once.
 */
package de.cytenia.corona.config;

import de.cytenia.corona.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Datastorage {
	private Player player;
	private String uuid;
	private FileConfiguration config;
	private String path;
	
	public Datastorage(Player player) {
		this.player = player;
		this.uuid = player.getUniqueId().toString();
		this.config = Main.getInstance().getConfig();
		// The trailing dot lets each key be appended directly, e.g. Users.<uuid>.isInfected.
		this.path = "Users." + uuid + ".";
	}
	
	public void initializePlayer() {
		if(!isInitialized()) {
			config.set(path + "isInfected", false);
			config.set(path + "infectedTime", 0);
			config.set(path + "vaccinated", false);
			saveConfig();
		}
	}
	
	public boolean isInitialized() {
		return config.contains(path);
	}
	
	public boolean isVaccinated() {
		return config.getBoolean(path + "vaccinated");
	}
	
	public void setVaccinated(boolean vaccinated) {
		config.set(path + "vaccinated", vaccinated);	
		saveConfig();
	}
	public void infectPlayer() {
		this.config.set(this.path + "isInfected", true);
		// This also resets the counter, so infecting someone already positive restarts their
		// course at 1.
		this.config.set(this.path + "infectedTime", 1);
		Bukkit.getConsoleSender().sendMessage("[!] Player " + this.player.getName() + " is now positive");
		saveConfig();
	}
	
	public void healPlayer() {
		this.config.set(this.path + "isInfected", false);
		this.config.set(this.path + "infectedTime", 0);
		Bukkit.getConsoleSender().sendMessage("[!] Player " + this.player.getName() + " is now negative");
		saveConfig();
	}
	
	public void setInfectionduration(Integer duration) {
		this.config.set(this.path + "infectedTime", duration);
		saveConfig();
	}
	
	/**
	 * A missing key reads as 0, and isInfected as false, so a player without a record counts as
	 * healthy.
	 */
	public Integer getInfectionduration() {
		return this.config.getInt(this.path + "infectedTime");
	}
	
	public boolean isInfected() {
		return this.config.getBoolean(this.path + "isInfected");
	}
	
	private void saveConfig() {
		Main.getInstance().saveConfig();
	}
}

/*
 * Plugin entry point. onEnable wires up the settings, the listeners, the /corona command and the
 * two scheduled tasks, and both lifecycle hooks print a console banner. The static instance is the
 * shared handle the other classes use to reach the config and the scheduler.
 */
package de.cytenia.corona.main;

import de.cytenia.corona.config.PluginSettings;
import de.cytenia.corona.logic.CoronaCommand;
import de.cytenia.corona.logic.CoronaEffects;
import de.cytenia.corona.logic.joinListener;
import de.cytenia.corona.logic.moveListener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	/**
	 * This is set in onEnable, and getInstance returns null before that.
	 */
	private static Main instance;
	
	@Override
	public void onEnable() {
		// This must come first, because PluginSettings grabs the config in its static initializer
		// and Datastorage calls getInstance in its constructor.
		instance = this;
		// The defaults must exist before randomInfect reads the interval. Otherwise getInt returns
		// 0 and the task gets a 0-tick delay and period.
		PluginSettings.setup();
		Bukkit.getPluginManager().registerEvents(new moveListener(), instance);
		Bukkit.getPluginManager().registerEvents(new joinListener(), instance);
		getCommand("corona").setExecutor(new CoronaCommand());
		// Both tasks run on the main thread, so their config reads and writes do not interleave
		// with the listeners.
		CoronaEffects.updater();
		CoronaEffects.randomInfect();
		Bukkit.getConsoleSender().sendMessage("§7================= "+"§6"+"CORONA "+"§7================="+"");
		Bukkit.getConsoleSender().sendMessage("        Coronaplugin by §aSampleAuthor         ");
		Bukkit.getConsoleSender().sendMessage("                  is now enabled                ");
		Bukkit.getConsoleSender().sendMessage("                   - Visit now -                ");
		Bukkit.getConsoleSender().sendMessage("https://plugins.example/members/sampleauthor/projects");
		Bukkit.getConsoleSender().sendMessage("                                                ");
		Bukkit.getConsoleSender().sendMessage("§7================= "+"§6"+"CORONA "+"§7================="+"");
	}
	
	@Override
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage("§7================= "+"§6"+"CORONA "+"§7================="+"");
		Bukkit.getConsoleSender().sendMessage("        Coronaplugin by §aSampleAuthor         ");
		Bukkit.getConsoleSender().sendMessage("                 §cis now disabled              ");
		Bukkit.getConsoleSender().sendMessage("                   - Visit now -                ");
		Bukkit.getConsoleSender().sendMessage("https://plugins.example/members/sampleauthor/projects");
		Bukkit.getConsoleSender().sendMessage("                                                ");
		Bukkit.getConsoleSender().sendMessage("§7================= "+"§6"+"CORONA "+"§7================="+"");
	}
	
	public static Main getInstance() {
		return instance;
	}

}

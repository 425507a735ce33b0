// Stand-in for a Minecraft server: loads one plug-in, enables it and takes console lines.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private static JavaPlugin plugin;

	/** Usage: java -cp bukkit-standin-1.0.jar standin.Server PLUGIN.jar (the server folder is ./server). */
	public static void main(String[] args) throws Exception {
		start(new File(args[0]).toURI().toURL(), new File("server"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
			try {
				command(line);
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
		stop();
	}

	/** Loads the plug-in's classes afresh, as a started server does, and enables it. */
	@SuppressWarnings("unchecked")
	public static JavaPlugin start(URL code, File folder) throws Exception {
		// Looks in the plug-in's own code first and asks the parent only for what it lacks, where
		// Bukkit's plug-in loader asks the parent first.
		URLClassLoader loader = new URLClassLoader(new URL[] {code}, Server.class.getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				synchronized (getClassLoadingLock(name)) {
					Class<?> loaded = findLoadedClass(name);
					try {
						return loaded != null ? loaded : findClass(name);
					} catch (ClassNotFoundException e) {
						return super.loadClass(name, resolve);
					}
				}
			}
		};
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		Bukkit.players.clear();
		Bukkit.scheduler = new BukkitScheduler();
		Bukkit.pluginManager = new PluginManager();
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		plugin.init(new File(folder, "plugins/" + description.get("name")), ((Map<String, Object>) description.get("commands")).keySet());
		plugin.onEnable();
		return plugin;
	}

	public static void stop() {
		// Only calls onDisable; a Bukkit server also cancels the plug-in's tasks and unregisters
		// its listeners, which here stay until the next start replaces the scheduler and plugin
		// manager.
		plugin.onDisable();
	}

	public static void command(String line) {
		String[] words = line.trim().split(" +");
		String name = words.length > 1 ? words[1] : "";
		Player player = Bukkit.getPlayer(name);
		if (player == null && Set.of("op", "move", "as").contains(words[0])) {
			System.out.println("No player online is named " + name);
			return;
		}
		switch (words[0]) {
			case "join" -> {
				Player joined = new Player(name);
				Bukkit.players.put(name, joined);
				Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(joined));
			}
			case "op" -> player.setOp(true);
			case "move" -> {
				player.teleport(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
				Bukkit.getPluginManager().callEvent(new PlayerMoveEvent(player));
			}
			case "wait" -> {
				for (int tick = 0; tick < 20 * Integer.parseInt(words[1]); tick++) {
					Bukkit.getScheduler().tick();
				}
			}
			case "list" -> Bukkit.getOnlinePlayers().forEach(System.out::println);
			case "as" -> dispatch(player, line.trim().split(" +", 3)[2]);
			default -> dispatch(Bukkit.getConsoleSender(), line);
		}
	}

	/** Runs a command line typed by the sender, as a server does. */
	private static void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		PluginCommand command = plugin.getCommand(words[0]);
		if (command == null) {
			System.out.println("Unknown command: " + words[0]);
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}
}

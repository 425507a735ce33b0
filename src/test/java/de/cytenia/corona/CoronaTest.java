package de.cytenia.corona;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.cytenia.corona.vaccination.VaccinationItems;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionType;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Server;

/** Loads the plug-in into the server stand-in and drives it from the console. */
class CoronaTest {
	/**
	 * JUnit gives each test a new empty folder, so every start sees no config unless settings()
	 * wrote one first.
	 */
	@TempDir
	File dir;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream console = System.out;

	@BeforeEach
	void capture() {
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
	}

	@AfterEach
	void release() {
		// Restores the real stdout saved at construction, so output after the test is not
		// swallowed by the buffer.
		System.setOut(console);
	}

	private JavaPlugin start() throws Exception {
		// Server.start reads plugin.yml through this URL, so the build must have put it into
		// target/classes.
		return Server.start(new File("target/classes").toURI().toURL(), dir);
	}

	/** Types the lines into the console and returns what they printed. */
	private String run(String... lines) {
		// Emptied first, so the result holds only what these lines printed.
		out.reset();
		for (String line : lines) {
			Server.command(line);
		}
		// Decoded as UTF-8 to match the PrintStream, which matters for the § colour codes.
		return out.toString(StandardCharsets.UTF_8);
	}

	private FileConfiguration config() throws IOException {
		// A new instance read from disk each time, not the plug-in's in-memory config, so only
		// saved values are seen.
		FileConfiguration config = new FileConfiguration();
		config.load(new File(dir, "plugins/Corona/config.yml"));
		return config;
	}

	private boolean infected(String name) throws IOException {
		return config().getBoolean(user(name) + "isInfected");
	}

	private String user(String name) {
		// The UUID comes from the name alone, so a fresh Player yields the same key as the online
		// one; the trailing dot lets field names be appended, and get() with it returns the whole
		// section.
		return "Users." + new Player(name).getUniqueId() + ".";
	}

	private void settings(int without, int with, int random) throws IOException {
		File file = new File(dir, "plugins/Corona/config.yml");
		// The plugin folder does not exist before the first start.
		file.getParentFile().mkdirs();
		// The texts sick and well make the plug-in's messages easy to spot in the output.
		Files.writeString(file.toPath(), "Plugin: {settings: {message: {positive: sick, negative: well}, timing: {positivewithoutsymptoms: "
				+ without + ", positivewithsymptoms: " + with + ", randominfect: " + random + "}}}");
	}

	/** Bob's Datastorage, as the running plug-in's classes see him. */
	private Object storage(JavaPlugin plugin) throws Exception {
		// Loaded through the plug-in's own class loader, which defines its classes afresh, so they
		// match the running instance; Bob must be online, or the constructor gets null.
		return plugin.getClass().getClassLoader().loadClass("de.cytenia.corona.config.Datastorage")
				.getConstructor(Player.class).newInstance(Bukkit.getPlayer("Bob"));
	}

	@Test
	void enableWritesDefaultSettingsAndRegistersTheCommand() throws Exception {
		start();
		// Read from the buffer directly because start() ran outside run(), so nothing was reset.
		assertTrue(out.toString(StandardCharsets.UTF_8).contains("is now enabled"));
		assertEquals(120, config().getInt("Plugin.settings.timing.positivewithoutsymptoms"));
		assertEquals(300, config().getInt("Plugin.settings.timing.randominfect"));
		// Bob has not joined yet.
		assertEquals("§7[§c!§7] Sorry, Player isn't online\n", run("corona Bob"));
	}

	@Test
	void enableKeepsPresentSettings() throws Exception {
		settings(3, 5, 1);
		start();
		assertEquals("sick", config().getString("Plugin.settings.message.positive"));
		assertEquals(5, config().getInt("Plugin.settings.timing.positivewithsymptoms"));
	}

	@Test
	void disablePrintsBanner() throws Exception {
		start();
		// Dropped so that only the output of stop is checked.
		out.reset();
		Server.stop();
		assertTrue(out.toString(StandardCharsets.UTF_8).contains("is now disabled"));
	}

	@Test
	void infectMakesThePlayerPositive() throws Exception {
		start();
		assertEquals("[!] Player Bob is now positive\n§7[§6!§7] Player is now positive\n", run("join Bob", "corona infect Bob"));
		assertTrue(infected("Bob"));
	}

	@Test
	void healMakesThePlayerNegative() throws Exception {
		start();
		run("join Bob", "corona infect Bob");
		assertEquals("[!] Player Bob is now negative\n§7[§6!§7] Player is now negative\n", run("corona heal Bob"));
		assertFalse(infected("Bob"));
	}

	@Test
	void statusTellsPositiveOrNegativeOfOnlinePlayersOnly() throws Exception {
		start();
		assertEquals("§7[§6!§7] This player is negative\n", run("join Bob", "corona Bob"));
		run("corona infect Bob");
		assertEquals("§7[§6!§7] This player is positive\n", run("corona Bob"));
		assertEquals("§7[§c!§7] Sorry, Player isn't online\n§7[§c!§7] Sorry, Player isn't online\n", run("corona Eve", "corona infect Eve"));
		assertEquals("", run("corona cure Bob"));
	}

	@Test
	void helpNeedsThePermissionAndRunsFromPlayerAndConsole() throws Exception {
		start();
		assertEquals("[Alice] §7[§6!§7] You don't have the permission\n", run("join Alice", "as Alice corona"));
		// Four words are not a form the plug-in takes, so it answers with help, and Alice stays
		// healthy.
		assertTrue(run("op Alice", "as Alice corona infect Alice now").contains("[Alice] §7/corona <infect|heal> <name>\n"));
		// The console sender has every permission.
		assertTrue(run("corona").contains("§7/corona <name>\n"));
		assertFalse(infected("Alice"));
	}

	@Test
	void joinGivesDefaultsAndKeepsExistingData() throws Exception {
		start();
		run("join Bob");
		assertEquals(Map.of("isInfected", false, "infectedTime", 0, "vaccinated", false), config().get(user("Bob")));
		// The second join must leave the stored infection in place.
		run("corona infect Bob", "join Bob");
		assertTrue(infected("Bob"));
	}

	@Test
	void moveSpreadsBothWaysWithinFourBlocks() throws Exception {
		start();
		// Alice stands at the origin, infected; Carl at x 9 and Dave at x -20 are both out of
		// reach.
		run("join Alice", "join Bob", "join Carl", "join Dave", "corona infect Alice", "move Carl 9 0 0", "move Dave -20 0 0");
		// Bob lands exactly 4 from Alice on every axis and catches it from her; Alice then lands 4
		// from Dave and passes it on, while Carl stays 25 away.
		run("move Bob 4 -4 4", "move Alice -16 0 0");
		assertTrue(infected("Bob"));
		assertTrue(infected("Dave"));
		assertFalse(infected("Carl"));
	}

	@Test
	void infectionRunsItsCourseWithTheConfiguredTimings() throws Exception {
		settings(3, 5, 600);
		start();
		run("join Bob", "corona infect Bob");
		// Each waited second is 20 scheduler ticks; after 1 s there are no symptoms yet.
		assertEquals("Bob at 0.0 0.0 0.0, health 20.0, effects []\n", run("wait 1", "list"));
		// By 2 s the symptom message, the health drop to 2 and the slowness effect have appeared.
		assertEquals("[Bob] sick\nBob at 0.0 0.0 0.0, health 2.0, effects [SLOW]\n", run("wait 1", "list"));
		assertEquals("Bob at 0.0 0.0 0.0, health 2.0, effects [SLOW]\n", run("wait 4", "list"));
		// At 7 s the player turns negative; the expected output leaves no room for a random
		// infection under the 600 setting.
		assertEquals("[!] Player Bob is now negative\n[Bob] well\n", run("wait 1"));
	}

	@Test
	void randomInfectionRollsOnlyWithPlayersOnline() throws Exception {
		settings(300, 300, 1);
		start();
		// With nobody online nothing is printed.
		assertEquals("", run("wait 100"));
		String rolls = run("join Bob", "wait 200");
		assertTrue(rolls.contains("No Player was selected!"));
		// Over 200 seconds the test expects both a roll that picks nobody and one that picks Bob.
		assertTrue(rolls.contains("[!] Player Bob is now positive\nNew Player was selected!"));
		assertTrue(infected("Bob"));
	}

	@Test
	void playerDataIsReadBackAfterRestart() throws Exception {
		JavaPlugin plugin = start();
		run("join Bob", "corona infect Bob", "wait 2");
		Object bob = storage(plugin);
		// Called by reflection because Datastorage belongs to the plug-in's class loader.
		bob.getClass().getMethod("setVaccinated", boolean.class).invoke(bob, true);
		Server.stop();
		// A second start over the same folder gets a new class loader, so storage is looked up
		// again below.
		plugin = start();
		assertEquals("§7[§6!§7] This player is positive\n", run("join Bob", "corona Bob"));
		run("wait 1");
		// A count of 4 after the restart shows infectedTime carried on from the saved value.
		assertEquals(4, config().getInt(user("Bob") + "infectedTime"));
		bob = storage(plugin);
		assertEquals(true, bob.getClass().getMethod("isVaccinated").invoke(bob));
	}

	@Test
	void vaccineIsANewNamedWaterPotion() {
		ItemStack vaccine = VaccinationItems.getVaccination();
		PotionMeta meta = (PotionMeta) vaccine.getItemMeta();
		assertEquals(Material.POTION, vaccine.getType());
		assertEquals("§c§bVaccine", meta.getDisplayName());
		assertEquals(List.of("§7==================", ""), meta.getLore());
		assertEquals(PotionType.WATER, meta.getBasePotionData().getType());
		// Each call builds a new ItemStack.
		assertNotSame(vaccine, VaccinationItems.getVaccination());
	}
}

// Stand-in for the Bukkit API: repeating tasks, run as the server stand-in counts ticks.
package org.bukkit.scheduler;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	/** Each task with the tick it runs next and its period. */
	private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
	private long tick;

	/**
	 * Returns no task id, unlike Bukkit's int.
	 */
	public void scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.put(task, new long[] {tick + delay, period});
	}

	public void tick() {
		tick++;
		tasks.forEach((task, time) -> {
			if (time[0] == tick) {
				time[0] += time[1];
				task.run();
			}
		});
	}

	public long currentTick() {
		return tick;
	}
}

// Stand-in for the Bukkit API: an online player, kept by the server stand-in.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player implements Entity, CommandSender {
	private final String name;
	private double x, y, z, health = 20;
	private boolean op;
	/** Each active effect with the tick it ends at. */
	private final Map<PotionEffectType, Long> effects = new EnumMap<>(PotionEffectType.class);

	public Player(String name) {
		this.name = name;
	}

	/** Fixed by the name, as on a server in offline mode. */
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	@Override
	public boolean hasPermission(String permission) {
		// Only ops pass here. Bukkit also honours permission defaults.
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public void teleport(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** The other online players within the given blocks on each axis. */
	public List<Entity> getNearbyEntities(double dx, double dy, double dz) {
		List<Entity> nearby = new ArrayList<>();
		for (Player other : Bukkit.getOnlinePlayers()) {
			if (other != this && Math.abs(other.x - x) <= dx && Math.abs(other.y - y) <= dy && Math.abs(other.z - z) <= dz) {
				nearby.add(other);
			}
		}
		return nearby;
	}

	public void addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), Bukkit.getScheduler().currentTick() + effect.getDuration());
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		// No range check here. Bukkit throws below 0 or above max health.
		this.health = health;
	}

	@Override
	public String toString() {
		effects.values().removeIf(end -> end <= Bukkit.getScheduler().currentTick());
		return name + " at " + x + " " + y + " " + z + ", health " + health + ", effects " + effects.keySet();
	}
}

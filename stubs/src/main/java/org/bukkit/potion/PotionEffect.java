// Stand-in for the Bukkit API: an effect that lasts its duration in ticks.
package org.bukkit.potion;

public class PotionEffect {
	private final PotionEffectType type;
	private final int duration;

	public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient) {
		this.type = type;
		// Amplifier and ambient are dropped here, unlike Bukkit.
		this.duration = duration;
	}

	public PotionEffectType getType() {
		return type;
	}

	public int getDuration() {
		return duration;
	}
}

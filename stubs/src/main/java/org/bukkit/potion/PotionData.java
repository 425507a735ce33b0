// Stand-in for the Bukkit API.
package org.bukkit.potion;

public class PotionData {
	private final PotionType type;

	public PotionData(PotionType type) {
		this.type = type;
	}

	public PotionType getType() {
		return type;
	}
}

// Stand-in for the Bukkit API.
package org.bukkit.inventory.meta;

import org.bukkit.potion.PotionData;

/**
 * An interface in Bukkit, a class here.
 */
public class PotionMeta extends ItemMeta {
	private PotionData basePotionData;

	public PotionData getBasePotionData() {
		return basePotionData;
	}

	public void setBasePotionData(PotionData basePotionData) {
		this.basePotionData = basePotionData;
	}
}

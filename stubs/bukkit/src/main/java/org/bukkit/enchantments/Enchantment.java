// Stand-in of the Bukkit API: the enchantments the plug-in names, with their highest level.
package org.bukkit.enchantments;

public enum Enchantment {
	LURE(3), WATER_WORKER(1);

	private final int maxLevel;

	Enchantment(int maxLevel) {
		this.maxLevel = maxLevel;
	}

	public int getMaxLevel() {
		return maxLevel;
	}
}

// Stand-in of the Bukkit API: the name, lore, enchantments and flags of an item.
package org.bukkit.inventory.meta;

import java.util.List;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public interface ItemMeta {

	String getDisplayName();

	void setDisplayName(String name);

	List<String> getLore();

	void setLore(List<String> lore);

	boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction);

	boolean hasEnchants();

	Map<Enchantment, Integer> getEnchants();

	void addItemFlags(ItemFlag... flags);

	boolean hasItemFlag(ItemFlag flag);

	Spigot spigot();

	/**
	 * This class is abstract here; Spigot's Spigot class is concrete, and its methods throw
	 * UnsupportedOperationException.
	 */
	abstract class Spigot {

		public abstract void setUnbreakable(boolean unbreakable);

		public abstract boolean isUnbreakable();
	}
}

// Stand-in of the Bukkit API: the enchantments a book stores.
package org.bukkit.inventory.meta;

import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public interface EnchantmentStorageMeta extends ItemMeta {

	boolean addStoredEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction);

	Map<Enchantment, Integer> getStoredEnchants();
}

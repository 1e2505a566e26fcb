// Stand-in of the Bukkit API: the one plain item meta behind all kinds of meta, where a server has one class a kind.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Color;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

/**
 * Every meta here passes instanceof checks for SkullMeta, LeatherArmorMeta and
 * EnchantmentStorageMeta, whatever its item; on a server only the matching kind does.
 */
public class StandInMeta implements SkullMeta, LeatherArmorMeta, EnchantmentStorageMeta, Cloneable {

	private String displayName;
	private List<String> lore;
	private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
	private Map<Enchantment, Integer> storedEnchants = new LinkedHashMap<>();
	private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
	private boolean unbreakable;
	private String owner;
	private Color color;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		this.displayName = name;
	}

	public List<String> getLore() {
		return lore == null ? null : new ArrayList<>(lore);
	}

	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<>(lore);
	}

	public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
		return add(enchants, ench, level, ignoreLevelRestriction);
	}

	public boolean hasEnchants() {
		return !enchants.isEmpty();
	}

	public Map<Enchantment, Integer> getEnchants() {
		return new LinkedHashMap<>(enchants);
	}

	public boolean addStoredEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
		return add(storedEnchants, ench, level, ignoreLevelRestriction);
	}

	public Map<Enchantment, Integer> getStoredEnchants() {
		return new LinkedHashMap<>(storedEnchants);
	}

	private static boolean add(Map<Enchantment, Integer> to, Enchantment ench, int level, boolean ignoreLevelRestriction) {
		if (!ignoreLevelRestriction && (level < 1 || level > ench.getMaxLevel())) {
			return false;
		}
		return !Integer.valueOf(level).equals(to.put(ench, level));
	}

	public void addItemFlags(ItemFlag... flags) {
		this.flags.addAll(List.of(flags));
	}

	public boolean hasItemFlag(ItemFlag flag) {
		return flags.contains(flag);
	}

	public Spigot spigot() {
		return new Spigot() {
			public void setUnbreakable(boolean set) {
				unbreakable = set;
			}

			public boolean isUnbreakable() {
				return unbreakable;
			}
		};
	}

	public String getOwner() {
		return owner;
	}

	public boolean setOwner(String owner) {
		this.owner = owner;
		return true;
	}

	public Color getColor() {
		// An unset color gives null in this stub; Bukkit gives the default leather color instead.
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	@Override
	public StandInMeta clone() {
		try {
			StandInMeta copy = (StandInMeta) super.clone();
			copy.setLore(lore);
			copy.enchants = new LinkedHashMap<>(enchants);
			copy.storedEnchants = new LinkedHashMap<>(storedEnchants);
			copy.flags = EnumSet.copyOf(flags);
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}

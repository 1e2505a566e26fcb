/*
 * Builds an ItemStack through chained calls that each return the same builder. Type, amount and
 * durability change the stack at once. Name, lore, enchantments, flags and the typed casts change
 * only the held meta. That meta reaches the stack when create() writes it back, so create() must
 * be called last.
 */
package de.zenreVio.API;

import java.util.List;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemBuilder {
	
	private ItemStack item;
	/**
	 * Edited by the setters, and kept apart from item until create() applies it.
	 */
	private ItemMeta meta;
	
	public ItemBuilder(Material type) {
		this.item = new ItemStack(type);
		this.meta = item.getItemMeta();
	}
	
	//getter
	public ItemStack getItem() {
		return this.item;
	}

	public ItemMeta getMeta() {
		return this.meta;
	}
	
	//setter
	public ItemBuilder setItem(Material item) {
		// Changes only the stack type; the held meta is still the one read in the constructor.
		this.item.setType(item);
		return this;
	}

	public ItemBuilder setMeta(ItemMeta meta) {
		this.meta = meta;
		return this;
	}
	
	public ItemBuilder setUnbreakable(boolean set) {
		this.meta.spigot().setUnbreakable(set);
		return this;
	}
	
	public ItemBuilder addStoredEnchantment(Enchantment ench, int level) {
		//Enchantbücher
		EnchantmentStorageMeta m = (EnchantmentStorageMeta) this.meta;
		// The cast needs an enchanted-book meta or throws ClassCastException; false keeps the
		// level within normal limits.
		m.addStoredEnchant(ench, level, false);
		return this;
	}

	public ItemBuilder addEnchantment(Enchantment ench, int level) {
		this.meta.addEnchant(ench, level, false);
		return this;
	}

	public ItemBuilder setAmount(int amount) {
		this.item.setAmount(amount);
		return this;
	}
	
	public ItemBuilder setSkullOwner(String owner) {
		//Kopfbeiwerk
		SkullMeta meta = (SkullMeta) this.meta;
		// Throws ClassCastException unless the meta belongs to a skull.
		meta.setOwner(owner);
		return this;
	}
	
	public ItemBuilder setLeatherColor(Color color) {
		//Lederzeugs
		LeatherArmorMeta meta = (LeatherArmorMeta) this.meta;
		meta.setColor(color);
		return this;
	}
	
	public ItemBuilder setDurability(int durability) {
		// Narrowing to short wraps large values, so 40000 becomes -25536.
		this.item.setDurability((short) durability);
		return this;
	}
	
	public ItemBuilder setDisplayName(String name) {
		this.meta.setDisplayName(name);
		return this;
	}

	public ItemBuilder setClearName() {
		return setDisplayName("§f");
	}
	
	public ItemBuilder setLore(List<String> lore) {
		this.meta.setLore(lore);
		return this;
	}
	
	
	public ItemBuilder setGlowing() {
		// Adds one hidden enchantment only when the meta has none; a fishing rod gets
		// WATER_WORKER, anything else LURE.
		if (item.getType() != Material.FISHING_ROD) {
			if (!meta.hasEnchants()) {
				meta.addEnchant(Enchantment.LURE, 1, true);
				meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
			}
		} else {
			if (!meta.hasEnchants()) {
				meta.addEnchant(Enchantment.WATER_WORKER, 1, true);
				meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
			}
		}
		return this;
	}

	public ItemBuilder addItemFlags(ItemFlag[] flags) {
		this.meta.addItemFlags(flags);
		return this;
	}
	
	// create
	public ItemStack create() {
		// Returns the builder's own stack, so later builder calls still change this same object.
		this.item.setItemMeta(this.meta);
		return this.item;
	}
}

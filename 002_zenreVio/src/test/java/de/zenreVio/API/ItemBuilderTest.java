/*
 * Checks the fluent ItemBuilder, whose setters chain and whose create() gives the finished
 * ItemStack; its meta is read back field by field. The second test traces setGlowing, which adds a
 * hidden enchantment only when the item has none.
 */
package de.zenreVio.API;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.jupiter.api.Test;

class ItemBuilderTest {

	@Test
	void createReturnsTheItemWithItsMeta() {
		Color red = Color.fromRGB(255, 0, 0);
		// One builder uses every setter; the casts below need the created meta to implement all
		// four meta interfaces.
		ItemStack item = new ItemBuilder(Material.GOLDEN_APPLE).setDisplayName("§dSpawn").setLore(List.of("§7Heilt")).setAmount(3)
				.setDurability(1).addEnchantment(Enchantment.LURE, 2).addStoredEnchantment(Enchantment.WATER_WORKER, 1)
				.setSkullOwner("Alex").setLeatherColor(red).setUnbreakable(true).addItemFlags(new ItemFlag[] { ItemFlag.HIDE_ENCHANTS })
				.create();
		ItemMeta meta = item.getItemMeta();
		assertEquals(3, item.getAmount());
		assertEquals(1, item.getDurability());
		assertEquals("§dSpawn", meta.getDisplayName());
		assertEquals(List.of("§7Heilt"), meta.getLore());
		assertEquals(Map.of(Enchantment.LURE, 2), meta.getEnchants());
		assertEquals(Map.of(Enchantment.WATER_WORKER, 1), ((EnchantmentStorageMeta) meta).getStoredEnchants());
		assertEquals("Alex", ((SkullMeta) meta).getOwner());
		// assertSame requires the colour to be kept as the same object, not rebuilt.
		assertSame(red, ((LeatherArmorMeta) meta).getColor());
		assertTrue(meta.spigot().isUnbreakable());
		assertTrue(meta.hasItemFlag(ItemFlag.HIDE_ENCHANTS));
		// setClearName gives the bare code §f as the name.
		assertEquals("§f", new ItemBuilder(Material.MAGMA_CREAM).setClearName().create().getItemMeta().getDisplayName());
	}

	@Test
	void glowingHidesLureOrOnRodsWaterWorkerAndOnlyOnUnenchantedItems() {
		ItemMeta cream = new ItemBuilder(Material.MAGMA_CREAM).setGlowing().create().getItemMeta();
		// On a plain item, glowing is LURE at level 1 with enchantments hidden.
		assertEquals(Map.of(Enchantment.LURE, 1), cream.getEnchants());
		assertTrue(cream.hasItemFlag(ItemFlag.HIDE_ENCHANTS));

		ItemMeta rod = new ItemBuilder(Material.FISHING_ROD).setGlowing().create().getItemMeta();
		// A fishing rod gets WATER_WORKER instead.
		assertEquals(Map.of(Enchantment.WATER_WORKER, 1), rod.getEnchants());
		assertTrue(rod.hasItemFlag(ItemFlag.HIDE_ENCHANTS));

		ItemMeta enchanted = new ItemBuilder(Material.FISHING_ROD).addEnchantment(Enchantment.LURE, 3).setGlowing().create().getItemMeta();
		// An existing LURE 3 stays as it is, and no hide flag is added.
		assertEquals(Map.of(Enchantment.LURE, 3), enchanted.getEnchants());
		assertFalse(enchanted.hasItemFlag(ItemFlag.HIDE_ENCHANTS));
	}
}

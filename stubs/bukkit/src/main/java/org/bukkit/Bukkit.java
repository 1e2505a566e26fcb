// Stand-in of the Bukkit API: the static entry point of a server, backed by the stand-in server's parts.
package org.bukkit;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

	private static final PluginManager pluginManager = new PluginManager();
	private static final BukkitScheduler scheduler = new BukkitScheduler();

	private Bukkit() {
	}

	public static Inventory createInventory(InventoryHolder holder, int size, String title) {
		return new Inventory(title, size);
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static BukkitScheduler getScheduler() {
		return scheduler;
	}
}

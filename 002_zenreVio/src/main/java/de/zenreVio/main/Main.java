/*
 * On enable, stores itself in a static field, creates the test command object and registers its
 * own click listener, which stops clicks on the trash inventory's glass panes and magma cream.
 */
package de.zenreVio.main;

import de.zenreVio.cmd.test;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{
	
	/**
	 * Set in onEnable and used by trashInv to schedule tasks, so it is null before enabling.
	 */
	public static Main plugin;

	public void onEnable() {
		plugin = this;
		System.out.println("Trash is active");
		new test(this);
		Bukkit.getPluginManager().registerEvents(this, this);
	}

	public static Main getPlugin() {
		return plugin;
	}
	
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		// clicks outside of any inventory have no clicked inventory
		if (e.getClickedInventory() == null) {
			return;
		}
		// Whole-title regex match against the title set in trashInv.
		if (e.getClickedInventory().getName().matches("§bTRASH")) {
			if (e.getCurrentItem().getType() == Material.STAINED_GLASS_PANE || e.getCurrentItem().getType() == Material.MAGMA_CREAM) {
				e.setCancelled(true);
			}
			return;
		}
	}
	
}

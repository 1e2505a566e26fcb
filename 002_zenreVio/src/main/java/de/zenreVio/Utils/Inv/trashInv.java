/*
 * Opens a 45-slot chest titled "§bTRASH" for a player and fills its frame in steps. The inventory
 * is shown at once. Six delayed sync tasks, one per loop index, then add the top row of panes, the
 * centre magma cream and the bottom row in turn. Main's click handler checks this same title and
 * these two materials to lock the decoration, so changes here must match it.
 */
package de.zenreVio.Utils.Inv;

import de.zenreVio.API.ItemBuilder;
import de.zenreVio.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class trashInv {

    /**
     * Shared by every call of open(); each loop pass overwrites it with the id of the task just
     * scheduled.
     */
    public static int taskId;
	
	public trashInv(Main main) {

	}
	
	public static void open(Player p) {
		ItemStack apple = new ItemStack(Material.GOLDEN_APPLE,1,(short)1);
		ItemMeta meta = apple.getItemMeta();
		meta.setDisplayName("§dSpawn");
		apple.setItemMeta(meta);
		
		// Null holder. The 45 slots make five rows of nine, so the top row is slots 0 to 8, the
		// bottom row is 36 to 44 and slot 22 is the middle.
		Inventory inv = Bukkit.createInventory(null, 45, "§bTRASH");

        for(int i = 0;i < 6;i++) {
        	// Effectively final copy of i, which the anonymous Runnable needs because it cannot
        	// capture the changing loop variable.
        	int time = i;
            // Delay is 6*i ticks: the task with time 2 runs after 12 ticks, 3 after 18, 4 after 24
            // and 5 after 30.
            taskId = Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin, new Runnable() {
                @Override
                public void run() {
                	if (time == 2) {

            			inv.setItem(0, new ItemBuilder(Material.STAINED_GLASS_PANE).setDisplayName("§e").create());
            			inv.setItem(1, new ItemBuilder(Material.STAINED_GLASS_PANE).setDisplayName("§e").create());
            			inv.setItem(2, new ItemBuilder(Material.STAINED_GLASS_PANE).setDisplayName("§e").create());
            			inv.setItem(3, new ItemBuilder(Material.STAINED_GLASS_PANE).setDisplayName("§e").create());
            			inv.setItem(4, new ItemBuilder(Material.STAINED_GLASS_PANE).setDisplayName("§e").create());
            			inv.setItem(5, new ItemBuilder(Material.STAINED_GLASS_PANE).setDisplayName("§e").create());
            			inv.setItem(6, new ItemBuilder(Material.STAINED_GLASS_PANE).setDisplayName("§e").create());
            			inv.setItem(7, new ItemBuilder(Material.STAINED_GLASS_PANE).setDisplayName("§e").create());
            			inv.setItem(8, new ItemBuilder(Material.STAINED_GLASS_PANE).setDisplayName("§e").create());
                	}
                	if (time == 3) {
                    	inv.setItem(22, new ItemBuilder(Material.MAGMA_CREAM).setDisplayName("§eTRASH").create());
                	}
                	if (time == 4) {
            			inv.setItem(36, new ItemBuilder(Material.STAINED_GLASS_PANE).setDisplayName("§e").create());
            			inv.setItem(37, new ItemBuilder(Material.STAINED_GLASS_PANE).setDisplayName("§e").create());
            			inv.setItem(38, new ItemBuilder(Material.STAINED_GLASS_PANE).setDisplayName("§e").create());
            			inv.setItem(39, new ItemBuilder(Material.STAINED_GLASS_PANE).setDisplayName("§e").create());
            			inv.setItem(40, new ItemBuilder(Material.STAINED_GLASS_PANE).setDisplayName("§e").create());
            			inv.setItem(41, new ItemBuilder(Material.STAINED_GLASS_PANE).setDisplayName("§e").create());
            			inv.setItem(42, new ItemBuilder(Material.STAINED_GLASS_PANE).setDisplayName("§e").create());
            			inv.setItem(43, new ItemBuilder(Material.STAINED_GLASS_PANE).setDisplayName("§e").create());
            			inv.setItem(44, new ItemBuilder(Material.STAINED_GLASS_PANE).setDisplayName("§e").create());
                	}
                	if (time == 5) {
                        // By this point taskId holds the id of the last task scheduled, the one
                        // with time 5.
                        Bukkit.getScheduler().cancelTask(taskId);
                	}
                }
            }, 6*i);
        }

		// Called before any scheduled task runs, so the slots fill in while the player already
		// sees the inventory.
		p.openInventory(inv);
	}
	
	
}

// Stand-in of the Bukkit API: a click on a slot of an open inventory; cancelled, the click changes nothing.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {

	private final Inventory clickedInventory;
	private final ItemStack currentItem;
	private boolean cancelled;

	public InventoryClickEvent(Inventory clickedInventory, ItemStack currentItem) {
		this.clickedInventory = clickedInventory;
		this.currentItem = currentItem;
	}

	public Inventory getClickedInventory() {
		return clickedInventory;
	}

	public ItemStack getCurrentItem() {
		return currentItem;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}

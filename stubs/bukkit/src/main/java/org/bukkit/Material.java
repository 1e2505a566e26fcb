// Stand-in of the Bukkit API: the materials the plug-in names, and AIR.
package org.bukkit;

public enum Material {
	AIR, GOLDEN_APPLE, STAINED_GLASS_PANE, MAGMA_CREAM, FISHING_ROD
}

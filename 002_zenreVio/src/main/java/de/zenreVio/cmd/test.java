/*
 * Opens the trash inventory for a player who types trash and refuses the console; the constructor
 * registers the instance as that command's executor, so creating it once wires the command.
 */
package de.zenreVio.cmd;

import de.zenreVio.Utils.Inv.trashInv;
import de.zenreVio.main.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class test implements CommandExecutor {

	public test(Main main) {
		main.getCommand("trash").setExecutor(this);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			trashInv.open((Player) sender);
		} else {
			sender.sendMessage("§cDu musst ein Spieler sein.");
		}
		return true;
	}
}

/*
 * Handles /r, which replies to whoever last messaged the sender, looked up by name in
 * Main.lastmsg. The target must be online, must not be the sender, and must be in the sender's
 * friend list read from friends.yml. After delivering formatted copies to both players, it records
 * the sender as the recipient's last messenger, so the two can keep replying back and forth with
 * /r.
 */
package de.zenreVio.friends;

import de.zenreVio.Main.Main;

import java.io.File;
import java.io.IOException;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;
import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

public class R_cmd extends Command {
	
	public R_cmd() {
			super("r");
	}
			
	public void execute(CommandSender sender, String[] args) {
		if(sender instanceof ProxiedPlayer) {
			ProxiedPlayer p = (ProxiedPlayer) sender;
			if(args.length == 0) {
				p.sendMessage(Main.friend + "§cBenutze§8: §e/r <Nachricht>");
		}
			if(args.length >= 1) {
				// The target comes from the sender's lastmsg entry, not from the arguments.
				ProxiedPlayer p2 = ProxyServer.getInstance().getPlayer(Main.lastmsg.get(p.getName()));
				if(p2 != null) {
					if(p != p2) {
						try {
							Configuration cfg = ConfigurationProvider.getProvider(YamlConfiguration.class).load(new File("plugins/Friends", "friends.yml"));
							if(cfg.getList(p.getUniqueId() + ".Friends").contains(p2.getUniqueId().toString())) {
								String msg = "";
								// Starts at 0 because every argument is message text, unlike /msg
								// where the first is the target.
								for (int i = 0; i < args.length;i++) {
									msg += args[i] + " ";
								}
								p.sendMessage("§aNACHRICHT | §7Du §6➜ §7" + p2.getName() + " §a» §7" + msg);
								p2.sendMessage("§aNACHRICHT | §7" + p.getName() + " §6➜ §7Du §a» §7" + msg);
								// Swaps the direction so the recipient's /r now points back to
								// this sender.
								Main.lastmsg.put(p2.getName(), p.getName());
							} else {
								p.sendMessage(Main.friend + "§c" + p2.getName() + " ist nicht dein Freund.");
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					} else {
						p.sendMessage(Main.friend + "§cDu kannst dir selbst keine Nachrichten senden.");

					}
				} else {
					p.sendMessage(Main.friend + "§cDieser Spieler ist offline oder du hast von ihm keine Nachricht bekommen.");
				}
				
			}
			
		} else {
			sender.sendMessage("§cDu musst ein Spieler sein um dies zu tun.");
			
		}
		
	}

}

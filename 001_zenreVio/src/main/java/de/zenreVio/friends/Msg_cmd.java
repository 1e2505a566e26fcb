/*
 * Handles /msg, which delivers a private message to an online player only if that player is on the
 * sender's friend list. The list is read fresh from friends.yml under "<sender uuid>.Friends" and
 * compared by UUID string. On success both players get a formatted copy, and the sender is
 * recorded in Main.lastmsg under the recipient's name so the recipient can answer with /r.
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

public class Msg_cmd extends Command{
	
	
	public  Msg_cmd() {
		
			super("msg");
	}
	
		@Override
		public void execute(CommandSender sender, String[] args) {
			
			if(sender instanceof ProxiedPlayer) {
				ProxiedPlayer p = (ProxiedPlayer) sender;
				// These length checks are separate ifs, so with zero or one argument only the
				// usage hint is sent.
				if(args.length == 0) {
					p.sendMessage(Main.friend + "§cBenutze§8: §e/msg <Spieler> <Nachricht>");
					
				}
				if(args.length == 1) {
					p.sendMessage(Main.friend + "§cBenutze§8: §e/msg " + args[0] + " <Nachricht>");
					
				}
					if(args.length >= 2) {
					ProxiedPlayer p2 = ProxyServer.getInstance().getPlayer(args[0]);
					if(p2 != null) {
						if(p != p2) {
					try {
						Configuration cfg = ConfigurationProvider.getProvider(YamlConfiguration.class).load(new File("plugins/Friends", "friends.yml"));
						// Only the sender's list is consulted, so the friendship need not be
						// recorded on the recipient's side.
						if(cfg.getList(p.getUniqueId() + ".Friends").contains(p2.getUniqueId().toString())) {
							String msg = "";
							// Starts at 1 to skip the target name, so args {name, "hi", "there"}
							// yield "hi there " with a trailing space.
							for (int i = 1; i < args.length;i++) {
								msg += args[i] + " ";
							}
							p.sendMessage("§aNACHRICHT | §7Du §6➜ §7" +
		                            args[0] + " §a» §7" + msg);
							p2.sendMessage("§aNACHRICHT | §7" +
		                            p.getName() + " §6➜ §7Du §a» §7" + msg);
							// Keyed by the recipient so their next /r goes back to this sender.
							Main.lastmsg.put(p2.getName(), p.getName());
						} else {
							p.sendMessage(Main.friend + "§c" + p2.getName() + " ist nicht dein Freund.");
						}
						
					} catch (IOException e) {

						e.printStackTrace();
					}
					} else {
						p.sendMessage(Main.friend + "§cDu kannst dir nicht selbst Nachrichten senden.");
					}
					
					} else {
						p.sendMessage(Main.friend + "§cDieser Spieler ist offline.");
				}
				
						
		}
			} else {
				sender.sendMessage("§cDu musst ein Spieler sein um dies zu tun.");
				
			}
		
	}
}

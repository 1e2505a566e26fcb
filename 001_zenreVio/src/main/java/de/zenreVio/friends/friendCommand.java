/*
 * Handles the proxy-wide "/friend" command for players. Pending requests live only in memory in
 * the invites map, keyed by the invitee's name. Friendships are kept in
 * plugins/Friends/friends.yml, where each player's UUID maps to a Friends list of UUID strings and
 * a DisplayName. The add, accept, remove, join and list subcommands load that file afresh on each
 * call, and accept and remove write both players' entries back in a single save. The list
 * subcommand resolves offline friends through getNamebyUUID and keeps the names it finds in the
 * names map.
 */
package de.zenreVio.friends;

import de.zenreVio.Main.Main;
import de.zenreVio.utils.messages;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;
import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

public class friendCommand extends Command {

	public friendCommand() {
		super("friend");
	}
	
	/**
	 * The field initializer copies Main.lang when the command object is built, so a later
	 * reassignment of Main.lang does not reach this field.
	 */
	String langCode = Main.lang;
	
	/**
	 * Maps the invitee's name to the inviter's name, so each invitee has at most one pending
	 * request and a newer invite replaces the older one. Entries are never written to disk, and
	 * they are keyed by name, not UUID.
	 */
	HashMap<String, String> invites = new HashMap<String, String>();
	/**
	 * Cache from UUID string to the last display name read from the file, used by the list
	 * subcommand when a fresh lookup returns null.
	 */
	HashMap<String, String> names = new HashMap<String, String>();
	
	/**
	 * Returns true only for the exact string "deDE"; null or any other code selects the English
	 * help page. Only the help page depends on this, and every other message is fixed text.
	 */
	public static boolean isDE(String langCode) {
		if ("deDE".equals(langCode)) {
			return true;
		} else {
			return false;
		}
	}
		
	/**
	 * Rejects senders that are not players and shows help when there are no arguments. Otherwise
	 * args[0] is compared, ignoring case, against each subcommand in separate if blocks; since the
	 * names differ at most one block runs, and an unknown word produces no reply.
	 */
	public void execute(CommandSender cs, String[] args) {
		if(cs instanceof ProxiedPlayer) {
			ProxiedPlayer pp = (ProxiedPlayer) cs;
			
			if(args.length==0) {
            	if(!isDE(langCode)) {
            		pp.sendMessage("                    §6§lFriendSystem");
            		pp.sendMessage("§7███████████████████████");
            		pp.sendMessage("§7█ §6/friend add §8- §7Add new friends");
                    pp.sendMessage("§7█ §6/friend remove §8- §7Remove a friend");
                    pp.sendMessage("§7█ §6/friend join §8- §7Jump to a friends server");
                    pp.sendMessage("§7█ §6/friend accept §8- §7Accept a friend request");
                    pp.sendMessage("§7█ §6/friend deny §8- §7Deny a friend request");
                    pp.sendMessage("§7█ §6/friend ignore §8- §7Ignore a friend request");
                    pp.sendMessage("§7█ §6/friend list §8- §7Lists all your friends");
                    pp.sendMessage("§7███████████████████████");
                }else {
                	pp.sendMessage("                    §6§lFreundeSystem");
                    pp.sendMessage("§7███████████████████████");
                    pp.sendMessage("§7█ §6/friend add §8- §7Adde einen Freund");
                    pp.sendMessage("§7█ §6/friend remove §8- §7Remove einen Freund");
                    pp.sendMessage("§7█ §6/friend join §8- §7Springe zum Server eines Freundes");
                    pp.sendMessage("§7█ §6/friend accept §8- §7Akzeptiere eine Anfrage");
                    pp.sendMessage("§7█ §6/friend deny §8- §7Lehene eine Anfrage ab");
                    pp.sendMessage("§7█ §6/friend ignore §8- §7Ignoriere eine Anfrage");
                    pp.sendMessage("§7█ §6/friend list §8- §7Zeige die Freundesliste");
                    pp.sendMessage("§7███████████████████████");
                }
			}else {
				if(args[0].equalsIgnoreCase("add")) {
					
					if(args.length==1) {
						
						pp.sendMessage(Main.friend + "§c/friend add <Spieler>");
						
					}
					// Only the two-argument form does anything: it resolves the target among
					// online players, refuses to befriend oneself and checks the sender's stored
					// Friends list before recording an invite.
					if (args.length==2) {
						try {
							ProxiedPlayer pp2 = ProxyServer.getInstance().getPlayer(args[1]);
							if (pp2 != null) {
								// Compares player objects by reference, which is how the proxy
								// hands out the same player, so "/friend add" with one's own name
								// lands in the selberFreund branch.
								if (pp2 != pp) {
									
									Configuration cfg = ConfigurationProvider.getProvider(YamlConfiguration.class).load(new File("plugins/Friends", "friends.yml"));
									
									if(!cfg.getList(pp.getUniqueId() + ".Friends").contains(pp2.getUniqueId().toString())) {
										
										// The key is the target's name, so when the target later
										// runs accept, deny or ignore, the lookup by their own
										// name finds this inviter.
										invites.put(pp2.getName(), pp.getName());
										
										pp.sendMessage(Main.friend + messages.anfrageSend.replace("%player%", args[1]));
										pp2.sendMessage("§8███████████████████████████████████");
																			
										
										pp2.sendMessage(Main.friend + messages.anfrageResive.replace("%player%", pp.getName()));
										
										// Builds one clickable chat line: the prefix followed by
										// accept, deny and ignore components, each running the
										// matching "/friend" subcommand when clicked and naming
										// the inviter on hover.
										TextComponent prefix = new TextComponent(Main.friend);
										
										TextComponent annehmen = new TextComponent(messages.annehmen);
										annehmen.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/friend accept"));
										annehmen.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§7Klicke um anzunehmen. Anfrage von§8: §e" + pp.getName()).create()));
										
										TextComponent ablehnen = new TextComponent(messages.ablehnen);
										ablehnen.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/friend deny"));
										ablehnen.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§7Klicke um abzulehnen. Anfrage von§8: §e" + pp.getName()).create()));
										
										TextComponent ignore = new TextComponent(messages.ignore);
										ignore.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/friend ignore"));
										ignore.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§7Klicke um zu ignorieren. Anfrage von§8: §e" + pp.getName()).create()));
										
										prefix.addExtra(annehmen);
										prefix.addExtra(" §7- ");
										prefix.addExtra(ablehnen);
										prefix.addExtra(" §7- ");
										prefix.addExtra(ignore);
										
										pp2.sendMessage(prefix);
										
										pp2.sendMessage("§8-----------------------------------------------------");
									
									}else {
										pp.sendMessage(Main.friend + messages.bereitsFreund.replace("%player%", args[1]));
									}
									
								}else {
									pp.sendMessage(Main.friend +messages.selberFreund);
								}
							}else {
								pp.sendMessage(Main.friend +messages.offline);
							}
						}catch(IOException e) { e.printStackTrace();
					}
				}
					
				if (args.length==3) {
					
					pp.sendMessage(Main.friend + "§c/friend add <Spieler>");
					
				}
					
			}
				if(args[0].equalsIgnoreCase("accept")) {
					
					 if(args.length==1) {
						 
						 // The inviter is found again by the name stored in the invites map and
						 // must still be online for the friendship to be saved.
						 ProxiedPlayer p2 = ProxyServer.getInstance().getPlayer(invites.get(pp.getName()));
						 
						 if(invites.containsKey(pp.getName())) {
							 if(p2 != null) {
								 
								pp.sendMessage(Main.friend + messages.angenommenSend.replace("%player%", p2.getName()));
								p2.sendMessage(Main.friend + messages.angenommenResive.replace("%player%", pp.getName()));
							 
								// The invite is removed before the file is touched, so an
								// IOException during load or save still uses up the request.
								invites.remove(pp.getName());
								
								try {
									
									Configuration cfg = ConfigurationProvider.getProvider(YamlConfiguration.class).load(new File("plugins/Friends","friends.yml"));
									
									// Both players' lists are updated so the friendship is
									// symmetric. The contains check keeps the same UUID from being
									// added twice when the two are already linked. For example,
									// when A accepts B, A's list gains B's UUID string and B's
									// list gains A's.
									List friends_p1 = cfg.getStringList(pp.getUniqueId() + ".Friends");
									if(!friends_p1.contains(p2.getUniqueId().toString())) friends_p1.add(p2.getUniqueId().toString());
									
									// DisplayName is refreshed to each player's current name,
									// which is what later offline lookups in the list subcommand
									// show.
									cfg.set(pp.getUniqueId().toString() + ".DisplayName", pp.getName());
									cfg.set(pp.getUniqueId().toString() + ".Friends", friends_p1);
									
									List friends_p2 = cfg.getStringList(p2.getUniqueId() + ".Friends");
									if(!friends_p2.contains(pp.getUniqueId().toString())) friends_p2.add(pp.getUniqueId().toString());
										
									cfg.set(p2.getUniqueId().toString() + ".DisplayName", p2.getName());
									cfg.set(p2.getUniqueId().toString() + ".Friends", friends_p2);
									
									// One save writes both players' updated entries together.
									ConfigurationProvider.getProvider(YamlConfiguration.class).save(cfg, new File("plugins/Friends", "friends.yml"));
								}catch(IOException e) { e.printStackTrace(); }									
							 
							 }else {pp.sendMessage(Main.friend + messages.offline);}
						 }else {pp.sendMessage(Main.friend + messages.keineAnfragen);}
					 }
					 
					 if(args.length>=2) { pp.sendMessage(Main.friend + "§c/friend accept"); }
					
				}
				if(args[0].equalsIgnoreCase("ignore")) {
					
					if(args.length==1) {
						// Ignoring drops the request without telling the inviter, unlike deny,
						// which notifies them when they are online.
						if(invites.containsKey(pp.getName())) {
							pp.sendMessage(Main.friend + messages.duIgnorst.replace("%player%", invites.get(pp.getName())));
							invites.remove(pp.getName());
						}else {pp.sendMessage(Main.friend + messages.keineAnfragen);}
					}
					
					if(args.length>=2) { pp.sendMessage(Main.friend + "§c/friend ignore"); }
				
				}
				if(args[0].equalsIgnoreCase("deny")) {
					
					if(args.length==1) {
						 
						ProxiedPlayer p2 = ProxyServer.getInstance().getPlayer(invites.get(pp.getName()));
						 
						 if(invites.containsKey(pp.getName())) {
							 // The request is removed whether or not the inviter is still online.
							 // If the inviter has left, only the invitee gets a plain
							 // confirmation.
							 invites.remove(pp.getName());
							 if(p2!=null) {
								pp.sendMessage(Main.friend + messages.abgelehntSend.replace("%player%", p2.getName()));
								p2.sendMessage(Main.friend + messages.abgelehntResive.replace("%player%", pp.getName()));
							 }else {pp.sendMessage(Main.friend + "§7Du hast die Anfrage abgelehnt.");}
						 }else {pp.sendMessage(Main.friend + messages.keineAnfragen);}
					}
					
					if(args.length>=2) { pp.sendMessage(Main.friend + "§c/friend deny"); }
				}
				if(args[0].equalsIgnoreCase("remove")) {
					
					if(args.length==1) {
					 	
					 	pp.sendMessage(Main.friend + "§cBenutze§8: §c/friend remove <Spieler>");
					 	
					 }
					
					// Removal needs the other player to be online, because they are resolved with
					// getPlayer. Nothing changes unless their UUID is in the sender's list.
					if(args.length==2) {
						
						ProxiedPlayer p2 = ProxyServer.getInstance().getPlayer(args[1]);
						
						if(p2!=null) {
							
								try {
							
									Configuration cfg = ConfigurationProvider.getProvider(YamlConfiguration.class).load(new File("plugins/Friends","friends.yml"));				
								
									if(cfg.getList(pp.getUniqueId() + ".Friends").contains(p2.getUniqueId().toString())) {
									pp.sendMessage(Main.friend + messages.beendet.replace("%player%", p2.getName()));
								
									List friends_p1 = cfg.getStringList(pp.getUniqueId() + ".Friends");
									// List.remove with a String argument removes the first
									// matching UUID entry. The same is done on the other player's
									// list so neither side keeps the link.
									friends_p1.remove(p2.getUniqueId().toString());
								
									cfg.set(pp.getUniqueId().toString() + ".DisplayName", pp.getName());
									cfg.set(pp.getUniqueId().toString() + ".Friends", friends_p1);
								
									List friends_p2 = cfg.getStringList(p2.getUniqueId() + ".Friends");
									friends_p2.remove(pp.getUniqueId().toString());
									
								
									cfg.set(p2.getUniqueId().toString() + ".DisplayName", p2.getName());
									cfg.set(p2.getUniqueId().toString() + ".Friends", friends_p2);
							
									ConfigurationProvider.getProvider(YamlConfiguration.class).save(cfg, new File("plugins/Friends", "friends.yml"));										
									}else {pp.sendMessage(Main.friend + "§c" + args[1] + " ist nicht dein Freund.");}
								}catch(IOException e) { e.printStackTrace(); }
							
							}
						else {
							pp.sendMessage(Main.friend + messages.offline);
						}
					
					}
				
					if(args.length==3) { pp.sendMessage(Main.friend + "§c/friend remove <Spieler>"); }
				}
				
				if(args[0].equalsIgnoreCase("join")) {
					if(args.length==1) pp.sendMessage(Main.friend + "§c/friend join <Spieler>");
						
					if(args.length>=2) {
					
						ProxiedPlayer p2 = ProxyServer.getInstance().getPlayer(args[1]);
						
						if(p2!=null) {
							try {
							
								Configuration cfg = ConfigurationProvider.getProvider(YamlConfiguration.class).load(new File("plugins/Friends","friends.yml"));
								// Joining is limited to players in the sender's stored Friends
								// list.
								if(cfg.getList(pp.getUniqueId() + ".Friends").contains(p2.getUniqueId().toString())) {
								
								ServerInfo server = p2.getServer().getInfo();
								
								// ServerInfo objects are compared by reference to detect that both
								// players are already on the same server, in which case no connect
								// is attempted.
								if(pp.getServer().getInfo() == server) {
									
									pp.sendMessage(Main.friend + "§cDu bist bereits bei §e" + args[1] + "§c.");
									
								}else {
									
									pp.sendMessage(Main.friend + "§7Du bist nun bei §e" + args[1] + "§7.");
									
									// The confirmation is sent before the switch is requested, so
									// it appears even if the connection later fails.
									pp.connect(server);
								}
								
							}else {pp.sendMessage(Main.friend + "§c" + args[1] + " ist nicht dein Freund.");}
							}catch(IOException e) { e.printStackTrace(); }
						}else {pp.sendMessage(Main.friend + "§cDieser Spieler ist offline.");}
					
					}
					
					if(args.length==3) { pp.sendMessage(Main.friend + "§cBenutze§8: §c/friend join <Spieler>"); }
					
				}
				
				if(args[0].equalsIgnoreCase("list")) {
					 
					 if(args.length==1) {
						 
						 try {
							 
							 Configuration cfg = ConfigurationProvider.getProvider(YamlConfiguration.class).load(new File("plugins/Friends","friends.yml"));
							 pp.sendMessage("§8---------------------------------------------------------");
							 // The count shown is the size of the sender's stored Friends list,
							 // read before any entry is resolved.
							 pp.sendMessage(Main.friend + "§6§lFreundes Liste §7(§eAnzahl von Freunden§8: §e" + cfg.getList(pp.getUniqueId() + ".Friends").size() + "§7)§e§l:");
							 // i runs from 1 to lange inclusive and indexes with i-1. For example,
							 // three stored friends give indices 0, 1 and 2. When lange is 0 the
							 // help hint is shown instead.
							 int i = 1;
							 int lange = cfg.getList(pp.getUniqueId() + ".Friends").size();
							 if(lange!=0) {
								 for(;i<=lange; i++) {
									 
									 // Entries are cast to String and parsed with UUID.fromString,
									 // matching the UUID strings that accept writes.
									 String uuid = (String)cfg.getList(pp.getUniqueId() + ".Friends").get(i-1);
									 ProxiedPlayer p2 = ProxyServer.getInstance().getPlayer(UUID.fromString(uuid));
									 
									 // Online friends get a line with their current server name
									 // and two buttons that run "/friend join <name>" and "/friend
									 // remove <name>".
									 if(p2 != null) {
										 
										 TextComponent prefix = new TextComponent(Main.friend);
										 									 
										 TextComponent join = new TextComponent("§2§l[§a§lOnline auf " + p2.getServer().getInfo().getName() + "§2§l]");
										 join.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/friend join " + p2.getName()));
										 join.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§7Klicke um auf §e" + p2.getName() + "'s §7Server zu joinen.").create()));
										
										 TextComponent remove = new TextComponent("§4§l[§c§lENTFERNEN§4§l]");
										 remove.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/friend remove " + p2.getName()));
										 remove.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§7Klicke um §e" + p2.getName() + "§7 von deiner Freundesliste zu entfernen.").create()));
										 																				
									 	 prefix.addExtra("§7" + p2.getName());
									 	 prefix.addExtra(" ");
									 	 prefix.addExtra(join);
									 	 prefix.addExtra(" §7- ");
									 	 prefix.addExtra(remove);
								 	 
										 pp.sendMessage(prefix);
									 }else {
										 
										 // For offline friends the stored DisplayName is used
										 // first and cached in names. The cache serves as a
										 // fallback only when the file lookup returns null. If
										 // neither has the name, an error line is shown.
										 String name = getNamebyUUID(uuid);
										 if( name != null) {
											 pp.sendMessage(Main.friend + "§7" + name + " §6§l[§e§lOFFLINE§6§l]");
											 names.put(uuid, name);
										 }else if(names.containsKey(uuid)) {
											pp.sendMessage(Main.friend + "§7" + names.get(uuid) + " §6§l[§e§lOFFLINE§6§l]");  
										 }else {
											 pp.sendMessage(Main.friend + "§cCan't get UserName.");
										 }
										 
									 }
								 }
							 }else {
								 
								pp.sendMessage(Main.friend + "§7§oDu hast keine Freunde");
								pp.sendMessage(Main.friend + "§c/friend add <Spieler> §7um Freunde zu adden.");
								 
							 }
							 pp.sendMessage("§8-----------------------------------------------------------");
						 }catch(IOException e) { e.printStackTrace(); }
					
					 }
					 
					 if(args.length>=2) { pp.sendMessage(Main.friend+ "§cBenutze§8: §c/friend list"); }
				}
			
			}
			
			
			
		}else {
			cs.sendMessage("§cDu musst ein Spieler sein.");
		}
		
	}
	
	/**
	 * Loads friends.yml afresh on every call and returns the DisplayName stored under the given
	 * UUID. It returns null when that key is absent or when loading throws IOException, after
	 * printing the trace. The list subcommand calls it once per offline friend, so each offline
	 * friend costs one more file read.
	 */
	public String getNamebyUUID(String uuid) {
		
		try {
			return ConfigurationProvider.getProvider(YamlConfiguration.class).load(new File("plugins/Friends","friends.yml")).getString(uuid + ".DisplayName", null);
		}catch(IOException e) { e.printStackTrace(); }
		return null;
	}
	
}

/*
 * BungeeCord plugin entry point that loads settings into static fields shared by the rest of the
 * plugin, then wires up commands and listeners. onEnable first writes a default settings.yml if
 * none exists, then reads player limits, chat prefixes, colours and language from it. It then
 * ensures messages.yml exists, hands it to messages, and creates the friends.yml data file. Only
 * after that does it build the PartyManager and register the commands and the listeners. The
 * static fields and lastmsg are read and written directly by the command classes, so they hold
 * valid values only once onEnable has run.
 */
package de.zenreVio.Main;

import de.zenreVio.friends.Msg_cmd;
import de.zenreVio.friends.R_cmd;
import de.zenreVio.friends.friendCommand;
import de.zenreVio.listener.PlayerDisconnectListener;
import de.zenreVio.listener.ServerSwitchListener;
import de.zenreVio.party.PartyManager;
import de.zenreVio.utils.PartyChatCommand;
import de.zenreVio.utils.PartyCommand;
import de.zenreVio.utils.messages;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

public class Main extends Plugin {

	 // Strings

	public static String nichtOn = "§7Dieser Spieler ist nicht online!";
	public static String party;
	public static String chat_owner;
	public static String chat_member;
	public static String chat_color;
	public static String lang;
	public static String friend;
	// Int`s
	public static int standart;
	public static int premium;
	public static int youtuber;
	
	public static String value;
	
	private PartyManager partyManager;

	
	/**
	 * Maps a player's name to the name of the last player who messaged them. /msg and /r write it
	 * and /r reads it, and the concurrent map lets command executions touch it without extra
	 * locking.
	 */
	public static ConcurrentHashMap<String, String> lastmsg = new ConcurrentHashMap<>();
	
	/**
	 * Shadowed by local file variables in createMSGfile, config and onEnable, which resolve
	 * against getDataFolder() instead.
	 */
	File file = new File("plugins/bparty/settings.yml");
	
	/**
	 * Creates messages.yml only when it is absent and lets messages.createMessagesYML fill the
	 * freshly loaded config, so an existing file with edited texts is left untouched.
	 */
	private void createMSGfile() {
	      try {
	         if(!getDataFolder().exists()) {
	            getDataFolder().mkdir();
	         }
	        
	         File file = new File(getDataFolder().getPath(), "messages.yml");
	         if(!file.exists()) {
	            file.createNewFile();
	            Configuration config = ConfigurationProvider.getProvider(YamlConfiguration.class).load(file);
	           messages.createMessagesYML(config);
	         }
	      } catch (IOException e) {
	         ;
	      }
	   }
	
	
	/**
	 * Writes default settings only when settings.yml does not exist yet, so values an admin has
	 * changed are never overwritten on restart.
	 */
	private void config() {
		try {
			 if(!getDataFolder().exists()) {
		            getDataFolder().mkdir();
		         }

		         File file = new File(getDataFolder().getPath(), "settings.yml");
		         if(!file.exists()) {
		            file.createNewFile();
		            Configuration config = ConfigurationProvider.getProvider(YamlConfiguration.class).load(file);
		            // Stored as a key with an empty value so the hint about valid lang values
		            // shows up in the written file.
		            config.set("#You can use ''deDE'' and ''enEN'' for 'lang:'", "");
		            config.set("max_players.standart", 8);
		            config.set("max_players.premium", 15);
		            config.set("max_players.youtuber", 20);
		            config.set("prefix", "&8[&bParty&8]&7 ");
		            config.set("party_chat.prefix.owner", "&c");
		            config.set("party_chat.prefix.member", "&a");
		            config.set("disabled_servers", "comming_soon");
		            config.set("friend.prefix", "&8[&cFreunde§8] ");
		            config.set("party_chat.text_color", "&7");
		            config.set("lang", "deDE");
		            // set only changes the in-memory Configuration, so the defaults reach disk
		            // only through this save.
		            ConfigurationProvider.getProvider(YamlConfiguration.class).save(config, file);
		         }
		               
		      } catch (IOException e) {
		         ;
		      }	
	}
	
	@Override
	public void onEnable() {
	
		// Must run before the load below, otherwise a first start would read a missing file.
		config();
		ProxyServer.getInstance().getConsole().sendMessage("§cDas Party & Friend System wird bald geupdated, es gibt probleme mit einem Server!");
		
		File file = new File(getDataFolder().getPath(), "settings.yml");
		
		try {
			Configuration config = ConfigurationProvider.getProvider(YamlConfiguration.class).load(file);
			standart = config.getInt("max_players.standart");
			premium = config.getInt("max_players.premium");
			youtuber = config.getInt("max_players.youtuber");
			// Turns '&' colour codes into '§' ones, so the default "&8[&bParty&8]&7 " becomes a
			// coloured chat prefix.
			party = ChatColor.translateAlternateColorCodes('&', config.getString("prefix"));
			chat_owner = ChatColor.translateAlternateColorCodes('&', config.getString("party_chat.prefix.owner"));
			chat_member = ChatColor.translateAlternateColorCodes('&', config.getString("party_chat.prefix.member"));
			chat_color = ChatColor.translateAlternateColorCodes('&', config.getString("party_chat.text_color"));
			friend = ChatColor.translateAlternateColorCodes('&', config.getString("friend.prefix"));
			 lang = config.getString("lang");
			// Ensures messages.yml exists before the next line loads it.
			createMSGfile();
			messages.loadMessagesYML(ConfigurationProvider.getProvider(YamlConfiguration.class).load(new File(getDataFolder().getPath(), "messages.yml")));
			new File("plugins/Friends").mkdirs();
			// createNewFile does nothing when the file already exists, so stored friend lists
			// survive restarts.
			new File("plugins/Friends", "friends.yml").createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		 // Built before the commands and listeners, which receive this plugin and can reach the
		 // manager through getPartyManager.
		 this.partyManager = new PartyManager();
		 // Registered after the settings load, because friendCommand reads Main.lang when it is built.
		 registerCmd();
		
		this.registerListener(new Listener[] { new ServerSwitchListener(this), new PlayerDisconnectListener(this) });
	}

    private void registerListener(Listener[] listeners) {
		for (Listener listener : listeners) {
			ProxyServer.getInstance().getPluginManager().registerListener(this, listener);
		}
	}
	
	@Override
	public void onDisable() {
		
	}
	
	private void registerCmd() {
		ProxyServer.getInstance().getPluginManager().registerCommand(this, new PartyCommand(this));
		ProxyServer.getInstance().getPluginManager().registerCommand(this, new PartyChatCommand(this));
		ProxyServer.getInstance().getPluginManager().registerCommand(this, new friendCommand());
		ProxyServer.getInstance().getPluginManager().registerCommand(this, new Msg_cmd());
		ProxyServer.getInstance().getPluginManager().registerCommand(this, new R_cmd());
	}

	/**
	 * Returns null until onEnable has created the manager.
	 */
	public PartyManager getPartyManager() {
		return this.partyManager;
	}
}

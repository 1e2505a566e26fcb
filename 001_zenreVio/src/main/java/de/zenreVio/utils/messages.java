/*
 * Holds the chat texts of a friend system as shared static strings, filled from a YAML
 * configuration. createMessagesYML writes a fixed set of German default texts into the file
 * plugins/bparty/messages.yml. loadMessagesYML then reads the same keys from a Configuration
 * supplied by the caller, so the fields stay null until it has run. Placeholders such as %player%,
 * %list% and %server% stay in the text for the callers to replace.
 */
package de.zenreVio.utils;

import java.io.File;
import java.io.IOException;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

public class messages {

	/**
	 * Each field is global mutable state, read by other classes and replaced as a whole on every
	 * call to loadMessagesYML.
	 */
	public static String anfrageSend;
	public static String anfrageResive;
	public static String annehmen;
	public static String ablehnen;
	public static String ignore;
	public static String bereitsFreund;
	public static String selberFreund;
	public static String offline;
	public static String angenommenSend;
	public static String angenommenResive;
	public static String keineAnfragen;
	public static String duIgnorst;
	public static String abgelehntResive;
	public static String abgelehntSend;
	public static String beendet;
	public static String freundListe;
	public static String onlineAuf;
	public static String remove;
	public static String offlineTAG;
	public static String keineFreunde;
	
	/**
	 * Reads each of the twenty keys and turns '&' colour codes into the section sign that chat
	 * uses, so "&aHi" becomes a green "Hi"; texts already written with '§' pass through unchanged.
	 */
	public static void loadMessagesYML(Configuration cfg) {
		
		anfrageSend = ChatColor.translateAlternateColorCodes('&', cfg.getString("anfrageSend"));
		anfrageResive = ChatColor.translateAlternateColorCodes('&', cfg.getString("anfrageResive"));
		annehmen = ChatColor.translateAlternateColorCodes('&', cfg.getString("annehmen"));
		ablehnen = ChatColor.translateAlternateColorCodes('&', cfg.getString("ablehnen"));
		ignore = ChatColor.translateAlternateColorCodes('&', cfg.getString("ignore"));
		bereitsFreund = ChatColor.translateAlternateColorCodes('&', cfg.getString("bereitsFreund"));
		selberFreund = ChatColor.translateAlternateColorCodes('&', cfg.getString("selberFreund"));
		offline = ChatColor.translateAlternateColorCodes('&', cfg.getString("offline"));
		angenommenSend = ChatColor.translateAlternateColorCodes('&', cfg.getString("angenommenSend"));
		angenommenResive = ChatColor.translateAlternateColorCodes('&', cfg.getString("angenommenResive"));
		keineAnfragen = ChatColor.translateAlternateColorCodes('&', cfg.getString("keineAnfragen"));
		duIgnorst = ChatColor.translateAlternateColorCodes('&', cfg.getString("duIgnorst"));
		abgelehntResive = ChatColor.translateAlternateColorCodes('&', cfg.getString("abgelehntResive"));
		abgelehntSend = ChatColor.translateAlternateColorCodes('&', cfg.getString("abgelehntSend"));
		beendet = ChatColor.translateAlternateColorCodes('&', cfg.getString("beendet"));
		freundListe = ChatColor.translateAlternateColorCodes('&', cfg.getString("freundListe"));
		onlineAuf = ChatColor.translateAlternateColorCodes('&', cfg.getString("onlineAuf"));
		remove = ChatColor.translateAlternateColorCodes('&', cfg.getString("remove"));
		offlineTAG = ChatColor.translateAlternateColorCodes('&', cfg.getString("offlineTAG"));
		keineFreunde = ChatColor.translateAlternateColorCodes('&', cfg.getString("keineFreunde"));
	}
	
	public static void createMessagesYML(Configuration cfg) {
	
		// The path is relative to the proxy's working directory, not to the plugin's data folder.
		File file = new File("plugins/bparty/messages.yml");

		try {
			// Loading reads the existing file, so if it does not exist the IOException is caught
			// below and nothing is written.
			Configuration config = ConfigurationProvider.getProvider(YamlConfiguration.class).load(file);
			
			// Every key is set on each call, so texts a server owner has edited are overwritten
			// with these defaults.
			config.set("anfrageSend", "§7Du hast §a%player% §7eine Anfrage gesendet.");
			config.set("anfrageResive", "§7Du haste eine Anfrage von §a%player% §7bekommen!");
			config.set("annehmen", "§2§l[§a§lAKZEPTIEREN§2§l]");
			config.set("ablehnen", "§4§l[§c§lABLEHNEN§4§l]");
			config.set("ignore", "§6§l[§e§lIGNORIEREN§6§l]");
			config.set("remove", "§4§l[§c§lENTFERNEN§4§l]");
			config.set("offlineTAG", "§6§l[§e§lOFFLINE§6§l]");
			config.set("bereitsFreund", "§c%player% §cist bereits dein Freund.");
			config.set("selberFreund", "§cDu kannst dich nicht selber aös Fruend hinzufügen.");
			config.set("offline", "§cDer Spieler ist leider nicht Online!");
			config.set("angenommenSend", "§7Du hast die Anfrage von §e%player%§7 angenommen.");
			config.set("angenommenResive", "§e%player% §7hat deine Anfrage angenommen.");
			config.set("keineAnfragen", "§cDu hast momentan keine Anfragen.");
			config.set("duIgnorst", "§7Du ignoriest die Anfrage von §e%player%§7.");
			config.set("abgelehntResive", "§e%player% §7hat deine Anfrage abgelehnt.");
			config.set("abgelehntSend", "§7Du hast die Anfrage von §e%player%§7 abgelehnt.");
			config.set("beendet", "§7Du bist nun kein Freund mehr von §e%player%.");
			config.set("freundListe", "§6§lFreundes Liste §7(§eAnzahl von Freunden§8: §e%list%§7)§e§l:");
			config.set("onlineAuf", "§2§l[§a§lOnline auf %server%§2§l]");
			config.set("keineFreunde", "§7§oDu hast keine Freunde.");
			
			// Writes the whole configuration back to the same file; on failure the stack trace is
			// printed and the method returns normally.
			ConfigurationProvider.getProvider(YamlConfiguration.class).save(config, file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	
	}
	
}

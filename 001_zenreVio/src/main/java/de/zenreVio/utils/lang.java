/*
 * Supplies the player-facing party texts in German or English, chosen by the language setting read
 * from Main.lang. Each message method returns one of two fixed strings, some with a player name
 * inserted, and sendHelp writes the command list straight to the player with the Main.party
 * prefix. PartyCommand and PartyChatCommand pass the returned strings to PartyMessager, which adds
 * the prefix there.
 */
package de.zenreVio.utils;

import de.zenreVio.Main.Main;

import net.md_5.bungee.api.connection.ProxiedPlayer;

public class lang {

    /**
     * Read and lower-cased once when the class loads, so a later change to Main.lang is not seen;
     * for example "deDE" becomes "dede".
     */
    private static String l = Main.lang.toLowerCase();

    public static boolean isDE() {
        // Only the exact lowered value "dede" selects German; any other setting, including "de",
        // gives English.
        if("dede".equals(l)){
            return true;
        } else {
            return false;
        }
    }

    /**
     * Used by both PartyCommand and PartyChatCommand when the sender has no party.
     */
    public static String noParty() {
        if(isDE()){
            return "§7Du befindest dich §7in §ckeiner Party§7.";
        } else {
            return "§7You §caren't §7in a party§7.";
        }
    }
    public static String enterMsg() {
        if(isDE()){
            return "§7Bitte gebe §ceine §cNachricht §7ein.";
        } else {
            return "§7Please enter a §cmessage§7.";
        }
    }
    public static String listPlayer() {
        if(isDE()){
            return "§7Folgende Spieler befinden sich in der Party:";
        } else {
            return "§7Following players are in your party:";
        }
    }
    /**
     * Shown by both accept and deny when no invite is stored for the player.
     */
    public static String noInvite() {
        if(isDE()){
            return "§7Du hast leider §ckeine Partyanfrage §7bekommen.";
        } else {
            return "§7Sorry, but you don't have a party invite§7.";
        }
    }
    public static String accepted() {
        if(isDE()){
            return "§7Du hast die Anfrage §aangenommen§7.";
        } else {
            return "§7You §aaccpeted§7 the invite.";
        }
    }
    public static String denied() {
        if(isDE()){
            return "§7Du hast die Anfrage §cabgelehnt§7.";
        } else {
            return "§7You have §cdenied§7 the party request.";
        }
    }
    /**
     * The name is inserted as given; PartyCommand passes the raw typed argument, not a looked-up
     * player name.
     */
    public static String offlinePlayer(String player) {
        if(isDE()){
            return "§7Der Spieler§e " + player + " §7ist §cnicht §conline§7.";
        } else {
            return "§7The player§e " + player + " §cisn't online§7.";
        }
    }
    public static String alreadyInParty(String player) {
        if(isDE()){
            return "§7Der Spieler §e" + player + " §7ist bereits in §ceiner anderen Party§7.";
        } else {
            return "§7The player §e" + player + " §7is already in§c another Party§7.";
        }
    }
    public static String invited(String target) {
        if(isDE()){
            return "§7Du hast den Spieler §e" + target + " §aeingeladen§7.";
        } else {
            return "§7You invited the Spieler §e" + target + " §ato your party§7.";
        }
    }
    public static String noLeader() {
        if(isDE()){
            return "§7Du bist §ckein Party-Leader§7.";
        } else {
            return "§7You aren't §ca Party-Leader§7.";
        }
    }
    public static String notInParty(String target) {
        if(isDE()){
            return "§7Der Spieler §e" + target + " §7ist §cnicht §7in deiner Party.";
        } else {
            return "§7The player §e" + target + " §cisn't §7in your party.";
        }
    }
    /**
     * PartyCommand passes this to Party.sayToParty, so every member sees it.
     */
    public static String newLeader(String target){
        if(isDE()){
            return "§e" + target + " §7ist nun der §aParty-Leader§7.";
        } else {
            return "§e" + target + " §7is now the §aParty-Leader§7.";
        }
    }

    /**
     * Unlike the other methods this sends directly, adding Main.party itself since it does not go
     * through PartyMessager.
     */
    public static void sendHelp(ProxiedPlayer pp){
        if(isDE()){
            pp.sendMessage(Main.party + "§bParty Verwaltung:");
            pp.sendMessage(Main.party + "§e/party invite <Name> §7Lädt einen Spieler zur Party ein");
            pp.sendMessage(Main.party + "§e/party accept §7Nimmt eine Anfrage an");
            pp.sendMessage(Main.party + "§e/party deny §7Lehnt eine Anfrage ab");
            pp.sendMessage(Main.party + "§e/party leave §7Verlasse die Party");
            pp.sendMessage(Main.party + "§e/party list §7Zählt alle Party-Member auf");
            pp.sendMessage(Main.party + "§e/party promote <Name> §7Neue Leitung der Party definieren");
        } else {
            pp.sendMessage(Main.party + "§bParty Management:");
            pp.sendMessage(Main.party + "§e/party invite <Name> §7Invite player to the party");
            pp.sendMessage(Main.party + "§e/party accept §7Accept a party request");
            pp.sendMessage(Main.party + "§e/party deny §7Denied a party request");
            pp.sendMessage(Main.party + "§e/party leave §7Leave a party");
            pp.sendMessage(Main.party + "§e/party list §7Lists all party members");
            pp.sendMessage(Main.party + "§e/party promote <Name> §7Set new party-leader");
        }
    }
}

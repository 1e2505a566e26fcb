/*
 * Handles /party for players: with no arguments it shows help, with one it runs list, accept, deny
 * or leave, and with two it runs invite or promote on a named online player. Every branch reads
 * and writes the PartyManager maps, while Party methods do the member changes and announcements.
 * Other argument counts and unknown sub-commands return without a reply.
 */
package de.zenreVio.utils;

import de.zenreVio.Main.Main;
import de.zenreVio.messager.PartyMessager;
import de.zenreVio.party.Party;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class PartyCommand extends Command {

    private Main plugin;

    public PartyCommand(Main plugin) {
        super("party");
        this.plugin = plugin;
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        // Console and other non-player senders get no reply.
        if(!(sender instanceof ProxiedPlayer))
            return;

        ProxiedPlayer pp = (ProxiedPlayer) sender;
        //Help-System
        if (args.length == 0) {
            this.sendHelp(pp);
            return;
        }

        if(args.length == 1) {
            if(args[0].equalsIgnoreCase("list")) {
                if(!(this.plugin.getPartyManager().isInParty(pp))) {
                    PartyMessager.getInstance().send(pp, lang.noParty());
                    return;
                }
                Party party = this.plugin.getPartyManager().getPartyPlayer().get(pp);
                PartyMessager.getInstance().send(pp, lang.listPlayer());
                for(ProxiedPlayer member : party.getPlayers())
                    PartyMessager.getInstance().send(pp, "§7- " + member.getName());
                return;
            }

            if(args[0].equalsIgnoreCase("accept")){
                // The invite check runs first; a player already in a party keeps their stored
                // invite when the second check stops them.
                if(!this.plugin.getPartyManager().getInvites().containsKey(pp)) {
                    PartyMessager.getInstance().send(pp, lang.noInvite());
                    return;
                }
                if(this.plugin.getPartyManager().isInParty(pp)) {
                    PartyMessager.getInstance().send(pp, lang.alreadyInParty(pp.getName()));
                    return;
                }
                // The invite is used up; addPlayer adds the player to the party and to the member map.
                Party party = this.plugin.getPartyManager().getInvites().remove(pp);
                party.addPlayer(pp);
                PartyMessager.getInstance().send(pp, lang.accepted());
                return;
            }

            if(args[0].equalsIgnoreCase("deny")) {
                if(!this.plugin.getPartyManager().getInvites().containsKey(pp)) {
                    PartyMessager.getInstance().send(pp, lang.noInvite());
                    return;
                }
                // Only the invite entry is dropped; the inviting party is not told.
                this.plugin.getPartyManager().getInvites().remove(pp);
                PartyMessager.getInstance().send(pp, lang.denied());
                return;
            }

            if(args[0].equalsIgnoreCase("leave")) {
                if(!(this.plugin.getPartyManager().isInParty(pp))) {
                    PartyMessager.getInstance().send(pp, lang.noParty());
                    return;
                }
                Party party = this.plugin.getPartyManager().getPartyPlayer().get(pp);
                // removePlayer also clears the member map entry, hands over leadership if pp was
                // owner and disbands an emptied party.
                party.removePlayer(pp);
                return;
            }
            // Any other single word, such as "foo", ends here with no reply.
            return;
        }
        if(args.length == 2) {
            if (args[0].equalsIgnoreCase("invite")) {
                if (!(this.plugin.getPartyManager().isInParty(pp))) {
                    // Inviting without a party makes pp the owner of a new one; the constructor
                    // adds it to the parties list and the next line adds pp to the member map, so
                    // the leader check below then passes.
                    Party party = new Party(this.plugin, pp);
                    this.plugin.getPartyManager().getPartyPlayer().put(pp, party);
                }
                if (this.plugin.getPartyManager().isPartyLeader(pp)) {
                    Party party = this.plugin.getPartyManager().getPartyPlayer().get(pp);
                    // getPlayer looks the name up among players connected to the proxy, so an
                    // offline name gives null.
                    ProxiedPlayer target = ProxyServer.getInstance().getPlayer(args[1]);
                    if (target == null) {
                        PartyMessager.getInstance().send(pp, lang.offlinePlayer(args[1]));
                        return;
                    }
                    // Players already in any party, including this one, are refused.
                    if(this.plugin.getPartyManager().isInParty(target)) {
                        PartyMessager.getInstance().send(pp, lang.alreadyInParty(args[1]));
                        return;
                    }
                    // invitePlayer refuses when the party is full; only a stored invite is confirmed.
                    party.invitePlayer(target);
                    if(this.plugin.getPartyManager().getInvites().get(target) == party)
                        PartyMessager.getInstance().send(pp, lang.invited(target.getName()));
                    return;
                }
                PartyMessager.getInstance().send(pp, lang.noLeader());
                return;
            }
            if(args[0].equalsIgnoreCase("promote")) {
                if (!(this.plugin.getPartyManager().isInParty(pp))) {
                    PartyMessager.getInstance().send(pp, lang.noParty());
                    return;
                }
                // Only the current owner may promote; ordinary members get the not-leader message.
                if (this.plugin.getPartyManager().isPartyLeader(pp)) {
                    Party party = this.plugin.getPartyManager().getPartyPlayer().get(pp);
                    ProxiedPlayer target = ProxyServer.getInstance().getPlayer(args[1]);
                    if (target == null) {
                        PartyMessager.getInstance().send(pp, lang.offlinePlayer(args[1]));
                        return;
                    }
                    // The target must be in this party's member list, not just online.
                    if(!(party.getPlayers().contains(target))) {
                        PartyMessager.getInstance().send(pp, lang.notInParty(args[1]));
                        return;
                    }
                    // The old owner stays a member; only the owner reference changes.
                    party.setOwner(target);
                    party.sayToParty(lang.newLeader(target.getName()));
                    return;
                }
                PartyMessager.getInstance().send(pp, lang.noLeader());
                return;
            }
        }
    }

    /**
     * The help text and its language come from lang.
     */
    private void sendHelp(ProxiedPlayer pp) {
        lang.sendHelp(pp);
    }
}

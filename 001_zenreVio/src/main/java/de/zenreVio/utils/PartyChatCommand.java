/*
 * Sends party chat: the words after /p are joined into one line and delivered to every member,
 * sender included. Before that, it checks that the sender is a player in a party and gave some
 * text.
 */
package de.zenreVio.utils;

import de.zenreVio.Main.Main;
import de.zenreVio.messager.PartyMessager;
import de.zenreVio.party.Party;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class PartyChatCommand extends Command {

    private Main plugin;

    public PartyChatCommand(Main plugin) {
        super("p");
        this.plugin = plugin;
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        if(!(sender instanceof ProxiedPlayer))
            return;
        
        ProxiedPlayer pp = (ProxiedPlayer) sender;
        
        if(!this.plugin.getPartyManager().isInParty(pp)) {
            PartyMessager.getInstance().send(pp, lang.noParty());
            return;
        }

        if(args.length == 0) {
            PartyMessager.getInstance().send(pp, lang.enterMsg());
            return;
        }

        Party party = this.plugin.getPartyManager().getPartyPlayer().get(pp);

        String message = "";
        // Each word gets a trailing space, so args hi and all give "hi all ".
        for(int i = 0; i < args.length; i++)
            message = message + args[i] + " ";

        String prefix = Main.chat_member;
        for (ProxiedPlayer member : party.getPlayers()) {
            // The prefix depends only on the sender, so an owner's line uses Main.chat_owner for
            // every recipient.
            if(party.isOwner(pp))
                prefix = Main.chat_owner;
            member.sendMessage(prefix + pp.getName() + ": " + Main.chat_color + message);
        }
    }
}

/*
 * A lazily created single instance that sends party lines to a player, each prefixed with
 * Main.party, either as plain text or as a chat component.
 */
package de.zenreVio.messager;

import de.zenreVio.Main.Main;

import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;

public class PartyMessager {

    private static PartyMessager instance;

    public void send(ProxiedPlayer pp, String message) {
        pp.sendMessage(Main.party + message);
    }

    public void send(ProxiedPlayer pp, TextComponent tc) {
        // The prefix becomes the parent component and the given one an extra, so click events
        // inside tc are kept.
        TextComponent realTc = new TextComponent(Main.party);
        realTc.addExtra(tc);
        pp.sendMessage(realTc);
    }

    public static PartyMessager getInstance() {
        if(PartyMessager.instance == null)
            PartyMessager.instance = new PartyMessager();
        return PartyMessager.instance;
    }

}

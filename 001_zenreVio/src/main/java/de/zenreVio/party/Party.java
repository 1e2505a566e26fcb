/*
 * Models a party with an owner, an ordered member list and a size limit, kept in step with the
 * shared PartyManager structures. Creating one registers it in the parties list, but the owner's
 * entry in the member map is put by the code that creates it; addPlayer and removePlayer update
 * that map themselves. Announcements go through sayToParty to all current members. Removing the
 * owner passes leadership to the earliest remaining member, or disbands the party when none
 * remain.
 */
package de.zenreVio.party;

import de.zenreVio.Main.Main;
import de.zenreVio.messager.PartyMessager;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;

public class Party {

    private ProxiedPlayer owner;
    private List<ProxiedPlayer> players;
    private Main plugin;
    private int maxSize;


    public Party(Main plugin, ProxiedPlayer owner) {
        this.plugin = plugin;
        this.owner = owner;
        this.players = new ArrayList<>();
        this.players.add(owner);
        this.plugin.getPartyManager().getParties().add(this);
        // maxSize starts at Main.standart; the youtuber check runs last, so an owner holding both
        // permissions gets Main.youtuber.
        this.maxSize = Main.standart;
        if (owner.hasPermission("bparty.premium")) {
            this.maxSize = Main.premium;
        }

        if (owner.hasPermission("bparty.youtuber")) {
            this.maxSize = Main.youtuber;
        }
    }

    public void addPlayer(ProxiedPlayer pp) {
        // Announced before the player is added, so the newcomer does not get the join line.
        sayToParty("§e" + pp.getName() + "§7 ist der Party beigetreten!");
        this.players.add(pp);
        this.plugin.getPartyManager().getPartyPlayer().put(pp, this);
    }

    public void disband() {
        sayToParty("§7Die Party wurde §caufgelöst.");
        this.players.clear();
        this.plugin.getPartyManager().getParties().remove(this);
    }

    public void invitePlayer(ProxiedPlayer pp) {
        // Compares the current member count only; for example, with maxSize 4 and four members the
        // owner is told and no invite is stored.
        if(this.players.size() == this.maxSize) {
            PartyMessager.getInstance().send(this.owner, "§7Du hast die §cmaximale Anzahl §7an Partymitgliedern erreicht.");
            return;
        }

        TextComponent acceptTc = this.createComponent(ChatColor.DARK_GREEN, "ANNEHMEN", "/party accept");
        TextComponent denyTc = this.createComponent(ChatColor.RED, "ABLEHNEN", "/party deny");
        TextComponent tc = new TextComponent("§7Der Spieler §e" + this.owner.getName() + " §7hat dich in seine Party §aeingeladen§7. ");
        tc.addExtra(acceptTc);
        tc.addExtra(denyTc);

        PartyMessager.getInstance().send(pp, tc);
        this.plugin.getPartyManager().getInvites().put(pp, this);
    }

    private TextComponent createComponent(ChatColor color, String text, String cmd) {
        TextComponent tc = new TextComponent();
        tc.setColor(color);
        tc.setText("[" + text + "] ");
        tc.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, cmd));

        return tc;
    }

    public void removePlayer(ProxiedPlayer pp) {
        // The leave line is sent while pp is still a member, so they see it too.
        sayToParty("§7Der Spieler§e " + pp.getName() + " §7hat die Party §cverlassen§7.");
        this.players.remove(pp);
        this.plugin.getPartyManager().getPartyPlayer().remove(pp);
        if (this.players.size() >= 1) {
            if (this.isOwner(pp)) {
                // Index 0 is the earliest remaining member, since the list keeps join order.
                this.setOwner(this.players.get(0));
                sayToParty("§7Der Spieler §e" + this.owner.getName() + " §7ist nun §ader §aParty-Leader§7.");
            }
        } else {
            disband();
        }
    }



    public boolean isOwner(ProxiedPlayer pp) {
        return this.owner == pp;
    }

    public ProxiedPlayer getOwner() {
        return owner;
    }

    public void setOwner(ProxiedPlayer owner) {
        this.owner = owner;
    }

    public List<ProxiedPlayer> getPlayers() {
        return players;
    }

    public void sayToParty(String message) {
        for (ProxiedPlayer pp : this.players) {
            PartyMessager.getInstance().send(pp, message);
        }
    }
}

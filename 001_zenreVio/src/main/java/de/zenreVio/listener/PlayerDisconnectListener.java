/*
 * Takes a player out of their party when they leave the proxy, so the member list and member map
 * stop holding them; Party.removePlayer then announces it, hands leadership to the next member or
 * disbands an emptied party.
 */
package de.zenreVio.listener;

import de.zenreVio.Main.Main;
import de.zenreVio.party.Party;

import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.PlayerDisconnectEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.event.EventHandler;

public class PlayerDisconnectListener implements Listener {

    private Main plugin;

    public PlayerDisconnectListener(Main plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onDisconnect(PlayerDisconnectEvent e) {
        ProxiedPlayer pp = e.getPlayer();
        if (this.plugin.getPartyManager().isInParty(pp)) {
            Party party = this.plugin.getPartyManager().getPartyPlayer().get(pp);
            party.removePlayer(pp);
        }
    }

}

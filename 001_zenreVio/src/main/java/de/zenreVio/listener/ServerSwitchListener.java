/*
 * Makes a party follow its leader: when the leader changes server, every other member is sent to
 * the leader's new server and told its name. Switches by ordinary members change nothing.
 */
package de.zenreVio.listener;

import de.zenreVio.Main.Main;
import de.zenreVio.messager.PartyMessager;
import de.zenreVio.party.Party;

import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.ServerSwitchEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.event.EventHandler;

public class ServerSwitchListener implements Listener {

    private Main plugin;

    public ServerSwitchListener(Main plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onSwitch(ServerSwitchEvent e) {
        ProxiedPlayer pp = e.getPlayer();
        if(this.plugin.getPartyManager().isPartyLeader(pp)) {
            Party party = this.plugin.getPartyManager().getPartyPlayer().get(pp);
            for (ProxiedPlayer member : party.getPlayers()) {
                if(!(member.equals(pp))) {
                    // The leader's server is read after the switch, so members are sent to where
                    // the leader arrived; the leader is skipped because they are already there.
                    member.connect(pp.getServer().getInfo());
                    PartyMessager.getInstance().send(member, "§7Die Party hat den Server §e" +pp.getServer().getInfo().getName()+ " §abetreten§7.");
                }
            }
        }
    }

}

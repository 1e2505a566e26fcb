/*
 * Holds the shared party state: the list of parties, the map from each member to their party, and
 * the map from each invited player to the inviting party. That map allows one pending invite per
 * player, since a new put replaces the old one. Getters hand out the live collections, which
 * callers change directly.
 */
package de.zenreVio.party;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.md_5.bungee.api.connection.ProxiedPlayer;

public class PartyManager {

    private List<Party> parties = new ArrayList<>();
    private Map<ProxiedPlayer, Party> partyPlayer = new HashMap<>();
    private Map<ProxiedPlayer, Party> invites = new HashMap<>();

    public boolean isInParty(ProxiedPlayer pp) {
        return partyPlayer.containsKey(pp);
    }

    public boolean isPartyLeader(ProxiedPlayer pp) {
        return isInParty(pp) && partyPlayer.get(pp).isOwner(pp);
    }

    public List<Party> getParties() {
        return parties;
    }

    public Map<ProxiedPlayer, Party> getPartyPlayer() {
        return partyPlayer;
    }

    public Map<ProxiedPlayer, Party> getInvites() {
        return invites;
    }
}

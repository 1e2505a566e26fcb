/*
 * Sets up a MySQL table that pairs a player's UUID with a friend's UUID; creating it is skipped
 * while no connection is open.
 */
package de.zenreVio.utils;

import java.util.HashMap;

import net.md_5.bungee.api.connection.ProxiedPlayer;

public class sqlSet {

	public static HashMap<ProxiedPlayer, String> uuid = new HashMap<>();
	
	public static void createTable() {
		
		if(MySQL.isConnected()) {
			
			MySQL.update("CREATE TABLE IF NOT EXISTS FRIENDS(UUID VARCHAR(64), FRIENDUUID VARCHAR(255))");
			
		}
		
	}

	public static void addFriend(ProxiedPlayer pp, ProxiedPlayer friend) {
		
	}
	
}

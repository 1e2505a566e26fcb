/*
 * Checks the friend commands, /msg and /r end to end. Each test starts the proxy through
 * ProxySession with a script of join, quit, switch and command lines, sometimes after seeding
 * friends.yml. It then splits the printed lines per player with to() and compares them with the
 * expected German texts, or reads the files the plug-in wrote. Lines are matched by position, so
 * one extra or missing message in a reply shifts every later index.
 */
package de.zenreVio;

import static de.zenreVio.ProxySession.friendsYml;
import static de.zenreVio.ProxySession.to;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The friend jobs, /msg and /r, typed on the stand-in proxy as players would.
 */
class FriendTest {

	/**
	 * Prefix, written in Minecraft § colour codes, that starts every friend reply; the constants
	 * below prepend it.
	 */
	static final String F = "§8[§cFreunde§8] ";
	static final String OFFLINE = F + "§cDer Spieler ist leider nicht Online!";
	static final String NO_REQUEST = F + "§cDu hast momentan keine Anfragen.";
	static final String GONE = F + "§cDieser Spieler ist offline.";

	/**
	 * The four lines a player receives for an incoming request; tests compare them with the first
	 * four lines of that player's output.
	 */
	static List<String> request(String from) {
		return List.of("§8███████████████████████████████████", F + "§7Du haste eine Anfrage von §a" + from + " §7bekommen!",
				"§f" + F + "§f§2§l[§a§lAKZEPTIEREN§2§l]§f §7- §f§4§l[§c§lABLEHNEN§4§l]§f §7- §f§6§l[§e§lIGNORIEREN§6§l]",
				"§8-----------------------------------------------------");
	}

	@Test
	void enableCreatesTheMessagesAndTheEmptyFriendsFile() throws Exception {
		ProxySession proxy = new ProxySession();
		// With no lines, the proxy only enables the plug-in and stops, which is enough to write
		// the default files.
		proxy.play();
		assertTrue(proxy.read("plugins/bparty/messages.yml").contains("anfrageSend: §7Du hast §a%player% §7eine Anfrage gesendet.\n"));
		// The request texts go to messages.yml only, not into the settings.
		assertFalse(proxy.read("plugins/bparty/settings.yml").contains("anfrageSend"));
		// Before any friendship exists, friends.yml stays empty.
		assertEquals("", proxy.read("plugins/Friends/friends.yml"));
	}

	@Test
	void addAndAcceptStoreTheFriendshipOnBothSides() throws Exception {
		ProxySession proxy = new ProxySession();
		List<String> out = proxy.play("join Alex", "join Bob", "Alex /friend add Bob", "Bob /friend accept");
		// Alex gets exactly his send confirmation and the acceptance notice, and no request block.
		assertEquals(List.of(F + "§7Du hast §aBob §7eine Anfrage gesendet.", F + "§eBob §7hat deine Anfrage angenommen."), to("Alex", out));
		assertEquals(request("Alex"), to("Bob", out).subList(0, 4));
		assertEquals(F + "§7Du hast die Anfrage von §eAlex§7 angenommen.", to("Bob", out).get(4));
		// The file must match exactly, with Bob's entry ahead of Alex's as friendsYml orders them.
		assertEquals(friendsYml("Bob", "Alex"), proxy.read("plugins/Friends/friends.yml"));
	}

	@Test
	void addAcceptDenyAndIgnoreRefuseWhatTheyCannotDo() throws Exception {
		// Seeding makes Alex and Bob friends already, so add Bob is refused and accept, deny and
		// ignore find nothing pending; Zed never joins and counts as offline.
		List<String> out = new ProxySession().friends("Alex", "Bob").play("join Alex", "join Bob", "Alex /friend add", "Alex /friend add Zed",
				"Alex /friend add Alex", "Alex /friend add Bob", "Alex /friend accept", "Alex /friend deny", "Alex /friend ignore");
		assertEquals(List.of(F + "§c/friend add <Spieler>", OFFLINE, F + "§cDu kannst dich nicht selber aös Fruend hinzufügen.",
				F + "§cBob §cist bereits dein Freund.", NO_REQUEST, NO_REQUEST, NO_REQUEST), to("Alex", out));
	}

	@Test
	void denyTellsBothOrOnlyTheTargetWhenTheSenderLeftAndIgnoreTellsTheTarget() throws Exception {
		List<String> out = new ProxySession().play("join Alex", "join Bob", "join Carl", "Bob /friend add Alex", "Alex /friend deny",
				"Carl /friend add Alex", "quit Carl", "Alex /friend deny", "Bob /friend add Alex", "Alex /friend ignore", "Alex /friend accept");
		List<String> alex = to("Alex", out);
		assertEquals(List.of(F + "§7Du hast die Anfrage von §eBob§7 abgelehnt."), alex.subList(4, 5));
		// Carl's block fills 5 to 8; after Carl quits, the denial at 9 names nobody.
		assertEquals(List.of(F + "§7Du hast die Anfrage abgelehnt."), alex.subList(9, 10));
		// Bob's second request fills 10 to 13; ignore answers at 14, and the accept at 15 finds
		// nothing, so ignore dropped the request.
		assertEquals(List.of(F + "§7Du ignoriest die Anfrage von §eBob§7.", NO_REQUEST), alex.subList(14, 16));
		assertEquals(F + "§eAlex §7hat deine Anfrage abgelehnt.", to("Bob", out).get(1));
		// Bob sees only two send confirmations and one denial notice; ignoring tells him nothing.
		assertEquals(3, to("Bob", out).size());
	}

	@Test
	void removeEndsTheFriendshipOnBothSidesEvenWhenEachAcceptedTheOthersRequest() throws Exception {
		ProxySession proxy = new ProxySession();
		List<String> out = proxy.play("join Alex", "join Bob", "Alex /friend add Bob", "Bob /friend add Alex", "Bob /friend accept",
				"Alex /friend accept", "Alex /friend remove Bob", "Bob /msg Alex hi");
		// Index 7 is the line that remove gives Alex, after both cross requests were accepted.
		assertEquals(F + "§7Du bist nun kein Freund mehr von §eBob.", to("Alex", out).get(7));
		// Bob's /msg is refused, so the friendship ended on his side too.
		assertEquals(F + "§cAlex ist nicht dein Freund.", to("Bob", out).get(7));
		// No friend entry lines remain for either player.
		assertFalse(proxy.read("plugins/Friends/friends.yml").contains("  - "));
	}

	@Test
	void joinMovesToTheFriendsServerUnlessThereAlreadyNotAFriendOrOffline() throws Exception {
		// Bob switches to game1 before Alex joins him; the second join finds Alex already there.
		List<String> out = new ProxySession().friends("Alex", "Bob").play("join Alex", "join Bob", "join Carl", "Bob switch game1",
				"Alex /friend join Bob", "Alex /friend join Bob", "Alex /friend join Carl", "Alex /friend join Zed", "Alex /friend list");
		// Zed is neither online nor a friend and gets GONE, while the online Carl gets the
		// not-a-friend text, so the offline check answers first.
		assertEquals(List.of(F + "§7Du bist nun bei §eBob§7.", F + "§cDu bist bereits bei §eBob§c.", F + "§cCarl ist nicht dein Freund.",
				GONE), to("Alex", out).subList(0, 4));
	}

	@Test
	void listShowsOnlineFriendsWithTheirServerAndOfflineOnesByName() throws Exception {
		// Carl is a friend but never joins; Dora joins with no friends.
		List<String> out = new ProxySession().friends("Alex", "Bob", "Carl").play("join Alex", "join Bob", "join Dora", "Alex /friend list",
				"Dora /friend list");
		// The count of 2 covers both friends; Bob, who never switched, shows lobby, and Carl is
		// only tagged offline.
		assertEquals(List.of("§8---------------------------------------------------------",
				F + "§6§lFreundes Liste §7(§eAnzahl von Freunden§8: §e2§7)§e§l:",
				"§f" + F + "§f§7Bob§f §f§2§l[§a§lOnline auf lobby§2§l]§f §7- §f§4§l[§c§lENTFERNEN§4§l]", F + "§7Carl §6§l[§e§lOFFLINE§6§l]",
				"§8-----------------------------------------------------------"), to("Alex", out));
		assertEquals(List.of(F + "§7§oDu hast keine Freunde", F + "§c/friend add <Spieler> §7um Freunde zu adden."), to("Dora", out).subList(2, 4));
	}

	@Test
	void msgReachesAFriendAndRAnswersWhoeverWroteLast() throws Exception {
		List<String> out = new ProxySession().friends("Alex", "Bob").play("join Alex", "join Bob", "Alex /msg Bob hi du", "Bob /r yo");
		// The message text keeps a trailing space after the last word; Bob's /r goes to Alex, who
		// wrote to him last.
		assertEquals(List.of("§aNACHRICHT | §7Du §6➜ §7Bob §a» §7hi du ", "§aNACHRICHT | §7Bob §6➜ §7Du §a» §7yo "), to("Alex", out));
		assertEquals(List.of("§aNACHRICHT | §7Alex §6➜ §7Du §a» §7hi du ", "§aNACHRICHT | §7Du §6➜ §7Alex §a» §7yo "), to("Bob", out));
	}

	@Test
	void msgAndRRefuseWhatTheyCannotDo() throws Exception {
		// Bob is a seeded friend but never joins; Carl is online but no friend.
		List<String> out = new ProxySession().friends("Alex", "Bob").play("join Alex", "join Carl", "Alex /msg", "Alex /msg Bob",
				"Alex /msg Bob hi", "Alex /msg Alex hi", "Alex /msg Carl hi", "Alex /r hi", "console /friend", "console /msg Alex hi",
				"console /r hi");
		// With only a name, the usage line fills in Bob; the /r refusal covers having no last
		// sender.
		assertEquals(List.of(F + "§cBenutze§8: §e/msg <Spieler> <Nachricht>", F + "§cBenutze§8: §e/msg Bob <Nachricht>", GONE,
				F + "§cDu kannst dir nicht selbst Nachrichten senden.", F + "§cCarl ist nicht dein Freund.",
				F + "§cDieser Spieler ist offline oder du hast von ihm keine Nachricht bekommen."), to("Alex", out));
		// The console first gets the startup broadcast, then /friend refuses with a shorter text
		// than /msg and /r do.
		assertEquals(List.of("§cDas Party & Friend System wird bald geupdated, es gibt probleme mit einem Server!", "§cDu musst ein Spieler sein.",
				"§cDu musst ein Spieler sein um dies zu tun.", "§cDu musst ein Spieler sein um dies zu tun."), to("console", out));
	}
}

/*
 * Checks the party commands end to end in the same way. Each test writes optional settings, plays
 * a script through ProxySession and compares either the lines each player got, filtered by to(),
 * or the whole output in order. The helpers rebuild the recurring German replies from the prefix
 * P, so a change to the default prefix or to one text breaks many assertions at once. Party sizes
 * come from settings.yml per permission tier, and several tests shrink them so that the limits are
 * reachable.
 */
package de.zenreVio;

import static de.zenreVio.ProxySession.ENABLED;
import static de.zenreVio.ProxySession.to;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The party jobs, typed on the stand-in proxy as players would.
 */
class PartyTest {

	/**
	 * The default prefix, once the & codes of settings.yml have become § codes.
	 */
	static final String P = "§8[§bParty§8]§7 ";
	static final String FULL = P + "§7Du hast die §cmaximale Anzahl §7an Partymitgliedern erreicht.";
	static final String NO_PARTY = P + "§7Du befindest dich §7in §ckeiner Party§7.";
	static final String NO_LEADER = P + "§7Du bist §ckein Party-Leader§7.";
	static final String NO_INVITE = P + "§7Du hast leider §ckeine Partyanfrage §7bekommen.";

	/**
	 * The reply the leader gets after an invite; invite() below is the clickable line the target
	 * gets, naming the leader.
	 */
	static String invited(String target) {
		return P + "§7Du hast den Spieler §e" + target + " §aeingeladen§7.";
	}

	static String invite(String leader) {
		return "§f" + P + "§f§7Der Spieler §e" + leader + " §7hat dich in seine Party §aeingeladen§7. §2[ANNEHMEN] §c[ABLEHNEN] ";
	}

	static String joined(String player) {
		return P + "§e" + player + "§7 ist der Party beigetreten!";
	}

	static String left(String player) {
		return P + "§7Der Spieler§e " + player + " §7hat die Party §cverlassen§7.";
	}

	@Test
	void enableWritesDefaultSettingsOnceAndReadsThem() throws Exception {
		ProxySession proxy = new ProxySession();
		// A run with no lines prints only the enable broadcast.
		assertEquals(List.of(ENABLED), proxy.play());
		String settings = proxy.read("plugins/bparty/settings.yml");
		// Defaults are standard 8, premium 15 and youtuber 20, with the prefix kept in & codes.
		assertTrue(settings.contains("max_players:\n  standart: 8\n  premium: 15\n  youtuber: 20\nprefix: '&8[&bParty&8]&7 '"), settings);
		assertTrue(settings.contains("lang: deDE"), settings);

		proxy.write("plugins/bparty/settings.yml", settings.replace("&bParty", "&bFeier"));
		// The changed prefix shows up in the next run as §bFeier, so settings are read on enable
		// and an existing file is not overwritten.
		assertEquals(List.of("§8[§bFeier§8]§7 §7Du befindest dich §7in §ckeiner Party§7."), to("Alex", proxy.play("join Alex", "Alex /party list")));
	}

	@Test
	void helpOfPartyAndFriendFollowsTheConfiguredLanguage() throws Exception {
		List<String> german = to("Alex", new ProxySession().play("join Alex", "Alex /party", "Alex /friend"));
		assertEquals(P + "§bParty Verwaltung:", german.get(0));
		// Index 7 is the first line of the friend help, which was typed after the party help.
		assertEquals("                    §6§lFreundeSystem", german.get(7));

		// With lang enEN, both helps switch to English.
		List<String> english = to("Alex", new ProxySession().settings("enEN", 8, 15, 20).play("join Alex", "Alex /party", "Alex /friend"));
		assertEquals(P + "§bParty Management:", english.get(0));
		assertEquals("                    §6§lFriendSystem", english.get(7));
	}

	@Test
	void inviteAcceptChatAndList() throws Exception {
		List<String> out = new ProxySession().play("join Alex", "join Bob", "Alex /party invite Bob", "Bob /party accept", "Bob /p hallo",
				"Alex /p hi ihr", "Bob /party list");
		// Compared unfiltered, this fixes the order across players: the target's invite comes
		// before the leader's confirmation, and chat reaches Alex and then Bob. The leader's name
		// is coloured §c and a member's §a, and the text is §7 with a trailing space.
		assertEquals(List.of(ENABLED, "[Bob] " + invite("Alex"), "[Alex] " + invited("Bob"), "[Alex] " + joined("Bob"),
				"[Bob] " + P + "§7Du hast die Anfrage §aangenommen§7.", "[Alex] §aBob: §7hallo ", "[Bob] §aBob: §7hallo ",
				"[Alex] §cAlex: §7hi ihr ", "[Bob] §cAlex: §7hi ihr ", "[Bob] " + P + "§7Folgende Spieler befinden sich in der Party:",
				"[Bob] " + P + "§7- Alex", "[Bob] " + P + "§7- Bob"), out);
	}

	@Test
	void inviteRefusesOfflineTakenAndNonLeaderTargetsAndFullParties() throws Exception {
		// The limits are 1, 2 and 3; Alex is standard, Carl premium, and Eve holds both premium
		// and youtuber.
		List<String> out = new ProxySession().settings("deDE", 1, 2, 3).play("join Alex", "join Bob", "join Carl bparty.premium",
				"join Dora", "join Eve bparty.premium bparty.youtuber", "join Finn", "join Gus", "join Hal", "Alex /party invite Zed",
				"Alex /party invite Bob", "Carl /party invite Bob", "Bob /party accept", "Carl /party invite Dora",
				"Dora /party invite Bob", "Bob /party invite Dora", "Eve /party invite Finn", "Finn /party accept", "Eve /party invite Gus",
				"Gus /party accept", "Eve /party invite Hal");
		// With a limit of 1 the leader alone fills the party, so even the first invite is FULL.
		assertEquals(List.of(P + "§7Der Spieler§e Zed §7ist §cnicht §conline§7.", FULL), to("Alex", out));
		// Carl's party reaches 2 with Bob, so Dora is refused.
		assertEquals(List.of(invited("Bob"), joined("Bob"), FULL), to("Carl", out));
		assertEquals(List.of(P + "§7Der Spieler §eBob §7ist bereits in §ceiner anderen Party§7."), to("Dora", out));
		// Bob is a member, so his invite gets NO_LEADER.
		assertEquals(List.of(invite("Carl"), P + "§7Du hast die Anfrage §aangenommen§7.", NO_LEADER), to("Bob", out));
		// Eve gets the youtuber limit of 3: Finn and Gus fit, Hal does not.
		assertEquals(List.of(invited("Finn"), joined("Finn"), invited("Gus"), joined("Gus"), FULL), to("Eve", out));
	}

	@Test
	void acceptTakesTheInviteOnceAndOnlyOutsideAParty() throws Exception {
		List<String> out = new ProxySession().play("join Alex", "join Bob", "join Carl", "Alex /party invite Bob", "Bob /party invite Carl",
				"Bob /party accept", "Bob /party leave", "Bob /party accept", "Bob /party accept", "Alex /party list");
		// Bob's invite to Carl puts him in a party of his own, so his accept is refused until he
		// leaves. The next accept succeeds and the one after that finds NO_INVITE, so an invite is
		// used once.
		assertEquals(List.of(invite("Alex"), invited("Carl"), P + "§7Der Spieler §eBob §7ist bereits in §ceiner anderen Party§7.", left("Bob"),
				P + "§7Du hast die Anfrage §aangenommen§7.", NO_INVITE), to("Bob", out));
		assertEquals(List.of(joined("Bob"), P + "§7Folgende Spieler befinden sich in der Party:", P + "§7- Alex", P + "§7- Bob"),
				to("Alex", out).subList(1, 5));
	}

	@Test
	void denyAndLeaveWithTheirErrors() throws Exception {
		List<String> out = new ProxySession().play("join Alex", "join Bob", "join Carl", "join Dora", "Dora /party accept",
				"Dora /party leave", "Alex /party invite Bob", "Alex /party invite Carl", "Alex /party invite Dora", "Bob /party accept",
				"Carl /party accept", "Dora /party deny", "Dora /party deny", "Alex /party leave", "Bob /party list", "Carl /party leave",
				"Bob /party leave", "Bob /party list");
		String denied = P + "§7Du hast die Anfrage §cabgelehnt§7.";
		String leader = P + "§7Der Spieler §eBob §7ist nun §ader §aParty-Leader§7.";
		// Dora's first accept and leave find no invite and no party; her second deny gets
		// NO_INVITE, and Alex gets no notice of the denial.
		assertEquals(List.of(NO_INVITE, NO_PARTY, invite("Alex"), denied, NO_INVITE), to("Dora", out));
		assertEquals(List.of(invited("Bob"), invited("Carl"), invited("Dora"), joined("Bob"), joined("Carl"), left("Alex")), to("Alex", out));
		// Alex leaving hands the lead to Bob, who joined before Carl; once Carl and Bob leave,
		// Bob's list gives NO_PARTY.
		assertEquals(List.of(invite("Alex"), P + "§7Du hast die Anfrage §aangenommen§7.", joined("Carl"), left("Alex"), leader,
				P + "§7Folgende Spieler befinden sich in der Party:", P + "§7- Bob", P + "§7- Carl", left("Carl"), left("Bob"), NO_PARTY),
				to("Bob", out));
	}

	@Test
	void promoteHandsTheLeadOnWithItsErrors() throws Exception {
		List<String> out = new ProxySession().play("join Alex", "join Bob", "join Carl", "Alex /party invite Bob", "Bob /party accept",
				"Carl /party promote Bob", "Alex /party promote Zed", "Alex /party promote Carl", "Bob /party promote Alex",
				"Alex /party promote Bob", "Alex /party invite Carl");
		assertEquals(List.of(NO_PARTY), to("Carl", out).subList(0, 1));
		// Promote checks that the player is online before it checks membership; after Bob is
		// promoted, Alex's invite gets NO_LEADER.
		assertEquals(List.of(invited("Bob"), joined("Bob"), P + "§7Der Spieler§e Zed §7ist §cnicht §conline§7.",
				P + "§7Der Spieler §eCarl §7ist §cnicht §7in deiner Party.", P + "§eBob §7ist nun der §aParty-Leader§7.", NO_LEADER),
				to("Alex", out));
		// Bob, still a member, cannot promote.
		assertEquals(NO_LEADER, to("Bob", out).get(2));
	}

	@Test
	void partyChatNeedsAPartyAndAText() throws Exception {
		List<String> out = new ProxySession().play("join Alex", "Alex /p hallo", "Alex /party invite Zed", "Alex /p");
		// Chat without a party is refused, and /p with no text asks for a message.
		assertEquals(List.of(NO_PARTY, P + "§7Der Spieler§e Zed §7ist §cnicht §conline§7.", P + "§7Bitte gebe §ceine §cNachricht §7ein."),
				to("Alex", out));
	}

	@Test
	void theLeadersSwitchPullsThePartyAndADisconnectLeavesIt() throws Exception {
		List<String> out = new ProxySession().play("join Alex", "join Bob", "join Carl", "Alex /party invite Bob", "Alex /party invite Carl",
				"Bob /party accept", "Carl /party accept", "Bob switch game2", "Alex switch game1", "quit Carl", "quit Alex", "Bob /party list");
		String pulled = P + "§7Die Party hat den Server §egame1 §abetreten§7.";
		// Only the leader's switch to game1 pulls the party. Quitting counts as leaving, so once
		// Carl and Alex are gone, Bob leads a party of one.
		assertEquals(List.of(invite("Alex"), P + "§7Du hast die Anfrage §aangenommen§7.", joined("Carl"), pulled, left("Carl"), left("Alex"),
				P + "§7Der Spieler §eBob §7ist nun §ader §aParty-Leader§7.", P + "§7Folgende Spieler befinden sich in der Party:",
				P + "§7- Bob"), to("Bob", out));
		// Carl's third line is the pull, which comes before he quits.
		assertEquals(pulled, to("Carl", out).get(2));
	}
}

package de.zenreVio;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

/**
 * A working folder under target/ with bparty.jar in plugins/, where the stand-in proxy plays typed lines.
 */
class ProxySession {

	static final String ENABLED = "[console] §cDas Party & Friend System wird bald geupdated, es gibt probleme mit einem Server!";

	final Path folder;

	ProxySession() throws Exception {
		folder = Files.createTempDirectory(Files.createDirectories(Path.of("target/runs")), "bparty");
		Files.copy(Path.of("target/bparty.jar"), Files.createDirectories(folder.resolve("plugins")).resolve("bparty.jar"));
	}

	/** settings.yml as the admin writes it: the default texts with these party sizes and language. */
	ProxySession settings(String lang, int standart, int premium, int youtuber) throws Exception {
		return write("plugins/bparty/settings.yml", "max_players:\n  standart: " + standart + "\n  premium: " + premium + "\n  youtuber: "
				+ youtuber + "\nprefix: '&8[&bParty&8]&7 '\nparty_chat:\n  prefix:\n    owner: '&c'\n    member: '&a'\n  text_color: '&7'\n"
				+ "friend:\n  prefix: '&8[&cFreunde§8] '\nlang: " + lang + "\n");
	}

	/** friends.yml in which the player is the friend of each of the others, and they of the player. */
	ProxySession friends(String player, String... others) throws Exception {
		return write("plugins/Friends/friends.yml", friendsYml(player, others));
	}

	static String friendsYml(String player, String... others) {
		String yml = uuid(player) + ":\n  DisplayName: " + player + "\n  Friends:\n";
		for (String other : others) {
			yml += "  - " + uuid(other) + "\n";
		}
		for (String other : others) {
			yml += uuid(other) + ":\n  DisplayName: " + other + "\n  Friends:\n  - " + uuid(player) + "\n";
		}
		return yml;
	}

	/** The offline-mode UUID of a name, as the proxy gives it. */
	static String uuid(String name) {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)).toString();
	}

	ProxySession write(String path, String text) throws Exception {
		Files.createDirectories(folder.resolve(path).getParent());
		Files.writeString(folder.resolve(path), text);
		return this;
	}

	String read(String path) throws Exception {
		return Files.readString(folder.resolve(path));
	}

	/** Starts the proxy in the folder, types the lines and returns what it printed; its log goes to proxy.log. */
	List<String> play(String... lines) throws Exception {
		Process proxy = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-jar",
				Path.of("../stubs/bungee/target/stub-proxy.jar").toAbsolutePath().toString())
				.directory(folder.toFile()).redirectError(folder.resolve("proxy.log").toFile()).start();
		try (OutputStream in = proxy.getOutputStream()) {
			in.write(String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
		}
		return new String(proxy.getInputStream().readAllBytes(), StandardCharsets.UTF_8).lines().toList();
	}

	/** What the player was sent, in order, without the "[NAME] " in front. */
	static List<String> to(String name, List<String> out) {
		return out.stream().filter(line -> line.startsWith("[" + name + "] ")).map(line -> line.substring(name.length() + 3)).toList();
	}
}

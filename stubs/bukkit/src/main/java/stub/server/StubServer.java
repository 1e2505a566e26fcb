// Stand-in of a Spigot server: loads plugins/*.jar by their plugin.yml and plays the lines typed on
// standard input, one action a line (see the README).
package stub.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StubServer {

	static class Sender implements CommandSender {

		private final String name;

		Sender(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public void sendMessage(String message) {
			System.out.println("[" + name + "] " + message);
		}
	}

	static class StubPlayer extends Sender implements Player {

		Inventory open;
		ItemStack cursor;

		StubPlayer(String name) {
			super(name);
		}

		public void openInventory(Inventory inventory) {
			open = inventory;
		}
	}

	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, StubPlayer> players = new HashMap<>();
	private final Sender console = new Sender("console");

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		StubServer server = new StubServer();
		server.load(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			String[] words = line.trim().split("\\s+");
			if (words[0].equals("wait") && words.length > 1) {
				Thread.sleep(50L * Integer.parseInt(words[1]));
			} else if (!line.isBlank()) {
				Bukkit.getScheduler().callSyncMethod(null, () -> {
					server.play(words);
					return null;
				}).get();
			}
		}
		for (JavaPlugin plugin : server.plugins) {
			plugin.onDisable();
		}
		System.exit(0);
	}

	@SuppressWarnings("unchecked")
	private void load(File folder) throws Exception {
		File[] jars = folder.listFiles((dir, name) -> name.endsWith(".jar"));
		if (jars == null) {
			return;
		}
		// Jars load and enable in file-name order, and plugin.yml's depend and softdepend are not
		// read; a server orders plug-ins by them.
		Arrays.sort(jars);
		for (File jar : jars) {
			URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
			Map<String, Object> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
			JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
			Map<String, Object> named = (Map<String, Object>) description.getOrDefault("commands", Map.of());
			for (String name : named.keySet()) {
				PluginCommand command = new PluginCommand();
				plugin.commands.put(name, command);
				commands.put(name, command);
			}
			plugins.add(plugin);
			plugin.onEnable();
		}
	}

	private void play(String[] words) {
		if (words[0].equals("join") && words.length > 1) {
			players.put(words[1], new StubPlayer(words[1]));
		} else if (words[0].equals("console") && words.length > 1) {
			command(console, words);
		} else if (!players.containsKey(words[0]) || words.length < 2) {
			System.out.println("Unknown action or player: " + String.join(" ", words));
		} else {
			act(players.get(words[0]), words);
		}
	}

	private void act(StubPlayer player, String[] words) {
		if (words[1].startsWith("/")) {
			command(player, words);
		} else if (words[1].equals("hold") && words.length > 2) {
			player.cursor = new ItemStack(Material.valueOf(words[2]));
		} else if (player.open == null) {
			System.out.println(player.getName() + " has no open inventory");
		} else if (words[1].equals("click") && words.length > 2) {
			int slot = Integer.parseInt(words[2]);
			ItemStack current = player.open.getItem(slot);
			InventoryClickEvent event = new InventoryClickEvent(player.open, current == null ? new ItemStack(Material.AIR) : current);
			Bukkit.getPluginManager().callEvent(event);
			System.out.println("click " + slot + (event.isCancelled() ? ": cancelled" : ": not cancelled"));
			if (!event.isCancelled() && player.cursor != null) {
				// The slot's item is overwritten and the cursor emptied; in the game, a plain
				// click with a different item in hand swaps the two.
				player.open.setItem(slot, player.cursor);
				player.cursor = null;
			}
		} else if (words[1].equals("view")) {
			System.out.println(player.open.getName());
			for (int slot = 0; slot < player.open.getSize(); slot++) {
				ItemStack item = player.open.getItem(slot);
				if (item != null) {
					System.out.println(slot + " " + item.getType() + " " + item.getItemMeta().getDisplayName());
				}
			}
		} else if (words[1].equals("close")) {
			player.open = null;
		} else {
			System.out.println("Unknown action: " + String.join(" ", words));
		}
	}

	private void command(Sender sender, String[] words) {
		String label = words[1].substring(1);
		PluginCommand command = commands.get(label);
		// An unset executor makes the command unknown here; Bukkit passes such a command to its
		// plug-in's onCommand.
		if (command == null || command.getExecutor() == null) {
			System.out.println("Unknown command: " + words[1]);
		} else {
			// The result is dropped; Bukkit sends the command's usage message when onCommand
			// returns false.
			command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(words, 2, words.length));
		}
	}
}

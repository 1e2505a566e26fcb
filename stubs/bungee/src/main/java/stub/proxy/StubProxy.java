// Stand-in of the BungeeCord proxy: loads plugins/*.jar through the real PluginManager and plays the
// lines typed on standard input, one action a line (see the README). Players, servers and the
// console are stand-ins that answer only the calls the plug-ins make.
package stub.proxy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Logger;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyConfig;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.ReconnectHandler;
import net.md_5.bungee.api.Title;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.ConfigurationAdapter;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.connection.Server;
import net.md_5.bungee.api.event.PlayerDisconnectEvent;
import net.md_5.bungee.api.event.ServerSwitchEvent;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginManager;
import net.md_5.bungee.api.scheduler.TaskScheduler;

public class StubProxy extends ProxyServer {

	private final Logger logger = Logger.getLogger("StubProxy");
	private final PluginManager pluginManager = new PluginManager(this);
	private final File pluginsFolder = new File("plugins");
	private final Map<String, ProxiedPlayer> players = new HashMap<>();
	private final Map<String, ServerInfo> servers = new HashMap<>();
	/**
	 * With an empty permission set, hasPermission is false for the console here; BungeeCord's
	 * console holds every permission.
	 */
	private final CommandSender console = standIn(CommandSender.class, new Person("console", Set.of()));
	private final ProxyConfig config = standIn(ProxyConfig.class,
			(self, method, args) -> method.getName().equals("isLogCommands") ? false : answer(self, method, args, "config"));

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		StubProxy proxy = new StubProxy();
		ProxyServer.setInstance(proxy);
		proxy.pluginManager.detectPlugins(proxy.pluginsFolder);
		proxy.pluginManager.loadPlugins();
		proxy.pluginManager.enablePlugins();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			if (!line.isBlank()) {
				proxy.play(line.trim().split("\\s+"));
			}
		}
		for (Plugin plugin : proxy.pluginManager.getPlugins()) {
			plugin.onDisable();
		}
		System.exit(0);
	}

	private void play(String[] words) {
		CommandSender sender = words[0].equals("console") ? console : players.get(words[0]);
		if (words[0].equals("join") && words.length > 1) {
			Person person = new Person(words[1], Set.of(Arrays.copyOfRange(words, 2, words.length)));
			// A join fires no event here, where BungeeCord fires PostLoginEvent and the connect
			// events for the first server.
			person.server = getServerInfo("lobby");
			players.put(words[1], standIn(ProxiedPlayer.class, person));
		} else if (words[0].equals("quit") && words.length > 1 && players.containsKey(words[1])) {
			pluginManager.callEvent(new PlayerDisconnectEvent(players.get(words[1])));
			players.remove(words[1]);
		} else if (sender != null && words.length > 1 && words[1].startsWith("/")) {
			String command = String.join(" ", Arrays.copyOfRange(words, 1, words.length)).substring(1);
			// A command no plug-in claims is reported unknown; BungeeCord would pass it on to the
			// player's server.
			if (!pluginManager.dispatchCommand(sender, command)) {
				System.out.println("Unknown command: " + words[1]);
			}
		} else if (sender instanceof ProxiedPlayer && words.length > 2 && words[1].equals("switch")) {
			((ProxiedPlayer) sender).connect(getServerInfo(words[2]));
		} else {
			System.out.println("Unknown action or player: " + String.join(" ", words));
		}
	}

	/** A player, or the console when it has no player: prints what it is sent as "[NAME] TEXT". */
	class Person implements InvocationHandler {

		private final String name;
		private final Set<String> permissions;
		private final Server connection;
		private ServerInfo server;

		Person(String name, Set<String> permissions) {
			this.name = name;
			this.permissions = permissions;
			this.connection = standIn(Server.class,
					(self, method, args) -> method.getName().equals("getInfo") ? server : answer(self, method, args, name));
		}

		public Object invoke(Object self, Method method, Object[] args) {
			switch (method.getName()) {
			case "getUniqueId":
				return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
			case "hasPermission":
				return permissions.contains(args[0]);
			case "getServer":
				return connection;
			case "connect":
				if (args.length == 1 && args[0] instanceof ServerInfo) {
					ServerInfo from = server;
					server = (ServerInfo) args[0];
					// Only ServerSwitchEvent fires and the server changes at once; BungeeCord
					// first fires ServerConnectEvent, which a plug-in can cancel or redirect.
					pluginManager.callEvent(new ServerSwitchEvent((ProxiedPlayer) self, from));
					return null;
				}
				break;
			case "sendMessage":
				Object text = args[args.length - 1];
				System.out.println("[" + name + "] " + (text instanceof String ? text
						: text instanceof BaseComponent ? ((BaseComponent) text).toLegacyText() : BaseComponent.toLegacyText((BaseComponent[]) text)));
				return null;
			}
			return answer(self, method, args, name);
		}
	}

	@SuppressWarnings("unchecked")
	static <T> T standIn(Class<T> type, InvocationHandler handler) {
		return (T) Proxy.newProxyInstance(StubProxy.class.getClassLoader(), new Class<?>[] { type }, handler);
	}

	/** What every stand-in answers: its name, and identity for equals and hashCode. */
	static Object answer(Object self, Method method, Object[] args, String name) {
		switch (method.getName()) {
		case "getName":
		case "toString":
			return name;
		case "equals":
			return self == args[0];
		case "hashCode":
			return System.identityHashCode(self);
		default:
			throw new UnsupportedOperationException(method.getName());
		}
	}

	@Override
	public ServerInfo getServerInfo(String name) {
		// Any name yields a server, made on first request and reused after; BungeeCord returns
		// null for a name missing from its config.
		return servers.computeIfAbsent(name, server -> standIn(ServerInfo.class, (self, method, args) -> answer(self, method, args, server)));
	}

	@Override
	public ProxiedPlayer getPlayer(String name) {
		return players.get(name);
	}

	@Override
	public ProxiedPlayer getPlayer(UUID uuid) {
		return players.values().stream().filter(player -> player.getUniqueId().equals(uuid)).findFirst().orElse(null);
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public CommandSender getConsole() {
		return console;
	}

	@Override
	public File getPluginsFolder() {
		return pluginsFolder;
	}

	@Override
	public Logger getLogger() {
		return logger;
	}

	@Override
	public Collection<String> getDisabledCommands() {
		// No command is ever disabled here; BungeeCord takes the list from its config.
		return List.of();
	}

	@Override
	public ProxyConfig getConfig() {
		return config;
	}

	private static <T> T unsupported() {
		throw new UnsupportedOperationException();
	}

	// Nothing the plug-ins do reaches the methods below.

	@Override
	public String getName() {
		return unsupported();
	}

	@Override
	public String getVersion() {
		return unsupported();
	}

	@Override
	public String getTranslation(String name, Object... args) {
		return unsupported();
	}

	@Override
	public Collection<ProxiedPlayer> getPlayers() {
		return unsupported();
	}

	@Override
	public Map<String, ServerInfo> getServers() {
		return unsupported();
	}

	@Override
	public ConfigurationAdapter getConfigurationAdapter() {
		return unsupported();
	}

	@Override
	public void setConfigurationAdapter(ConfigurationAdapter adapter) {
		unsupported();
	}

	@Override
	public ReconnectHandler getReconnectHandler() {
		return unsupported();
	}

	@Override
	public void setReconnectHandler(ReconnectHandler handler) {
		unsupported();
	}

	@Override
	public void stop() {
		unsupported();
	}

	@Override
	public void stop(String reason) {
		unsupported();
	}

	@Override
	public void registerChannel(String channel) {
		unsupported();
	}

	@Override
	public void unregisterChannel(String channel) {
		unsupported();
	}

	@Override
	public Collection<String> getChannels() {
		return unsupported();
	}

	@Override
	public String getGameVersion() {
		return unsupported();
	}

	@Override
	public int getProtocolVersion() {
		return unsupported();
	}

	@Override
	public ServerInfo constructServerInfo(String name, InetSocketAddress address, String motd, boolean restricted) {
		return unsupported();
	}

	@Override
	public ServerInfo constructServerInfo(String name, SocketAddress address, String motd, boolean restricted) {
		return unsupported();
	}

	@Override
	public TaskScheduler getScheduler() {
		return unsupported();
	}

	@Override
	public int getOnlineCount() {
		return unsupported();
	}

	@Override
	public void broadcast(String message) {
		unsupported();
	}

	@Override
	public void broadcast(BaseComponent... message) {
		unsupported();
	}

	@Override
	public void broadcast(BaseComponent message) {
		unsupported();
	}

	@Override
	public Collection<ProxiedPlayer> matchPlayer(String match) {
		return unsupported();
	}

	@Override
	public Title createTitle() {
		return unsupported();
	}

	@Override
	public Unsafe unsafe() {
		return unsupported();
	}
}

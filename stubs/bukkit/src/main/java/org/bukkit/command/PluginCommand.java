// Stand-in of the Bukkit API: a command a plug-in names in its plugin.yml.
package org.bukkit.command;

public class PluginCommand extends Command {

	private CommandExecutor executor;

	public CommandExecutor getExecutor() {
		return executor;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}
}

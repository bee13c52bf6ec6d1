// Stand-in for the Bukkit API: only what ColorChatPlus calls. Not the real Bukkit.
package org.bukkit.command;

/** A command that plugin.yml declares; its executor is the plug-in until setExecutor names another. */
public final class PluginCommand extends Command {
	private CommandExecutor executor;

	public PluginCommand(final String name, final CommandExecutor owner) {
		super(name);
		executor = owner;
	}

	public void setExecutor(final CommandExecutor executor) {
		this.executor = executor;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}
}

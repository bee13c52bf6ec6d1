// Stand-in for the Bukkit API: only what ColorChatPlus calls. Not the real Bukkit.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}

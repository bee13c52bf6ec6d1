// Stand-in for the Bukkit API: only what ColorChatPlus calls. Not the real Bukkit.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}

// Stand-in for the Bukkit API: only what ColorChatPlus calls. Not the real Bukkit.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
	String getName();

	/** Permission names compare ignoring case; an operator holds every permission. */
	boolean hasPermission(String permission);

	boolean isOp();

	String getDisplayName();

	void setDisplayName(String name);

	Player getPlayer();
}

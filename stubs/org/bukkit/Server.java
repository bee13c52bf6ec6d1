// Stand-in for the Bukkit API: only what ColorChatPlus calls. Not the real Bukkit.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public interface Server {
	int broadcastMessage(String message);

	PluginManager getPluginManager();
}

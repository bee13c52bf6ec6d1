// Stand-in for the Bukkit API: only what ColorChatPlus calls. Not the real Bukkit.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
	/** The listener's @EventHandler methods then receive the events of their parameter's type. */
	void registerEvents(Listener listener, Plugin plugin);
}

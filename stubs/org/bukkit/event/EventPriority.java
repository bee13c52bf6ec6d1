// Stand-in for the Bukkit API: only what ColorChatPlus calls. Not the real Bukkit.
package org.bukkit.event;

/** Handlers run in this order. */
public enum EventPriority {
	LOW, NORMAL, HIGH
}

// Stand-in for the Bukkit API: only what ColorChatPlus calls. Not the real Bukkit.
package org.bukkit;

public final class Bukkit {
	private static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}

	public static void setServer(final Server server) {
		Bukkit.server = server;
	}
}

// Stand-in for the Bukkit API: only what ColorChatPlus calls. Not the real Bukkit.
package org.bukkit;

public enum ChatColor {
	AQUA('b'), GREEN('a'), LIGHT_PURPLE('d'), RED('c'), WHITE('f'), RESET('r');

	private final char code;

	ChatColor(final char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "§" + code;
	}
}

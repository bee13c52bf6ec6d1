// Stand-in for the Bukkit API: only what ColorChatPlus calls. Not the real Bukkit.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
	/** Nothing in the stand-in sets defaults, so there are none to copy in either case. */
	public FileConfigurationOptions copyDefaults(final boolean value) {
		return this;
	}
}

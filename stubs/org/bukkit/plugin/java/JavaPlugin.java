// Stand-in for the Bukkit API: only what ColorChatPlus calls. Not the real Bukkit.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin, CommandExecutor {
	/**
	 * Set by the server just before it creates the plug-in, so that both are there when the
	 * subclass's field initialisers run.
	 */
	public static PluginDescriptionFile loadingDescription;
	public static File loadingDataFolder;

	private final PluginDescriptionFile description = loadingDescription;
	private final File dataFolder = loadingDataFolder;
	private final File configFile = new File(dataFolder, "config.yml");
	/** The commands of plugin.yml, under their names and aliases in lower case. */
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private FileConfiguration config;

	protected JavaPlugin() {
		description.getCommands().forEach((name, properties) -> {
			final PluginCommand command = new PluginCommand(name, this);
			commands.put(name.toLowerCase(), command);
			final Object aliases = properties == null ? null : properties.get("aliases");
			if (aliases instanceof List) {
				((List<?>) aliases).forEach(alias -> commands.putIfAbsent(alias.toString().toLowerCase(), command));
			}
		});
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	/** Null when plugin.yml declares no command of that name or alias. */
	public PluginCommand getCommand(final String name) {
		return commands.get(name.toLowerCase());
	}

	/** config.yml in the data folder, read on first use. */
	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(configFile);
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	@Override
	public boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] args) {
		return false;
	}
}

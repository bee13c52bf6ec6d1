// Stand-in for the Bukkit API: only what ColorChatPlus calls. Not the real Bukkit. SnakeYAML does the YAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {
	@Override
	public String saveToString() {
		final DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		return new Yaml(dumper).dump(values);
	}

	@Override
	public void loadFromString(final String contents) throws InvalidConfigurationException {
		final Object data;
		try {
			data = new Yaml().load(contents);
		} catch (final YAMLException e) {
			throw new InvalidConfigurationException(e.getMessage());
		}
		if (data != null && !(data instanceof Map)) {
			throw new InvalidConfigurationException("The top level is not a map of keys to values");
		}
		values.clear();
		if (data != null) {
			((Map<?, ?>) data).forEach((key, value) -> values.put(String.valueOf(key), value));
		}
	}

	/** A missing or unreadable file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(final File file) {
		final YamlConfiguration configuration = new YamlConfiguration();
		try {
			configuration.load(file);
		} catch (final FileNotFoundException e) {
			// Not written yet: stays empty.
		} catch (final IOException | InvalidConfigurationException e) {
			e.printStackTrace();
		}
		return configuration;
	}
}

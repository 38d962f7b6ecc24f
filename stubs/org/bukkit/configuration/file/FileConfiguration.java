// Stand-in for the Bukkit API's FileConfiguration: a configuration kept as a YAML file, with defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends ConfigurationSection {
	/**
	 * Only copyDefaults reads these defaults; get ignores them, unlike Bukkit, where a missing key
	 * falls back to its default.
	 */
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();

	public FileConfiguration() { super(new LinkedHashMap<String, Object>()); }

	public void addDefault(String path, Object value) { defaults.put(path, value); }

	/** Stands for options() too: copyDefaults(true) copies each default whose key is missing. */
	public FileConfiguration options() { return this; }

	public void copyDefaults(boolean copy) {
		for (Map.Entry<String, Object> entry : defaults.entrySet()) {
			if (copy && get(entry.getKey()) == null) {
				set(entry.getKey(), entry.getValue());
			}
		}
	}

	public void load(File file) throws IOException {
		try (Reader reader = new FileReader(file)) {
			Map<String, Object> loaded = new Yaml().load(reader);
			map = loaded == null ? new LinkedHashMap<String, Object>() : loaded;
		}
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer writer = new FileWriter(file)) {
			new Yaml(options).dump(map, writer);
		}
	}
}

// Stand-in for the Bukkit API's ConfigurationSection: values in nested maps, reached by dotted paths.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
	protected Map<String, Object> map;

	public ConfigurationSection(Map<String, Object> map) { this.map = map; }

	private Map<String, Object> parent(String[] keys, boolean create) {
		Map<String, Object> section = map;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map)) {
				if (!create) {
					return null;
				}
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(keys[i]);
		}
		return section;
	}

	/**
	 * Unlike Bukkit, a missing path gives null even when a default is set.
	 */
	public Object get(String path) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = parent(keys, false);
		return section == null ? null : section.get(keys[keys.length - 1]);
	}

	/** A null value removes the key and makes no section; the sections above it stay. */
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = parent(keys, value != null);
		if (value != null) {
			section.put(keys[keys.length - 1], value);
		} else if (section != null) {
			section.remove(keys[keys.length - 1]);
		}
	}

	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

	public List<?> getList(String path) {
		Object value = get(path);
		return value instanceof List ? (List<?>) value : null;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : null;
	}

	/** Only the section's own keys: the plugin asks for no deeper ones. */
	public Set<String> getKeys(boolean deep) { return map.keySet(); }
}

// Stand-in for the game server's YAML config with defaults, on dotted paths.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final Map<String, Object> values;
	private final Map<String, Object> defaults;

	public FileConfiguration(Map<String, Object> values, Map<String, Object> defaults) {
		this.values = values == null ? new LinkedHashMap<String, Object>() : values;
		this.defaults = defaults;
	}

	public FileConfiguration options() {
		return this;
	}

	/**
	 * Merges missing default keys into the values at once; Bukkit only sets an option under which
	 * saved and listed values include the defaults.
	 */
	public void copyDefaults(boolean copy) {
		if (copy) {
			merge(values, defaults);
		}
	}

	@SuppressWarnings("unchecked")
	private static void merge(Map<String, Object> into, Map<String, Object> from) {
		for (Map.Entry<String, Object> entry : from.entrySet()) {
			Object have = into.get(entry.getKey());
			if (have == null) {
				into.put(entry.getKey(), entry.getValue());
			} else if (have instanceof Map && entry.getValue() instanceof Map) {
				merge((Map<String, Object>) have, (Map<String, Object>) entry.getValue());
			}
		}
	}

	public String saveToString() {
		return new Yaml().dump(values);
	}

	private Object get(String path) {
		Object value = values;
		for (String key : path.split("\\.")) {
			if (!(value instanceof Map)) {
				return null;
			}
			value = ((Map<?, ?>) value).get(key);
		}
		return value;
	}

	public boolean isSet(String path) {
		return get(path) != null;
	}

	public int getInt(String path, int def) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : def;
	}

	public String getString(String path, String def) {
		Object value = get(path);
		return value == null ? def : value.toString();
	}

	public boolean getBoolean(String path, boolean def) {
		Object value = get(path);
		return value instanceof Boolean ? (Boolean) value : def;
	}
}

// Stand-in for the game server's plug-in base class; config.yml lives in the data folder.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

	private Server server;
	private File configfile;
	private FileConfiguration config;

	public void init(Server server, File datafolder) {
		this.server = server;
		this.configfile = new File(datafolder, "config.yml");
	}

	public Server getServer() {
		return server;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		Yaml yaml = new Yaml();
		try {
			config = new FileConfiguration(configfile.exists() ? yaml.<Map<String, Object>>load(new String(Files.readAllBytes(configfile.toPath()), "UTF-8")) : null,
					yaml.<Map<String, Object>>load(getClass().getClassLoader().getResourceAsStream("config.yml")));
		} catch (IOException e) {
			// Bukkit's config loading logs read errors rather than throwing.
			throw new IllegalStateException(e);
		}
	}

	public void saveConfig() {
		configfile.getParentFile().mkdirs();
		try {
			Files.write(configfile.toPath(), getConfig().saveToString().getBytes("UTF-8"));
		} catch (IOException e) {
			// Throws on a write failure, where Bukkit's saveConfig logs it and carries on.
			throw new IllegalStateException(e);
		}
	}

	public abstract void onEnable();

	public abstract void onDisable();

	public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);

	public abstract List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args);
}

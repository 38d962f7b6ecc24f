// Stand-in for the Bukkit API's JavaPlugin: the plugin's server, commands and config.yml in its data folder.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	private final Server server = Server.running;
	private final File configFile = new File(server.dataFolder, "config.yml");
	private FileConfiguration config;

	public Server getServer() { return server; }

	public Command getCommand(String name) { return server.commands.get(name); }

	/**
	 * Unlike Bukkit, the config.yml bundled with the plugin is never read as defaults; only the
	 * data folder's file is loaded.
	 */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration();
			try {
				if (configFile.exists()) {
					config.load(configFile);
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}

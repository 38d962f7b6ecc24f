package dev.dalralia.protection;

import dev.dalralia.protection.blockbreak.BlockBreak;
import dev.dalralia.protection.commands.Commands;
import dev.dalralia.protection.selectarena.SelectArena;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	public SelectArena sa;
	/**
	 * Read once when the plugin object is built; every class shares this one object and calls
	 * saveConfig on it.
	 */
	public FileConfiguration config = getConfig();
	
	public void onEnable() {
		// Selection of arena (Wand right left click)
		new SelectArena(this);
		
		// Commands to modify the protected area
		new Commands(this);
		
		// To listen whether the protected area blocks would be destroyed or not
		new BlockBreak(this);
		
		
		// Creating the default files
		
		config.addDefault("IgnoredPlayer.Example", true);
		
		// The example arena holds one location string at 0,0,0 in the first loaded world, so the
		// Arenas section exists on first start.
		Location exampleLocation = new Location(Bukkit.getWorlds().get(0), 0.0D, 0.0D, 0.0D);
        ArrayList<String> ExampleArena = new ArrayList<String>();
        ExampleArena.add(exampleLocation.toString());
        config.addDefault("Arenas.ExampleArena", ExampleArena);
        
		// Default entries are written only for keys the file lacks, so entries an admin edited are
		// kept on save.
		config.options().copyDefaults(true);
		
		saveConfig();
		
	}
	
	public void onDisable() {
		
	}
	
}

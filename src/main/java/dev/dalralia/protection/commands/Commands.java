/*
 * Handles the /protection command, through which a permitted player gets the selection wand, turns
 * two selected corners into a named arena, removes an arena or toggles ignore mode. The corners
 * come from the SelectArena object that Main publishes in its sa field, so they must be clicked
 * before addarena. Arenas and ignore flags are written into the plugin's config and saved at once,
 * which is where BlockBreak reads them. Every path returns true, so Bukkit never prints the
 * command's usage text itself.
 */
package dev.dalralia.protection.commands;

import dev.dalralia.protection.Main;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Commands implements CommandExecutor {
	Main Plugin;
	
	public Commands (Main main) {
	    main.getCommand("protection").setExecutor(this);
	    Plugin = main;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

    	// Console and other non-player senders get no reply.
    	if (sender instanceof Player) {
			Player player = (Player) sender;
			
			if (sender.hasPermission("protection.command")) {
				if (args.length >= 1) {
					if (args[0].equalsIgnoreCase("wand")) {
						// The blaze rod is the item SelectArena watches for.
						player.getInventory().addItem(new ItemStack(Material.BLAZE_ROD));
						player.sendMessage(ChatColor.AQUA + "Left click to select Pos1, Right click to select Pos2");
						return true;
					}
					
					if (args.length >= 2) {
						if (args[0].equalsIgnoreCase("addarena")) {
							// A dot in the name would store the arena as nested sections in the config.
							if (args[1].contains(".")) {
								player.sendMessage(ChatColor.RED + "An arena name cannot contain a dot.");
								return true;
							}
							// Each axis is put in low-to-high order so the loops below work
							// whichever corner was clicked first.
							int SmallPosX = getSmallerNum(Plugin.sa.PosX1, Plugin.sa.PosX2);
					        int BigPosX = getBiggerNum(Plugin.sa.PosX1, Plugin.sa.PosX2);
					        int SmallPosY = getSmallerNum(Plugin.sa.PosY1, Plugin.sa.PosY2);
					        int BigPosY = getBiggerNum(Plugin.sa.PosY1, Plugin.sa.PosY2);
					        int SmallPosZ = getSmallerNum(Plugin.sa.PosZ1, Plugin.sa.PosZ2);
					        int BigPosZ = getBiggerNum(Plugin.sa.PosZ1, Plugin.sa.PosZ2);
					        
					        ArrayList<String> SelectedList = new ArrayList<String>();
							
					        // The bounds are inclusive. Corners (2,64,5) and (0,65,5) give x 0 to
					        // 2, y 64 to 65 and z 5, so six locations are checked.
					        for (int x = SmallPosX; x < BigPosX + 1; x++) {
					        	for (int y = SmallPosY; y < BigPosY + 1; y++) {
					        		for (int z = SmallPosZ; z < BigPosZ + 1; z++) {
					        			// Blocks are read from the player's current world, not
					        			// from the world where the corners were clicked.
					        			Location loc = new Location(player.getWorld(), x, y, z);
					        			// Air is skipped, so only blocks present now are
					        			// protected, and a block placed later inside the box is
					        			// not.
					        			if (!(loc.getBlock().getType() == Material.AIR)) {
					        				SelectedList.add(loc.toString());
					        			}
					        		}
					        	}
					        }
					        // Reusing an existing name replaces its list with the new selection.
					        Plugin.config.set("Arenas." + args[1], SelectedList);
					        Plugin.saveConfig();
					        
					        player.sendMessage(ChatColor.GREEN + "Succesfully created a protected area called " + ChatColor.GREEN + ChatColor.BOLD + args[1] + ChatColor.GREEN + "!");
					        return true;
						}
						
						if (args[0].equalsIgnoreCase("removearena")) {
							// Setting null removes the key, and the same success message is sent
							// whether or not the arena existed.
							Plugin.config.set("Arenas." + args[1], null);
							Plugin.saveConfig();
							
							player.sendMessage(ChatColor.GREEN + "Succesfully removed a protected area called " + ChatColor.GREEN + ChatColor.BOLD + args[1] + ChatColor.GREEN + "!");
							return true;
						} else {
							// This is reached for any command of two or more arguments other than
							// addarena and removearena.
							player.sendMessage(ChatColor.RED + "Wrong command usage: /protection addarena [arena name]");
							return true;
						}
						
					} else {
						if (args[0].equalsIgnoreCase("ignore")) {
					        ConfigurationSection ignoredPlayers = Plugin.config.getConfigurationSection("IgnoredPlayer");
					        
					        // Keys are compared ignoring case, and on a match the stored flag is
					        // flipped.
					        for (String playerId : ignoredPlayers.getKeys(false)) {
					          if (player.getUniqueId().toString().equalsIgnoreCase(playerId)) {
					            
					            boolean isIgnored = Plugin.config.getBoolean("IgnoredPlayer." + player.getUniqueId().toString());
					            if (!isIgnored) {
									Plugin.config.set("IgnoredPlayer." + player.getUniqueId().toString(), true);
									Plugin.saveConfig();
									player.sendMessage(ChatColor.GREEN + "Turned on IGNORE MODE");
					            } else {
									Plugin.config.set("IgnoredPlayer." + player.getUniqueId().toString(), false);
									Plugin.saveConfig();
									player.sendMessage(ChatColor.GREEN + "Turned off IGNORE MODE");
					            }
					            
					          	return true;
					          }
					        }
					        
					        // With no entry yet, the first use turns ignore mode on.
					        Plugin.config.set("IgnoredPlayer." + player.getUniqueId().toString(), true);
					        Plugin.saveConfig();
					        player.sendMessage(ChatColor.GREEN + "Turned on IGNORE MODE");
					        return true;
						}

						
						// A single unknown argument shows the help, as does a command with no
						// arguments below.
						helpMsg(player);
						return true;
					}
				}
				
				
				helpMsg(player);
				return true;
				
			} else {
				player.sendMessage(ChatColor.RED + "You do not have protection.command permission.");
				return true;
			}
		}
		return true;
	}
	
	/**
	 * A tie returns num2, which then equals num1.
	 */
	public int getSmallerNum(int num1, int num2) {
	    if (num1 < num2) {
	    	return num1;
	    }
	    
	    return num2;
	}
	  
	public int getBiggerNum(int num1, int num2) {
	    if (num1 > num2) {
	    	return num1;
	    }
	    
	    return num2;
	}
	
	void helpMsg(Player player) {
		player.sendMessage("");
		player.sendMessage("" + ChatColor.AQUA + ChatColor.YELLOW + "Protection Plugin Help");
		player.sendMessage("");
		player.sendMessage(ChatColor.AQUA + "Get Select Wand: /protection wand");
		player.sendMessage(ChatColor.AQUA + "Create protection arena: /protection addarena [arena name]");
		player.sendMessage(ChatColor.AQUA + "Remove protection arena: /protection removearena [arena name]");
		player.sendMessage(ChatColor.AQUA + "Ignore protection: /protection ignore");
	}
	
}

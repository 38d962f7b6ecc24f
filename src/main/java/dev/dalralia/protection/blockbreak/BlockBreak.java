/*
 * Keeps the blocks of saved arenas from being broken, blown up, burnt or set alight. Each handler
 * turns the event's block location into a string. It then searches every list under "Arenas" in
 * the shared config for an equal string and cancels the event on the first match. The addarena
 * command writes those lists from block locations, so a match needs the same world and the same
 * whole-number coordinates. A player may break protected blocks only with ignore mode on and the
 * protection.command permission.
 */
package dev.dalralia.protection.blockbreak;

import dev.dalralia.protection.Main;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.entity.EntityExplodeEvent;

public class BlockBreak implements Listener {
	
	/**
	 * Plugin whose config holds the arenas and the ignore flags.
	 */
	Main Plugin;
	
    public BlockBreak(Main main) {
    	Plugin = main;
		main.getServer().getPluginManager().registerEvents(this, main);
	}
	  
	@EventHandler
	public void onBlockBreak(final BlockBreakEvent e) {
	    // The flag is read under the player's UUID string, the key the ignore command writes, and
	    // a missing key reads as false, so protection applies by default.
	    if (Plugin.config.getBoolean("IgnoredPlayer." + e.getPlayer().getUniqueId().toString().toLowerCase())) {
	    	// Ignore mode alone is not enough; the player must also hold the permission.
	    	if (e.getPlayer().hasPermission("protection.command")) {
	    		return;
	      	}
	    }
	    
	    String eLocation = e.getBlock().getLocation().toString();
	    
	    ConfigurationSection arenas = Plugin.config.getConfigurationSection("Arenas");
	    for (String theArena : arenas.getKeys(false)) {
	      	List<String> allblocks = (List<String>) Plugin.config.getList("Arenas." + theArena);
	   
	      	for (String blockLocation : allblocks) {
	        
	        // Matching is plain string equality, so each check walks every stored block of every
	        // arena.
	        if (blockLocation.equals(eLocation)) {
	          e.setCancelled(true);
	          
	          e.getPlayer().sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "You cannot destroy this block!");
	          // The hint is shown only to players who can use the ignore command.
	          if (e.getPlayer().hasPermission("protection.command")) {
	            e.getPlayer().sendMessage(ChatColor.AQUA + "You have the permission to ignore this by using '/protection ignore' !");
	          	}
	          
	          	return;
	        }
	      }
	    }
	  }
	  
	  @EventHandler
	  public void onEntityExplode(EntityExplodeEvent e) {
	    // A single protected block in the blast cancels the whole event, so none of its blocks are
	    // destroyed, unprotected ones included.
	    for (Block b : e.blockList()) {
	    	String eLocation = b.getLocation().toString();
		    
		    ConfigurationSection arenas = Plugin.config.getConfigurationSection("Arenas");
		    for (String theArena : arenas.getKeys(false)) {
		      List<String> allblocks = (List<String>) Plugin.config.getList("Arenas." + theArena);
		      
		      for (String blockLocation : allblocks) {
		        if (blockLocation.equals(eLocation)) {
		          e.setCancelled(true);
		  		  return;
		        }
		      }
		    }
	    }
	  }
	  
	  @EventHandler
	  public void onBlockBurn(BlockBurnEvent e) {
   		  String eLocation = e.getBlock().getLocation().toString();
		    
   		  ConfigurationSection arenas = Plugin.config.getConfigurationSection("Arenas");
   		  for (String theArena : arenas.getKeys(false)) {
   			  List<String> allblocks = (List<String>) Plugin.config.getList("Arenas." + theArena);
   		      
   			  for (String blockLocation : allblocks) {
   				  if (blockLocation.equals(eLocation)) {
   					  e.setCancelled(true);
   					  return;
   		        }
   		      }
    	}
	  }
	  
	  @EventHandler
	  public void onBlockIgnite(BlockIgniteEvent e) {
	    Location actualLocation = e.getBlock().getLocation();
	    // Fire sits on top of the block it burns, so for fire at y 65 the block at y 64 is looked
	    // up.
	    Location belowLocation = new Location(e.getBlock().getWorld(), actualLocation.getX(), actualLocation.getY() - 1.0D, actualLocation.getZ());
	    
	    String eLocation = belowLocation.toString();
	    // This stays empty when the ignition has no source block.
	    String IgnitingBlock = "";
	    if (e.getIgnitingBlock() != null) {
	    	IgnitingBlock = e.getIgnitingBlock().getLocation().toString();
	    }
	    
	    ConfigurationSection arenas = Plugin.config.getConfigurationSection("Arenas");
	    for (String theArena : arenas.getKeys(false)) {
	    	List<String> allblocks = (List<String>) Plugin.config.getList("Arenas." + theArena);
	      
	    	for (String blockLocation : allblocks) {
	    		// The ignition is cancelled when either the block under the new fire or the block
	    		// it spread from is protected.
	    		if ((blockLocation.equals(eLocation)) || (blockLocation.equals(IgnitingBlock))) {
		    		System.out.println("Igniting has detected");
		    		e.setCancelled(true);
		    		return;
		        }
	      	}
	    }
	  }
}

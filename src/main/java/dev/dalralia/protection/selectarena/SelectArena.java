/*
 * Records the two corners of the arena selection from blaze rod clicks by players holding
 * protection.wand. One instance, stored in Main's sa field, holds the six coordinates. All players
 * therefore share a single selection, and each click overwrites the previous corner. Commands
 * reads these fields when an arena is created.
 */
package dev.dalralia.protection.selectarena;

import dev.dalralia.protection.Main;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;

public class SelectArena implements Listener {
	
	public int PosX1;
	public int PosY1;
	public int PosZ1;
	
	public int PosX2;
	public int PosY2;
	public int PosZ2;
	
	@EventHandler
    public void onPlayerInteract (PlayerInteractEvent e) {
        Action a = e.getAction();
        
        // Only the item in the main hand counts.
        if (e.getPlayer().getInventory().getItemInMainHand().getType() == Material.BLAZE_ROD) {
        	if (e.getPlayer().hasPermission("protection.wand")) {
	           if (a == Action.LEFT_CLICK_BLOCK) {
	  			
	        	   // Cancelling stops the left click from damaging or breaking the clicked block.
	        	   e.setCancelled(true);
			
	        	   Location Pos1 = e.getClickedBlock().getLocation();
				
	        	   PosX1 = Pos1.getBlockX();
	        	   PosY1 = Pos1.getBlockY();
	        	   PosZ1 = Pos1.getBlockZ();
				
	        	   e.getPlayer().sendMessage(ChatColor.AQUA + "Position 1 of wand is set to: " + PosX1 + ", " + PosY1 + ", " + PosZ1);
	        	   return;
	           }
		
	           if (a == Action.RIGHT_CLICK_BLOCK) {
	  			   // A right click can raise one event per hand, and this check keeps the corner
	  			   // from being handled twice.
	  			   if (e.getHand().equals(EquipmentSlot.HAND)) {
	  				   e.setCancelled(true);
	  				
	  				   Location Pos2 = e.getClickedBlock().getLocation();
	  				
	  				   PosX2 = Pos2.getBlockX();
	  				   PosY2 = Pos2.getBlockY();
	  				   PosZ2 = Pos2.getBlockZ();
	   			
	  				   e.getPlayer().sendMessage(ChatColor.AQUA + "Position 2 of wand is set to: " + PosX2 + ", " + PosY2 + ", " + PosZ2);
	  				   return;
	  			   }
	           }
        	}
        }
    }
	
	public SelectArena(Main main) {
	    main.getServer().getPluginManager().registerEvents(this, main);
	    // Until a corner is clicked, it reads as 0, 0, 0 and addarena uses that.
	    PosX1 = 0;
	    PosY1 = 0;
	    PosZ1 = 0;
	    PosX2 = 0;
	    PosY2 = 0;
	    PosZ2 = 0;
	    
	    // Published so Commands can read the corners through the plugin.
	    main.sa = this;
	    
	    System.out.println("Protection plugin (Select Arena Part) Loaded!");
	  }
}

// Stand-in for the Bukkit API's Action: how a player clicked a block.
package org.bukkit.event.block;

/**
 * Bukkit's Action also has the air clicks and PHYSICAL.
 */
public enum Action {
	LEFT_CLICK_BLOCK, RIGHT_CLICK_BLOCK
}

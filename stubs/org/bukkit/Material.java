// Stand-in for the Bukkit API's Material: air, the wand and the one block type the console places.
package org.bukkit;

public enum Material {
	AIR, BLAZE_ROD, STONE
}

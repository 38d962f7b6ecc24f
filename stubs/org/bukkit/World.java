// Stand-in for the Bukkit API's World: block types by coordinates; a block nobody set is air.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
	private final String name;
	private final Map<String, Material> types = new HashMap<String, Material>();

	public World(String name) { this.name = name; }

	public String getName() { return name; }

	public Block getBlockAt(int x, int y, int z) { return new Block(this, x, y, z); }

	public Material getType(int x, int y, int z) { return types.getOrDefault(x + "," + y + "," + z, Material.AIR); }

	public void setType(int x, int y, int z, Material type) { types.put(x + "," + y + "," + z, type); }
}

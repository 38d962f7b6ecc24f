// Stand-in for the Bukkit API's PlayerInventory: items fill the slots in order; the main hand holds the first.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

public class PlayerInventory {
	private final List<ItemStack> slots = new ArrayList<ItemStack>();

	public void addItem(ItemStack item) { slots.add(item); }

	public ItemStack getItemInMainHand() { return slots.isEmpty() ? new ItemStack(Material.AIR) : slots.get(0); }
}

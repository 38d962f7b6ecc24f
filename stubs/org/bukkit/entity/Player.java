// Stand-in for the Bukkit API's Player: one player whose permissions are those of an operator.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
	public boolean op;
	public final List<String> messages = new ArrayList<String>();
	private final UUID uniqueId;
	private final World world;
	private final PlayerInventory inventory = new PlayerInventory();

	public Player(String name, World world) {
		uniqueId = UUID.nameUUIDFromBytes(name.getBytes());
		this.world = world;
	}

	public UUID getUniqueId() { return uniqueId; }
	public World getWorld() { return world; }
	public PlayerInventory getInventory() { return inventory; }

	/**
	 * Only op decides here; Bukkit also weighs permission defaults and attachments.
	 */
	public boolean hasPermission(String name) { return op; }

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println(message);
	}
}

// Stand-in for a Minecraft server: one world, one player and the plugin that plugin.yml names, driven by typed lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * In Bukkit, Server is an interface that the server software implements; here it is a class that
 * builds its own world, player and plugin.
 */
public class Server {
	/** The server whose plugin is being built: JavaPlugin and Bukkit read it. */
	public static Server running;

	public final World world = new World("world");
	public final Player player = new Player("Player", world);
	public final Map<String, Command> commands = new HashMap<String, Command>();
	public final File dataFolder;
	public final JavaPlugin plugin;
	private final PluginManager pluginManager = new PluginManager();

	/** Loads the plugin that plugin.yml on the class path names, with its data folder under pluginsFolder, and enables it. */
	public Server(File pluginsFolder) throws Exception {
		running = this;
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			commands.put((String) name, new Command());
		}
		dataFolder = new File(pluginsFolder, (String) description.get("name"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public PluginManager getPluginManager() { return pluginManager; }

	/** Runs one console line; returns the event it fired, or null for a line that fires none. */
	public Event run(String line) throws Exception {
		String[] words = line.trim().split(" +");
		if (words[0].startsWith("/")) {
			String label = words[0].substring(1);
			if (commands.containsKey(label)) {
				// The command's boolean result is dropped here, whereas Bukkit sends the usage
				// text from plugin.yml when onCommand returns false.
				commands.get(label).execute(player, label, Arrays.copyOfRange(words, 1, words.length));
			} else {
				System.out.println("Unknown command: " + label);
			}
			return null;
		}
		List<Block> blocks = new ArrayList<Block>();
		for (int i = 1; i + 2 < words.length; i += 3) {
			blocks.add(world.getBlockAt(Integer.parseInt(words[i]), Integer.parseInt(words[i + 1]), Integer.parseInt(words[i + 2])));
		}
		Event event;
		switch (words[0]) {
		case "op":
		case "deop":
			player.op = words[0].equals("op");
			return null;
		case "place":
			blocks.get(0).setType(Material.STONE);
			return null;
		case "left":
			return pluginManager.callEvent(new PlayerInteractEvent(player, Action.LEFT_CLICK_BLOCK, blocks.get(0), EquipmentSlot.HAND));
		case "right":
			event = pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, blocks.get(0), EquipmentSlot.HAND));
			pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, blocks.get(0), EquipmentSlot.OFF_HAND));
			return event;
		case "ignite":
			return pluginManager.callEvent(new BlockIgniteEvent(blocks.get(0), blocks.size() > 1 ? blocks.get(1) : null));
		case "break":
			event = new BlockBreakEvent(blocks.get(0), player);
			break;
		case "explode":
			event = new EntityExplodeEvent(blocks);
			break;
		case "burn":
			event = new BlockBurnEvent(blocks.get(0));
			break;
		default:
			System.out.println("Unknown line: " + line);
			return null;
		}
		// A break, explosion or burn that goes ahead turns its blocks to air.
		if (!pluginManager.callEvent(event).isCancelled()) {
			for (Block block : blocks) {
				block.setType(Material.AIR);
			}
		}
		return event;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			Event event = line.trim().isEmpty() ? null : server.run(line);
			if (event != null) {
				System.out.println(event.isCancelled() ? "The plugin cancelled it." : "It went ahead.");
			}
		}
		server.plugin.onDisable();
	}
}

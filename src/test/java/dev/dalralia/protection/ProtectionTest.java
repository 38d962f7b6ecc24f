/*
 * Checks the plugin end to end: each test gets a new Server over a fresh temporary plugins folder
 * and feeds it console lines through run. The outcome is judged by the player's last message, by
 * whether the last fired event was cancelled, and by the config.yml the plugin wrote under
 * Protection. The player starts without operator rights, so commands and wand clicks are refused
 * until a test runs "op", and op or deop then lasts for the rest of that test.
 */
package dev.dalralia.protection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Event;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

/** Drives the plugin as the stand-in server loads it, with the console's lines. */
class ProtectionTest {
	@TempDir
	File plugins;
	Server server;

	@BeforeEach
	void start() throws Exception {
		server = new Server(plugins);
	}

	/**
	 * Lines run in order and only the last line's event is returned, so run("op", "left 1 2 3")
	 * yields the click's event; the result is null when the last line is a command, op, deop or
	 * place.
	 */
	Event run(String... lines) throws Exception {
		Event event = null;
		for (String line : lines) {
			event = server.run(line);
		}
		return event;
	}

	String told() {
		// The newest message; throws IndexOutOfBoundsException if the player has not been told
		// anything yet.
		return server.player.messages.get(server.player.messages.size() - 1);
	}

	String at(int x, int y, int z) {
		// The block's Location string, the form in which the tests expect arena blocks to be
		// saved.
		return server.world.getBlockAt(x, y, z).getLocation().toString();
	}

	Map<String, Object> saved(String section) throws Exception {
		// Rereads the file on every call, so it sees only what the plugin has saved; a section the
		// file lacks gives null.
		Map<String, Map<String, Object>> config = new Yaml().load(new String(Files.readAllBytes(new File(plugins, "Protection/config.yml").toPath())));
		return config.get(section);
	}

	void protect(String arena, String corner1, String corner2) throws Exception {
		// Leaves the player an operator; the left click sets corner1 and the right click sets
		// corner2.
		run("op", "/protection wand", "left " + corner1, "right " + corner2, "/protection addarena " + arena);
	}

	@Test
	void startWritesTheDefaultsAndKeepsWhatConfigHolds() throws Exception {
		assertEquals(true, saved("IgnoredPlayer").get("Example"));
		assertEquals(Arrays.asList(at(0, 0, 0)), saved("Arenas").get("ExampleArena"));

		// The second Server enables the plugin again over this file, which must keep the values
		// the file holds and add back only the missing default, ExampleArena.
		Files.write(new File(plugins, "Protection/config.yml").toPath(), "IgnoredPlayer:\n  Example: false\nArenas:\n  Mine:\n  - here\n".getBytes());
		new Server(plugins);
		assertEquals(false, saved("IgnoredPlayer").get("Example"));
		assertEquals(Arrays.asList("here"), saved("Arenas").get("Mine"));
		assertEquals(Arrays.asList(at(0, 0, 0)), saved("Arenas").get("ExampleArena"));
	}

	@Test
	void commandsNeedThePermissionAPlayerAndKnownArguments() throws Exception {
		run("/protection wand");
		assertEquals(ChatColor.RED + "You do not have protection.command permission.", told());
		// A refused wand gives no item, so the main hand still reads as air.
		assertEquals(Material.AIR, server.player.getInventory().getItemInMainHand().getType());

		run("op", "/protection");
		assertEquals(ChatColor.AQUA + "Ignore protection: /protection ignore", told());
		run("/protection foo bar");
		assertEquals(ChatColor.RED + "Wrong command usage: /protection addarena [arena name]", told());

		// A sender that is not a Player must be told nothing, though it holds every permission;
		// any message fails the test.
		server.commands.get("protection").execute(new CommandSender() {
			public boolean hasPermission(String name) {
				return true;
			}

			public void sendMessage(String message) {
				fail("A sender that is not a player was told: " + message);
			}
		}, "protection", new String[] {"wand"});
	}

	@Test
	void wandClicksSetTheCornersOnlyWithTheRodAndThePermission() throws Exception {
		Main main = (Main) server.plugin;
		// The clicks before the wand and the clicks after deop must tell nothing, so the wand's
		// message stays the last one told.
		run("op", "left 1 2 3", "right 1 2 3", "/protection wand", "deop", "left 1 2 3", "right 1 2 3");
		assertEquals(Material.BLAZE_ROD, server.player.getInventory().getItemInMainHand().getType());
		assertEquals(ChatColor.AQUA + "Left click to select Pos1, Right click to select Pos2", told());

		assertTrue(run("op", "left 1 2 3").isCancelled());
		int toldBefore = server.player.messages.size();
		// Server fires a main-hand event and then an off-hand event for a right click, yet exactly
		// one message may follow.
		assertTrue(run("right 4 5 6").isCancelled());
		assertEquals(toldBefore + 1, server.player.messages.size());
		assertEquals(ChatColor.AQUA + "Position 2 of wand is set to: 4, 5, 6", told());
		assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6), Arrays.asList(main.sa.PosX1, main.sa.PosY1, main.sa.PosZ1, main.sa.PosX2, main.sa.PosY2, main.sa.PosZ2));
	}

	@Test
	void addArenaStoresTheSolidBlocksOfTheBoxAndReplacesByName() throws Exception {
		// Only 1 1 1 and 3 2 2 lie in the box x 1..3, y 1..2, z 1..2 that the reversed corners
		// span; 0 1 1 and 4 2 2 sit just outside on x, 3 3 2 on y and 3 2 3 on z.
		run("place 1 1 1", "place 3 2 2", "place 0 1 1", "place 4 2 2", "place 3 3 2", "place 3 2 3");
		protect("A", "3 2 2", "1 1 1");
		assertEquals(Arrays.asList(at(1, 1, 1), at(3, 2, 2)), saved("Arenas").get("A"));

		// Adding the same name again replaces the list rather than adding to it.
		protect("A", "1 1 1", "1 1 1");
		assertEquals(Arrays.asList(at(1, 1, 1)), saved("Arenas").get("A"));

		// The break at an unprotected block must add no message, because told still reads the
		// error afterwards; with paths split at dots, storing a.b would have made a section named
		// a.
		run("/protection addarena a.b", "break 9 9 9");
		assertEquals(ChatColor.RED + "An arena name cannot contain a dot.", told());
		assertFalse(saved("Arenas").containsKey("a"));
	}

	@Test
	void removeArenaLetsItsBlocksBreak() throws Exception {
		run("place 1 1 1");
		protect("A", "1 1 1", "1 1 1");
		run("/protection removearena A");
		assertFalse(saved("Arenas").containsKey("A"));
		assertFalse(run("break 1 1 1").isCancelled());
	}

	@Test
	void breakIsCancelledAtProtectedBlocksUnlessAnOperatorIgnores() throws Exception {
		run("place 1 1 1", "place 2 2 2");
		protect("A", "1 1 1", "1 1 1");
		assertTrue(run("break 1 1 1").isCancelled());
		assertEquals(ChatColor.AQUA + "You have the permission to ignore this by using '/protection ignore' !", told());
		assertFalse(run("break 2 2 2").isCancelled());

		run("/protection ignore");
		// Ignore mode counts only while the player holds the permission.
		assertTrue(run("deop", "break 1 1 1").isCancelled());
		assertEquals(ChatColor.RED + "" + ChatColor.BOLD + "You cannot destroy this block!", told());
		assertFalse(run("op", "break 1 1 1").isCancelled());

		run("/protection ignore");
		assertEquals(ChatColor.GREEN + "Turned off IGNORE MODE", told());
		// Block 1 1 1 turned to air when the break at 143 went ahead, yet it is still protected,
		// so protection follows the saved location and not the block's type.
		assertTrue(run("break 1 1 1").isCancelled());
	}

	@Test
	void explosionBurnAndFireAreCancelledAtProtectedBlocks() throws Exception {
		run("place 1 1 1", "place 5 5 5");
		protect("A", "1 1 1", "1 1 1");
		// One protected block among the explosion's blocks cancels the whole event, so 5 5 5 is
		// not cleared; on its own, 5 5 5 is turned to air.
		assertTrue(run("explode 5 5 5 1 1 1").isCancelled());
		assertFalse(run("explode 5 5 5").isCancelled());
		assertTrue(run("burn 1 1 1").isCancelled());
		assertFalse(run("burn 5 5 5").isCancelled());
		// Fire at the block above a protected one, or fire spreading from a protected block, is
		// cancelled; the same offset above the unprotected 5 5 5 goes ahead.
		assertTrue(run("ignite 1 2 1").isCancelled());
		assertTrue(run("ignite 9 9 9 1 1 1").isCancelled());
		assertFalse(run("ignite 5 6 5").isCancelled());
	}
}

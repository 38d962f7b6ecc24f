// Stand-in for the Bukkit API's Bukkit: the running server's worlds.
package org.bukkit;

import java.util.Collections;
import java.util.List;

public class Bukkit {
	public static List<World> getWorlds() { return Collections.singletonList(Server.running.world); }
}

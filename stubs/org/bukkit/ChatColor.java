// Stand-in for the Bukkit API's ChatColor: the chat format codes the plugin uses.
package org.bukkit;

public enum ChatColor {
	AQUA('b'), RED('c'), GREEN('a'), YELLOW('e'), BOLD('l');

	private final char code;

	ChatColor(char code) { this.code = code; }

	@Override
	public String toString() { return "\u00a7" + code; }
}

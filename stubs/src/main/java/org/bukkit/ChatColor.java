// Stand-in for the game server's chat colours, printed as the game's colour codes.
package org.bukkit;

public enum ChatColor {
	RED('c'), YELLOW('e'), AQUA('b'), GREEN('a');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}

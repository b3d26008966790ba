// Stand-in for the game server's string helpers.
package org.bukkit.util;

public final class StringUtil {

	public static boolean startsWithIgnoreCase(String string, String prefix) {
		return string.regionMatches(true, 0, prefix, 0, prefix.length());
	}
}

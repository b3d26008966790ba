// Stand-in for the game server's static access point.
package org.bukkit;

import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

	private static Server server;

	public static Server getServer() {
		return server;
	}

	public static void setServer(Server newserver) {
		server = newserver;
	}

	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}
}

// Stand-in for the game server's command senders; messages print with the receiver's name.
package org.bukkit.command;

import java.util.Collection;

import org.bukkit.Server;

public class CommandSender {

	private final Server server;
	private final String name;
	private final Collection<String> permissions;

	public CommandSender(Server server, String name, Collection<String> permissions) {
		this.server = server;
		this.name = name;
		this.permissions = permissions;
	}

	public Server getServer() {
		return server;
	}

	public String getName() {
		return name;
	}

	/**
	 * Only listed nodes count; Bukkit also applies op status and defaults.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		System.out.println(name + ": " + message);
	}
}

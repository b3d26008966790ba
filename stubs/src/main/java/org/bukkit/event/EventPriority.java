// Stand-in for the game server's event priorities.
package org.bukkit.event;

public enum EventPriority {
	LOWEST
}

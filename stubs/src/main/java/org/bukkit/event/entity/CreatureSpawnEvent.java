// Stand-in for the game server's spawn reasons.
package org.bukkit.event.entity;

public class CreatureSpawnEvent {

	public enum SpawnReason {
		CUSTOM
	}
}

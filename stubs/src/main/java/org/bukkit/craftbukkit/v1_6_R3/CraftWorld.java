// Stand-in for the game server's world, handing out the game's own world.
package org.bukkit.craftbukkit.v1_6_R3;

import org.bukkit.World;

public class CraftWorld implements World {

	private final net.minecraft.server.v1_6_R3.World handle = new net.minecraft.server.v1_6_R3.World();

	public net.minecraft.server.v1_6_R3.World getHandle() {
		return handle;
	}
}

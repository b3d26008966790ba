// Stand-in for the game server's positions in a world.
package org.bukkit;

import org.bukkit.util.Vector;

/**
 * Keeps no yaw or pitch and cannot change its world, unlike Bukkit's Location.
 */
public class Location {

	private final World world;
	private double x;
	private double y;
	private double z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Location add(Vector vec) {
		x += vec.getX();
		y += vec.getY();
		z += vec.getZ();
		return this;
	}

	public Location subtract(Vector vec) {
		return add(new Vector(-vec.getX(), -vec.getY(), -vec.getZ()));
	}

	public World getWorld() {
		return world;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}
}

// Stand-in for the game server's players, standing at a fixed spot of the world.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {

	private final PlayerInventory inventory = new PlayerInventory();
	private ItemStack cursor = new ItemStack(Material.AIR, 0);

	public Player(Server server, String name, Collection<String> permissions) {
		super(server, name, permissions);
	}

	public PlayerInventory getEquipment() {
		return inventory;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/**
	 * A fixed spot; Bukkit gives the player's current eye position.
	 */
	public Location getEyeLocation() {
		return new Location(getServer().world, 0.5, 65.5, 0.5);
	}

	public ItemStack getItemOnCursor() {
		return cursor;
	}

	public void setItemOnCursor(ItemStack item) {
		cursor = item;
	}
}

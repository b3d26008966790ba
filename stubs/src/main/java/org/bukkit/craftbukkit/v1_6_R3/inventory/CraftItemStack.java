// Stand-in for the game server's item bridge; the game's stack here is the stack itself.
package org.bukkit.craftbukkit.v1_6_R3.inventory;

import org.bukkit.inventory.ItemStack;

public final class CraftItemStack {

	public static ItemStack asNMSCopy(ItemStack item) {
		return item;
	}
}

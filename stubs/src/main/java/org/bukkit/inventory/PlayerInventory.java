// Stand-in for the game server's player inventory; slot 39 is the helmet.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {

	private final ItemStack[] items = new ItemStack[40];

	/**
	 * Empty slots hold AIR; Bukkit returns null for them.
	 */
	public PlayerInventory() {
		for (int i = 0; i < items.length; i++) {
			items[i] = new ItemStack(Material.AIR, 0);
		}
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	public ItemStack getHelmet() {
		return items[39];
	}

	public void setHelmet(ItemStack helmet) {
		items[39] = helmet;
	}
}

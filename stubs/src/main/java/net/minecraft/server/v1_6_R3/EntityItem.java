// Stand-in for the game's dropped item.
package net.minecraft.server.v1_6_R3;

import org.bukkit.inventory.ItemStack;

public class EntityItem {

	public final double locX;
	public final double locY;
	public final double locZ;
	public final ItemStack itemstack;
	public int pickupDelay;
	public int age;

	public EntityItem(World world, double x, double y, double z, ItemStack itemstack) {
		this.locX = x;
		this.locY = y;
		this.locZ = z;
		this.itemstack = itemstack;
	}

	@Override
	public String toString() {
		// Prints a test-readable line, unlike the game's entity.
		return "item " + itemstack + " at " + locX + " " + locY + " " + locZ + " age " + age + " pickup delay " + pickupDelay;
	}
}

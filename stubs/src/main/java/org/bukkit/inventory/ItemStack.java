// Stand-in for the game server's item stacks; the data value is the durability, the meta a display name.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack implements Cloneable {

	private Material type;
	private final int amount;
	private short durability;
	private String meta;

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	public byte getData() {
		return (byte) durability;
	}

	public void setData(byte data) {
		durability = data;
	}

	public short getDurability() {
		return durability;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	public String getItemMeta() {
		return meta;
	}

	public void setItemMeta(String meta) {
		this.meta = meta;
	}

	@Override
	public ItemStack clone() {
		try {
			return (ItemStack) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public String toString() {
		return amount + " " + type + ":" + durability;
	}
}

// Stand-in for the game server's item stacks; the data value is the durability, the meta a display name.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.material.MaterialData;

public class ItemStack {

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

	public MaterialData getData() {
		return type.getNewData((byte) durability);
	}

	public void setData(MaterialData data) {
		if (type.data != null && data.type.data != null && !type.data.equals(data.type.data)) {
			throw new IllegalArgumentException(data.type + " data on " + type);
		}
		durability = data.getData();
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

	/**
	 * Prints "amount TYPE:durability", the form the tests count; Bukkit prints ItemStack{TYPE x
	 * amount}.
	 */
	@Override
	public String toString() {
		return amount + " " + type + ":" + durability;
	}
}

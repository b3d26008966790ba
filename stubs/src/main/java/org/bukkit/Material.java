// Stand-in for the game server's materials: the helmets and a handful of blocks.
package org.bukkit;

import org.bukkit.material.MaterialData;

public enum Material {
	AIR, STONE, GRASS, DIRT, GLASS, WOOL("Wool"), PUMPKIN("Pumpkin"),
	LEATHER_HELMET, CHAINMAIL_HELMET, IRON_HELMET, DIAMOND_HELMET, GOLD_HELMET;

	public final String data;

	Material() {
		this(null);
	}

	Material(String data) {
		this.data = data;
	}

	public MaterialData getNewData(byte raw) {
		return new MaterialData(this, raw);
	}

	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) {
				return material;
			}
		}
		return null;
	}

	/**
	 * Only upper-cases; Bukkit also accepts numeric ids and spaced names.
	 */
	public static Material matchMaterial(String name) {
		return getMaterial(name.toUpperCase());
	}
}

// Stand-in for the game server's materials: the helmets and a handful of blocks.
package org.bukkit;

public enum Material {
	AIR, STONE, GRASS, DIRT, COBBLESTONE, SAND, GRAVEL, GLASS, WOOL, GOLD_BLOCK, TNT, PUMPKIN, GLOWSTONE,
	LEATHER_HELMET, CHAINMAIL_HELMET, IRON_HELMET, DIAMOND_HELMET, GOLD_HELMET;

	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) {
				return material;
			}
		}
		return null;
	}

	public static Material matchMaterial(String name) {
		return getMaterial(name.toUpperCase());
	}
}

// Stand-in for the game server's block data, of its material's data class.
package org.bukkit.material;

import org.bukkit.Material;

public class MaterialData {

	public final Material type;
	private final byte data;

	public MaterialData(Material type, byte data) {
		this.type = type;
		this.data = data;
	}

	public byte getData() {
		return data;
	}
}

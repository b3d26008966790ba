// Stand-in for the game's world: keeps items, ages them each tick and removes them at age 6000.
package net.minecraft.server.v1_6_R3;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;

public class World {

	public final List<EntityItem> items = new ArrayList<EntityItem>();

	public boolean addEntity(EntityItem entity, SpawnReason reason) {
		return items.add(entity);
	}

	public void tick() {
		for (Iterator<EntityItem> it = items.iterator(); it.hasNext();) {
			if (++it.next().age >= 6000) {
				it.remove();
			}
		}
	}
}

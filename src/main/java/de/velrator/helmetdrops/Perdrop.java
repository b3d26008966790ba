/*
 * Timer task that, on each run, has the plugin spawn drops for every online player who holds
 * helmetdrops.drop and has not switched dropping off.
 */
package de.velrator.helmetdrops;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class Perdrop extends BukkitRunnable {
	
	HelmetDrops plugin;
	
	public Perdrop(HelmetDrops instance) {
		this.plugin = instance;
	}
	
	@Override
	public void run() {
		for (Player player : Bukkit.getServer().getOnlinePlayers()) {
			if (player.hasPermission("helmetdrops.drop")) {
				if (!this.plugin.playersdisabled.contains(player)){
					this.plugin.spawnitems(player);
				}
			}
		}

	}

}

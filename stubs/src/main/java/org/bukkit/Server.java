// Stand-in for the game server: one world, its online players, plug-ins, scheduler.
package org.bukkit;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.craftbukkit.v1_6_R3.CraftWorld;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

	public final CraftWorld world = new CraftWorld();
	private final PluginManager pluginmanager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();

	public PluginManager getPluginManager() {
		return pluginmanager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	/**
	 * Exact, case-sensitive lookup; Bukkit's getPlayer also matches a case-insensitive name
	 * prefix.
	 */
	public Player getPlayer(String name) {
		return players.get(name);
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public void join(Player player) {
		players.put(player.getName(), player);
	}

	public void tick() {
		scheduler.tick();
		world.getHandle().tick();
	}
}

// Stand-in for the game server's scheduler: runs due timer tasks on each tick.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private final List<Task> tasks = new ArrayList<Task>();
	private long now;

	/**
	 * Returns nothing, whereas Bukkit returns a BukkitTask that can cancel this timer.
	 */
	public void runTaskTimer(JavaPlugin plugin, Runnable runnable, long delay, long period) {
		Task task = new Task();
		task.plugin = plugin;
		task.runnable = runnable;
		task.next = now + delay;
		task.period = period;
		tasks.add(task);
	}

	public void cancelTasks(JavaPlugin plugin) {
		for (Iterator<Task> it = tasks.iterator(); it.hasNext();) {
			if (it.next().plugin == plugin) {
				it.remove();
			}
		}
	}

	public void tick() {
		for (Task task : tasks) {
			if (task.next <= now) {
				task.runnable.run();
				task.next = now + task.period;
			}
		}
		now++;
	}

	private static class Task {
		JavaPlugin plugin;
		Runnable runnable;
		long next;
		long period;
	}
}

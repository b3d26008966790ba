// Stand-in for the game server's scheduler: runs due timer tasks on each tick.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private final List<Task> tasks = new ArrayList<Task>();
	private long now;

	public void runTaskTimer(JavaPlugin plugin, Runnable runnable, long delay, long period) {
		tasks.add(new Task(plugin, runnable, now + delay, period));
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
		final JavaPlugin plugin;
		final Runnable runnable;
		long next;
		final long period;

		Task(JavaPlugin plugin, Runnable runnable, long next, long period) {
			this.plugin = plugin;
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}
	}
}

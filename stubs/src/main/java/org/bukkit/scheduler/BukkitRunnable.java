// Stand-in for the game server's scheduled task type.
package org.bukkit.scheduler;

public abstract class BukkitRunnable implements Runnable {
}

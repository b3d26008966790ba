// Stand-in for the game server's world type.
package org.bukkit;

public interface World {
}

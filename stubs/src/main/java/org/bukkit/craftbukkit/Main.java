// Stand-in for the game server's console: loads the plug-in from plugin.yml and feeds it lines of standard input.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import net.minecraft.server.v1_6_R3.EntityItem;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Main {

	/**
	 * Unlike CraftBukkit's Main, which boots a server, this enables the plug-in named in
	 * plugin.yml, runs each standard-input line as a script command and disables the plug-in at
	 * end of input.
	 */
	public static void main(String[] args) throws Exception {
		Map<String, Object> description = new Yaml().load(Main.class.getClassLoader().getResourceAsStream("plugin.yml"));
		Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) description.get("commands");
		Server server = new Server();
		Bukkit.setServer(server);
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.init(server, new File(args.length > 0 ? args[0] : "plugins/" + description.get("name")));
		plugin.onEnable();
		CommandSender console = new CommandSender(server, "CONSOLE", Collections.emptySet());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			String[] words = line.split(" ", -1);
			// A first word naming a joined player makes that player the sender and is dropped, so
			// "anna click 39" acts as anna; other lines run as the console.
			Player player = server.getPlayer(words[0]);
			CommandSender sender = console;
			if (player != null) {
				sender = player;
				words = Arrays.copyOfRange(words, 1, words.length);
			}
			if (words[0].equals("join")) {
				server.join(new Player(server, words[1], Arrays.asList(words).subList(2, words.length)));
			} else if (words[0].equals("tick")) {
				for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
					server.tick();
				}
			} else if (words[0].equals("items")) {
				for (EntityItem item : server.world.getHandle().items) {
					System.out.println(item);
				}
			} else if (words[0].startsWith("/")) {
				String name = words[0].substring(1);
				if (!commands.containsKey(name)) {
					sender.sendMessage("Unknown command: " + name);
				} else if (!plugin.onCommand(sender, new Command(name), name, Arrays.copyOfRange(words, 1, words.length))) {
					sender.sendMessage((String) commands.get(name).get("usage"));
				}
			} else if (words[0].equals("tab")) {
				System.out.println(plugin.onTabComplete(sender, new Command(words[1]), words[1], Arrays.copyOfRange(words, 2, words.length)));
			} else if (words[0].equals("cursor")) {
				ItemStack item = new ItemStack(Material.matchMaterial(words[1]), 1);
				item.setDurability(words.length > 2 ? Short.parseShort(words[2]) : 0);
				player.setItemOnCursor(item);
			} else if (words[0].equals("click")) {
				// Unless a listener cancels the click, the game swaps cursor and slot; the helmet slot takes only helmets.
				// A chest here is empty and has no armor slots.
				boolean chest = words.length > 2;
				PlayerInventory inventory = chest ? new PlayerInventory() : player.getInventory();
				int slot = Integer.parseInt(words[words.length - 1]);
				ItemStack cursor = player.getItemOnCursor();
				InventoryClickEvent event = new InventoryClickEvent(player, chest || slot < 36 ? SlotType.CONTAINER : SlotType.ARMOR, slot,
						inventory.getItem(slot), cursor);
				server.getPluginManager().callEvent(event);
				Material type = cursor.getType();
				if (!event.isCancelled() && (chest || slot != 39 || type == Material.AIR || type == Material.PUMPKIN || type.name().endsWith("_HELMET"))) {
					player.setItemOnCursor(event.getCurrentItem());
					inventory.setItem(slot, cursor);
				}
				System.out.println(player.getName() + " helmet " + player.getInventory().getHelmet() + ", cursor " + player.getItemOnCursor());
			}
		}
		plugin.onDisable();
	}
}

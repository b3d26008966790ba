/*
 * Turns the block a player wears into a stream of short-lived items. A repeating Perdrop task
 * calls spawnitems for each eligible player. spawnitems picks the drop item and its settings from
 * config and per-player overrides. spawnfakeitems then places that many item entities around the
 * player's eyes, each with a pickup delay longer than its life. Clicking an allowed block onto the
 * helmet slot equips it through onEquip. The /helmetdrops command toggles dropping per player,
 * stores temporary overrides and can restart the timer with a new period.
 */
package de.velrator.helmetdrops;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import net.minecraft.server.v1_6_R3.EntityItem;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_6_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_6_R3.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.StringUtil;
import org.bukkit.util.Vector;

public class HelmetDrops extends JavaPlugin implements Listener {

	/**
	 * Per-player override of the drop material. Like the three maps below, an entry wins over the
	 * config value in spawnitems, is written by /helmetdrops set and is cleared by setHelmet.
	 */
	HashMap<Player, Material> playerdrop = new HashMap<Player, Material>();
	HashMap<Player, Integer> playeramount = new HashMap<Player, Integer>();
	HashMap<Player, Integer> playerradius = new HashMap<Player, Integer>();
	HashMap<Player, Integer> playerlifetime = new HashMap<Player, Integer>();

	/**
	 * Players who switched dropping off with /helmetdrops; Perdrop skips them, and running the
	 * command again removes them.
	 */
	ArrayList<Player> playersdisabled = new ArrayList<Player>();
	
	/**
	 * Helmet types ignored by both spawnitems and onEquip, filled in onEnable; for these nothing
	 * drops and the normal inventory click runs unchanged.
	 */
	private ArrayList<Material> impossible = new ArrayList<Material>();

	private final String permissionerror = ChatColor.RED
			+ "You don't have the permission to do that!";

	public void onEnable() {

		getServer().getPluginManager().registerEvents(this, this);

		this.impossible.add(Material.AIR);

		this.impossible.add(Material.LEATHER_HELMET);
		this.impossible.add(Material.IRON_HELMET);
		this.impossible.add(Material.GOLD_HELMET);
		this.impossible.add(Material.DIAMOND_HELMET);
		this.impossible.add(Material.CHAINMAIL_HELMET);
		this.impossible.add(Material.PUMPKIN);

		// copyDefaults followed by saveConfig writes keys missing from config.yml from the bundled
		// defaults before the file is read back.
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
		this.reloadConfig();

		// The drop timer starts with no delay and repeats every settings.period.default ticks (3
		// if absent); a set period command replaces it until the next enable.
		this.getServer()
				.getScheduler()
				.runTaskTimer(
						this,
						new Perdrop(this),
						0L,
						this.getConfig().getInt("settings.period.default", 3));
	}

	public void onDisable() {
		// Stops the Perdrop timer, including one restarted with a custom period.
		Bukkit.getScheduler().cancelTasks(this);
	}

	public void spawnitems(Player player) {
		ItemStack playerhead = player.getEquipment().getHelmet();

		// A null helmet means an empty head slot; air, real helmets and pumpkins never drop
		// anything.
		if (playerhead != null && !this.impossible.contains(playerhead.getType())) {

			// The name comes from blocks.<TYPE>.drop and defaults to the helmet's own type;
			// getMaterial gives null for an unknown name, which the next check turns back into the
			// helmet type.
			Material dropmat = Material.getMaterial(this.getConfig().getString(
					"blocks." + playerhead.getType() + ".drop",
					playerhead.getType().toString()));
			if (dropmat == null) {
				dropmat = playerhead.getType();
			}
			ItemStack spawnitem = new ItemStack(dropmat, 1);
			// Material data follows the helmet's data value, while durability is the configured
			// blocks.<TYPE>.data if set, otherwise the helmet's own.
			spawnitem.setData(dropmat.getNewData(playerhead.getData().getData()));
			if (this.getConfig().isSet("blocks." + playerhead.getType() + ".data")) {
				spawnitem.setDurability((short) this.getConfig().getInt("blocks." + playerhead.getType() + ".data", 0));
			} else {
				spawnitem.setDurability(playerhead.getDurability());
			}

			// The per-player drop only swaps the type, and runs after data and durability are set,
			// so those still come from the helmet or its config entry.
			if (this.playerdrop.containsKey(player)) {
				spawnitem.setType(this.playerdrop.get(player));
			}
			// Display name and other meta are copied from the worn helmet.
			spawnitem.setItemMeta(playerhead.getItemMeta());

			// Each setting resolves the same way: the per-player map value if present, else
			// config, else a built-in default (amount 5, radius 2, lifetime 100 ticks).
			int amount = this.getConfig().getInt("settings.amount.default", 5);
			if (this.playeramount.containsKey(player)) {
				amount = this.playeramount.get(player);
			}

			int radius = this.getConfig().getInt("settings.radius.default", 2);
			if (this.playerradius.containsKey(player)) {
				radius = this.playerradius.get(player);
			}

			int lifetime = this.getConfig().getInt("settings.lifetime.default",
					100);
			if (this.playerlifetime.containsKey(player)) {
				lifetime = this.playerlifetime.get(player);
			}

			// Variance has no per-player override; it adds up to that many extra ticks to each
			// item's life.
			int variance = this.getConfig().getInt("settings.lifetime.variance",
					50);
			
			spawnfakeitems(player.getEyeLocation(), amount, radius, spawnitem, lifetime, variance);
		}

	}

	@EventHandler(priority = EventPriority.LOWEST)
	public void onEquip(InventoryClickEvent ice) {
		Player player = this.getServer().getPlayer(ice.getWhoClicked().getName());

		// Only clicks on armor slot 39 are handled, and only when the cursor item is not in the
		// impossible list; every other click falls through to normal inventory behavior.
		if (ice.getSlotType() == SlotType.ARMOR && ice.getSlot() == 39 && !impossible.contains(ice.getCursor().getType())) {
			if (player.hasPermission("helmetdrops.usehelmet")) {
				ItemStack newhelmet = ice.getCursor();
				// A refused block only gets a message and the event stays uncancelled, so the
				// vanilla click still happens.
				if (this.isallowed(newhelmet.getType())) {
					// The swap is done by hand: the cursor block becomes the helmet and the old
					// helmet goes to the cursor. Cancelling stops the normal click from also
					// acting on these slots.
					ItemStack oldhelmet = ice.getCurrentItem();
					this.setHelmet(player, newhelmet);
					player.setItemOnCursor(oldhelmet);
					ice.setCancelled(true);
				} else {
					player.sendMessage(ChatColor.YELLOW
							+ "This Block is not allowed!");
				}
			} else {
				player.sendMessage(this.permissionerror);
			}
		}

	}

	/**
	 * Reads blocks.<MATERIAL>.allow; a material with no entry is refused.
	 */
	public boolean isallowed(Material mat) {

		return this.getConfig().getBoolean("blocks." + mat + ".allow", false);
	}

	/**
	 * Spawns amount item entities, each a copy of itemstack, around location; an amount of 0 or
	 * less spawns nothing.
	 */
	public void spawnfakeitems(Location location, int amount, int radius,
			ItemStack itemstack, int tickstodie, int variance) {
		for (int i = 0; i < amount; i++) {
			Vector vec = new Vector(0, 0, 0);
			// Offsets fall in [-radius/2, radius/2) on X and Z, so radius 2 scatters items up to
			// one block each way, and every item starts 0.3 above the location.
			vec.setX((Math.random() - 0.5) * radius);
			vec.setZ((Math.random() - 0.5) * radius);
			vec.setY(0.3);

			// The location is shifted in place and brought back by the subtract below, so each
			// item is offset from the same starting point.
			location.add(vec);
			
			EntityItem ei = new EntityItem(((CraftWorld)location.getWorld()).getHandle(), location.getX(), location.getY(), location.getZ(), CraftItemStack.asNMSCopy(itemstack)){
				// Overridden to return false for every item entity passed in.
				public boolean a(EntityItem entityitem) {
					return false;
				}
				
			};
			// Items despawn at age 6000, so this leaves them roughly tickstodie ticks to live
			ei.pickupDelay = 6005;
			// With tickstodie 100 and variance 50, age starts between 5850 and 5900, leaving about
			// 100 to 150 ticks of life. The pickup delay of 6005 outlasts that.
			ei.age = (int) (6000 - tickstodie - (Math.random() * variance));
			((CraftWorld)location.getWorld()).getHandle().addEntity(ei, CreatureSpawnEvent.SpawnReason.CUSTOM);
			location.subtract(vec);
		}
	}

	/**
	 * Equips the block and drops all temporary overrides, so drops for the new block use only
	 * config values.
	 */
	public void setHelmet(Player player, ItemStack newhelmet) {
		player.getInventory().setHelmet(newhelmet);
		player.sendMessage("Block '" + newhelmet.getType() + "' is your head now.");
		this.playerdrop.remove(player);
		this.playeramount.remove(player);
		this.playerradius.remove(player);
		this.playerlifetime.remove(player);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command,
			String label, String[] args) {
		if (command.getName().equalsIgnoreCase("helmetdrops")) {
			// Senders that are not online players are refused; the player is then looked up again
			// by name.
			if (sender.getServer().getPlayer(sender.getName()) == null) {
				sender.sendMessage("Ingame use only!");
				return true;
			} else {
				Player player = this.getServer().getPlayer(sender.getName());
				// No arguments toggles dropping for this player. Without helmetdrops.drop,
				// returning false makes Bukkit print the command usage.
				if (args.length == 0) {
					if (player.hasPermission("helmetdrops.drop")) {
						if (this.playersdisabled.contains(player)) {
							this.playersdisabled.remove(player);
							player.sendMessage(ChatColor.YELLOW
									+ "Dropping started!");
							return true;
						} else {
							this.playersdisabled.add(player);
							player.sendMessage(ChatColor.YELLOW
									+ "Dropping stopped!");
							return true;
						}
					} else {
						return false;
					}
				} else if (args.length >= 1) {
					// Each set subcommand needs exactly three arguments and its own permission;
					// any other shape reaches the final return false.
					if (args[0].equalsIgnoreCase("set") && args.length >= 2) {

						if (args[1].equalsIgnoreCase("drop") && args.length == 3) {
							if (sender.hasPermission("helmetdrops.set.drop")) {
								// matchMaterial accepts the name in any case; the result is kept
								// only in playerdrop, never written to config.
								Material mat = Material.matchMaterial(args[2]); 
								if (mat == null) {
									player.sendMessage(ChatColor.RED
											+ "This is not a valid Material");
									return true;
								} else {
									player.sendMessage(ChatColor.AQUA
											+ "Set drop item to "
											+ mat.toString() + " temporarily.");
									this.playerdrop.put(player, mat);
									return true;
								}
							} else {
								sender.sendMessage(this.permissionerror);
								return true;
							}
						} else if (args[1].equalsIgnoreCase("amount")
								&& args.length == 3) {
							if (sender.hasPermission("helmetdrops.set.amount")) {
								try {
									int amount = Integer.valueOf(args[2]);
									// Accepted amounts run from 1 up to settings.amount.max (15 by
									// default); a value above the max is reported before the lower
									// bound is checked.
									if (amount > this.getConfig().getInt("settings.amount.max", 15)) {
										player.sendMessage(ChatColor.RED
												+ "The maximum amount is "
												+ this.getConfig().getInt("settings.amount.max", 15));
										return true;
									} else if (amount > 0) {
										player.sendMessage(ChatColor.AQUA
												+ "Your temporary amount is set to "
												+ amount);
										this.playeramount.put(player, amount);
										return true;
									} else {
										player.sendMessage(ChatColor.RED
												+ "This is not a valid value!");
										return true;
									}
								} catch (NumberFormatException e) {
									player.sendMessage(ChatColor.RED
											+ "This is not a valid number!");
									return true;
								}
							} else {
								sender.sendMessage(this.permissionerror);
								return true;
							}
						} else if (args[1].equalsIgnoreCase("radius")
								&& args.length == 3) {
							if (sender.hasPermission("helmetdrops.set.radius")) {
								try {
									int radius = Integer.valueOf(args[2]);
									// The range is 0 up to settings.radius.max (20 by default);
									// radius 0 places every item directly at the eye position,
									// raised 0.3.
									if (radius > this.getConfig().getInt("settings.radius.max", 20)) {
										player.sendMessage(ChatColor.RED
												+ "The maximum radius is "
												+ this.getConfig().getInt(
														"settings.radius.max",
														20));
										return true;
									} else if (radius >= 0) {
										player.sendMessage(ChatColor.AQUA
												+ "Your temporary radius is set to "
												+ radius);
										this.playerradius.put(player, radius);
										return true;
									} else {
										player.sendMessage(ChatColor.RED
												+ "This is not a valid value!");
										return true;
									}
								} catch (NumberFormatException e) {
									player.sendMessage(ChatColor.RED
											+ "This is not a valid number!");
									return true;
								}
							} else {
								sender.sendMessage(this.permissionerror);
								return true;
							}
						} else if (args[1].equalsIgnoreCase("lifetime")
								&& args.length == 3) {
							if (sender.hasPermission("helmetdrops.set.lifetime")) {
								try {
									int lifetime = Integer.valueOf(args[2]);
									// Lifetime must be from 1 up to settings.lifetime.max (6000 by
									// default).
									if (lifetime > this.getConfig()
											.getInt("settings.lifetime.max",
													6000)) {
										player.sendMessage(ChatColor.RED
												+ "The maximum lifetime is "
												+ this.getConfig().getInt(
														"settings.lifetime.max",
														6000));
										return true;
									} else if (lifetime > 0) {
										player.sendMessage(ChatColor.AQUA
												+ "Your temporary lifetime is set to "
												+ lifetime);
										this.playerlifetime
												.put(player, lifetime);
										return true;
									} else {
										player.sendMessage(ChatColor.RED
												+ "This is not a valid value!");
										return true;
									}
								} catch (NumberFormatException e) {
									player.sendMessage(ChatColor.RED
											+ "This is not a valid number!");
									return true;
								}
							} else {
								sender.sendMessage(this.permissionerror);
								return true;
							}
						} else if (args[1].equalsIgnoreCase("period")
								&& args.length == 3) {
							if (sender.hasPermission("helmetdrops.set.period")) {
								try {
									int period = Integer.valueOf(args[2]);
									// The period must lie between settings.period.min and
									// settings.period.max, which are 1 and 60 ticks by default.
									if (period > this.getConfig().getInt(
											"settings.period.max", 60)) {
										player.sendMessage(ChatColor.RED
												+ "The maximum period is "
												+ this.getConfig().getInt(
														"settings.period.max",
														60));
										return true;
									} else if (period < this.getConfig()
											.getInt("settings.period.min", 1)) {
										player.sendMessage(ChatColor.RED
												+ "The minimum period is "
												+ this.getConfig().getInt(
														"settings.period.min",
														1));
										return true;
									} else {
										// cancelTasks removes every task of this plugin, then a
										// new Perdrop timer starts at once with the chosen period.
										// Nothing is saved, so onEnable goes back to the config
										// period.
										this.getServer().getScheduler()
												.cancelTasks(this);
										this.getServer()
												.getScheduler()
												.runTaskTimer(this,
														new Perdrop(this), 0L,
														period);

										player.sendMessage(ChatColor.GREEN
												+ "Period set to " + period
												+ " until plugin reload.");
										return true;
									}
								} catch (NumberFormatException e) {
									player.sendMessage(ChatColor.RED
											+ "This is not a valid number!");
									return true;
								}
							} else {
								sender.sendMessage(this.permissionerror);
								return true;
							}
						}
					}
				}

			}
		}

		// Reached for other command names and for unmatched arguments, which shows the usage.
		return false;
	}

	@Override
	public List<String> onTabComplete(CommandSender sender, Command command,
			String alias, String[] args) {

		// Completes only the third argument when the second is drop, whatever the first is. It
		// offers material names that start with the typed prefix, ignoring case, or all materials
		// for an empty prefix.
		if (args.length == 3) {
			if (args[1].equalsIgnoreCase("drop")) {
				List<String> completions = new ArrayList<String>();
				if (args[2].length() == 0) {
					for (Material material : Material.values()) {
						completions.add(material.toString());
					}
				} else {
					for (Material mat : Material.values()) {
						if (StringUtil.startsWithIgnoreCase(mat.toString(), args[2])) {
							completions.add(mat.toString());
						}
					}
				}

				Collections.sort(completions, String.CASE_INSENSITIVE_ORDER);
				return completions;
			}
		}

		// Returning null leaves completion to Bukkit's default.
		return null;
	}
}

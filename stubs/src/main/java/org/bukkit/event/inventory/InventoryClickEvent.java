// Stand-in for the game server's inventory click; the cursor is an AIR stack when empty.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {

	private final Player whoclicked;
	private final SlotType slottype;
	private final int slot;
	private final ItemStack current;
	private final ItemStack cursor;
	private boolean cancelled;

	public InventoryClickEvent(Player whoclicked, SlotType slottype, int slot, ItemStack current, ItemStack cursor) {
		this.whoclicked = whoclicked;
		this.slottype = slottype;
		this.slot = slot;
		this.current = current;
		this.cursor = cursor;
	}

	public Player getWhoClicked() {
		return whoclicked;
	}

	public SlotType getSlotType() {
		return slottype;
	}

	public int getSlot() {
		return slot;
	}

	/**
	 * Read-only here; Bukkit's event also has setCurrentItem to replace the slot's item.
	 */
	public ItemStack getCurrentItem() {
		return current;
	}

	public ItemStack getCursor() {
		return cursor;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}

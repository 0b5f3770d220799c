package com.alvito.data.cmd;

import com.alvito.server.model.L1Inventory;
import com.alvito.server.model.L1PcInventory;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_ServerMessage;

/**
 * Crafting helpers: how often a recipe can be made from the player's items, taking the
 * materials and giving the products.
 */
public class CreateNewItem {

	private CreateNewItem() {
	}

	/**
	 * How many times the player holds every material (items[i] times counts[i]); 0 when one is missing, 1 (made
	 * once for each ask) when the recipe needs none.
	 */
	public static long checkNewItem(final L1PcInstance pc, final int[] items, final int[] counts) {
		long times = Long.MAX_VALUE;
		for (int i = 0; i < items.length; i++) {
			final long need = counts[i];
			if (need <= 0) {
				continue;
			}
			times = Math.min(times, pc.getInventory().countItems(items[i]) / need);
		}
		return times == Long.MAX_VALUE ? 1 : times;
	}

	/**
	 * Takes amount times the materials and gives amount times the products (gets[i] times
	 * getCounts[i]). False, and nothing changed, when the materials are short or the products
	 * don't fit.
	 */
	public static boolean createNewItem(final L1PcInstance pc, final int[] items, final int[] counts,
			final int[] gets, final long amount, final int[] getCounts) {
		if (amount <= 0 || checkNewItem(pc, items, counts) < amount) {
			return false;
		}
		for (int i = 0; i < gets.length; i++) {
			final L1ItemInstance probe = pc.getInventory().findItemId(gets[i]);
			if (probe != null && probe.getCount() + getCounts[i] * amount > L1Inventory.MAX_AMOUNT) {
				pc.sendPackets(new S_ServerMessage(270));
				return false;
			}
		}
		for (int i = 0; i < items.length; i++) {
			if (counts[i] > 0) {
				pc.getInventory().consumeItem(items[i], counts[i] * amount);
			}
		}
		for (int i = 0; i < gets.length; i++) {
			createNewItem(pc, gets[i], getCounts[i] * amount);
		}
		return true;
	}

	/** Gives the player count of that item and tells it (message 403). */
	public static L1ItemInstance createNewItem(final L1PcInstance pc, final int itemId, final long count) {
		final L1ItemInstance item = pc.getInventory().storeItem(itemId, count);
		if (item != null) {
			pc.sendPackets(new S_ServerMessage(403, item.getNumberedViewName(count)));
		}
		return item;
	}

	/** Gives the player count of that item already identified, and tells it (message 403). */
	public static L1ItemInstance createNewIdentifiedItem(final L1PcInstance pc, final int itemId, final long count) {
		final L1ItemInstance item = pc.getInventory().storeItem(itemId, count);
		if (item != null) {
			item.setIdentified(true);
			pc.getInventory().updateItem(item, L1PcInventory.COL_IS_ID);
			pc.getInventory().saveItem(item, L1PcInventory.COL_IS_ID);
			pc.sendPackets(new S_ServerMessage(403, item.getNumberedViewName(count)));
		}
		return item;
	}

	/** An NPC hands the player count of that item (message 143: npc name, item name). */
	public static L1ItemInstance getQuestItem(final L1PcInstance pc, final L1NpcInstance npc, final int itemId,
			final long count) {
		final L1ItemInstance item = pc.getInventory().storeItem(itemId, count);
		if (item != null) {
			pc.sendPackets(new S_ServerMessage(143, npc.getNameId(), item.getNumberedViewName(count)));
		}
		return item;
	}
}

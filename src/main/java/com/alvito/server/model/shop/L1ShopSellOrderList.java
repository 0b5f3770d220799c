package com.alvito.server.model.shop;

import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;

import java.util.ArrayList;
import java.util.List;

/**
 * What a player sells to a shop: pairs of item object id and count (items the shop does not buy are left out).
 */
public class L1ShopSellOrderList {

	private final L1Shop _shop;

	private final L1PcInstance _pc;

	private final List<int[]> _orders = new ArrayList<int[]>();

	L1ShopSellOrderList(final L1Shop shop, final L1PcInstance pc) {
		_shop = shop;
		_pc = pc;
	}

	public L1PcInstance getPc() {
		return _pc;
	}

	/** Adds count units of the player's item of that object id. */
	public void add(final int itemObjectId, final int count) {
		final L1ItemInstance item = _pc.getInventory().getItem(itemObjectId);
		if (count > 0 && item != null && _shop.getPurchasingPrice(item.getItemId()) >= 0) {
			_orders.add(new int[] { itemObjectId, count });
		}
	}

	/** The orders as pairs (id, count). */
	List<int[]> getOrders() {
		return _orders;
	}

	public static String Andy(final Object obj) {
		return (String) obj;
	}

	public static String decrypt(final Object obj) {
		return (String) obj;
	}

	public static String decode(final Object obj) {
		return decrypt(obj);
	}
}

package com.alvito.server.model.shop;

import java.util.ArrayList;
import java.util.List;

/**
 * What a player buys from a shop: pairs of order id and count (unknown order ids are left out).
 */
public class L1ShopBuyOrderList {

	private final L1Shop _shop;

	private final List<int[]> _orders = new ArrayList<int[]>();

	L1ShopBuyOrderList(final L1Shop shop) {
		_shop = shop;
	}

	/** Adds count packs of the shop's entry orderId. */
	public void add(final int orderId, final int count) {
		if (count > 0 && _shop.getSelling(orderId) != null) {
			_orders.add(new int[] { orderId, count });
		}
	}

	/** The orders as pairs (id, count). */
	List<int[]> getOrders() {
		return _orders;
	}

	public static String Andy(final Object obj) {
		return (String) obj;
	}

	public static String decode(final Object obj) {
		return (String) obj;
	}
}

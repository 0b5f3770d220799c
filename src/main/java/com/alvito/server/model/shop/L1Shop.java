package com.alvito.server.model.shop;

import com.alvito.server.model.L1PcInventory;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_ServerMessage;

import java.util.List;

/**
 * One NPC's shop: what it sells (by order id: item, price, pack size) and what it buys back
 * (item, price), paid in adena.
 */
public class L1Shop {

	/** The currency item. */
	public static final int ADENA = 40308;

	private final int _npcId;

	/** Sold items; order id = index. Each entry: item id, price, pack count. */
	private final List<int[]> _selling;

	/** Items bought back: item id, price. */
	private final List<int[]> _purchasing;

	public L1Shop(final int npcId, final List<int[]> selling, final List<int[]> purchasing) {
		_npcId = npcId;
		_selling = selling;
		_purchasing = purchasing;
	}

	public int getNpcId() {
		return _npcId;
	}

	/** An order of a player who buys from the shop. */
	public L1ShopBuyOrderList newBuyOrderList() {
		return new L1ShopBuyOrderList(this);
	}

	/** An order of a player who sells to the shop. */
	public L1ShopSellOrderList newSellOrderList(final L1PcInstance pc) {
		return new L1ShopSellOrderList(this, pc);
	}

	/** The sold entry of that order id (item id, price, pack count), or null. */
	int[] getSelling(final int orderId) {
		return orderId >= 0 && orderId < _selling.size() ? _selling.get(orderId) : null;
	}

	/** What the shop pays for one of that item, or -1 when it does not buy it. */
	int getPurchasingPrice(final int itemId) {
		for (final int[] entry : _purchasing) {
			if (entry[0] == itemId) {
				return entry[1];
			}
		}
		return -1;
	}

	/**
	 * The shop sells the order to the player: the adena is taken and the items given; nothing
	 * happens when the player lacks adena (message 189) or room (message 263).
	 */
	public void sellItems(final L1PcInstance pc, final L1ShopBuyOrderList orderList) {
		long total = 0;
		for (final int[] order : orderList.getOrders()) {
			final int[] entry = getSelling(order[0]);
			total += (long) entry[1] * order[1];
		}
		if (!pc.getInventory().checkItem(ADENA, total)) {
			pc.sendPackets(new S_ServerMessage(189));
			return;
		}
		if (pc.getInventory().getSize() + orderList.getOrders().size() > L1PcInventory.MAX_SIZE) {
			pc.sendPackets(new S_ServerMessage(263));
			return;
		}
		if (total > 0) {
			pc.getInventory().consumeItem(ADENA, total);
		}
		for (final int[] order : orderList.getOrders()) {
			final int[] entry = getSelling(order[0]);
			final long count = (long) order[1] * Math.max(entry[2], 1);
			pc.getInventory().storeItem(entry[0], count);
		}
	}

	/** The shop buys the player's order: the items are taken and their price paid in adena. */
	public void buyItems(final L1ShopSellOrderList orderList) {
		final L1PcInstance pc = orderList.getPc();
		long total = 0;
		for (final int[] order : orderList.getOrders()) {
			final L1ItemInstance item = pc.getInventory().getItem(order[0]);
			if (item == null || item.isEquipped()) {
				continue;
			}
			final int price = getPurchasingPrice(item.getItemId());
			if (price < 0) {
				continue;
			}
			final long removed = pc.getInventory().removeItem(item, order[1]);
			total += removed * price;
		}
		if (total > 0) {
			pc.getInventory().storeItem(ADENA, total);
		}
	}
}

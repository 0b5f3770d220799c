package com.alvito.server.model;

import com.alvito.data.event.gambling.Gambling;
import com.alvito.data.event.gambling.GamblingNpc;
import com.alvito.server.datatables.ItemTable;
import com.alvito.server.datatables.ShopCnTable;
import com.alvito.server.datatables.ShopTable;
import com.alvito.server.datatables.lock.GamblingReading;
import com.alvito.server.model.Instance.L1CnInstance;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1MerchantInstance;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.shop.L1Shop;
import com.alvito.server.model.shop.L1ShopBuyOrderList;
import com.alvito.server.model.shop.L1ShopSellOrderList;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.templates.L1Gambling;
import com.alvito.server.templates.L1TeleportLoc;
import com.alvito.server.timecontroller.event.GamblingTime;
import com.alvito.server.world.World;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One player's open lists (the DE shop's goods, paid-item pages, teleport menu, gambling tickets) and the
 * trades the client sends back on them (special shops, gambling tickets).
 */
public class L1PcOtherList {

	/** The currency item. */
	private static final int ADENA = 40308;

	/** The gambling ticket item; its gamNo is "round-runnerNpcId". */
	private static final int TICKET = 40309;

	/** Adena one gambling ticket costs. */
	private static final int TICKET_PRICE = 500;

	/** Tiles within which the shop NPC the player trades with stands. */
	private static final int SHOP_RANGE = 3;

	private final L1PcInstance _pc;

	/** Goods of the DE shop the player looks at, by object id. */
	public final Map<Integer, L1ItemInstance> DELIST = new ConcurrentHashMap<Integer, L1ItemInstance>();

	/** Paid items waiting for the account (NPC_Ezpay), by line: {code number, item id, count}. */
	public final Map<Integer, int[]> SHOPLIST = new ConcurrentHashMap<Integer, int[]>();

	/** Paid points waiting for the account (NPC_Ezpay1), by line. */
	public final Map<Integer, Integer> EZPAYLIST = new ConcurrentHashMap<Integer, Integer>();

	/** Winning tickets the gambling NPC offered to buy back, by ticket object id. */
	private final Map<Integer, L1Gambling> _gamSellList = new ConcurrentHashMap<Integer, L1Gambling>();

	/** The open teleport menu, by destination number. */
	private HashMap<Integer, L1TeleportLoc> _teleport;

	public L1PcOtherList(final L1PcInstance pc) {
		_pc = pc;
	}

	/** Opens a teleport menu. */
	public void teleport(final HashMap<Integer, L1TeleportLoc> teleport) {
		_teleport = teleport;
	}

	/** The open teleport menu, or null. */
	public HashMap<Integer, L1TeleportLoc> get_teleport() {
		return _teleport;
	}

	/** The tickets (object id to finished race) the gambling NPC offered to buy back; the map is copied. */
	public void set_gamSellList(final Map<Integer, L1Gambling> list) {
		_gamSellList.clear();
		_gamSellList.putAll(list);
	}

	/**
	 * Buys gambling tickets of the open round (runner NPC id to count): each costs {@link #TICKET_PRICE} adena,
	 * which is staked on the runner.
	 */
	public void get_buyGam(final Map<Integer, Integer> items) {
		final Gambling gambling = GamblingTime.get_gambling();
		if (gambling == null || GamblingTime.isStart()) {
			return;
		}
		for (final Map.Entry<Integer, Integer> order : items.entrySet()) {
			final GamblingNpc runner = gambling.get_allNpc().get(order.getKey());
			final int count = order.getValue();
			if (runner == null || count <= 0) {
				continue;
			}
			final L1ItemInstance ticket = ItemTable.get().createItem(TICKET);
			if (ticket == null) {
				return;
			}
			if (_pc.getInventory().checkAddItem(ticket, count) != L1Inventory.OK) {
				World.get().removeObject(ticket);
				_pc.sendPackets(new S_ServerMessage(270));
				return;
			}
			final long cost = (long) TICKET_PRICE * count;
			if (!_pc.getInventory().consumeItem(ADENA, cost)) {
				World.get().removeObject(ticket);
				_pc.sendPackets(new S_ServerMessage(189));
				return;
			}
			ticket.setCount(count);
			ticket.setIdentified(true);
			ticket.setGamNo(GamblingTime.get_gamblingNo() + "-" + order.getKey());
			_pc.getInventory().storeItem(ticket);
			runner.add_adena(cost);
		}
	}

	/**
	 * Sells count of a winning ticket offered by {@link #set_gamSellList}: each pays {@link #TICKET_PRICE} times
	 * the runner's rate (races run / races it won).
	 */
	public void get_sellGam(final int objId, final int count) {
		final L1ItemInstance ticket = _pc.getInventory().getItem(objId);
		if (!_gamSellList.containsKey(objId) || ticket == null || ticket.getItemId() != TICKET
				|| ticket.getCount() < count || count <= 0) {
			return;
		}
		final String gamNo = ticket.getGamNo();
		final int dash = gamNo == null ? -1 : gamNo.lastIndexOf('-');
		if (dash < 0) {
			return;
		}
		final int npcId;
		try {
			npcId = Integer.parseInt(gamNo.substring(dash + 1));
		} catch (final NumberFormatException e) {
			return;
		}
		final int[] wins = GamblingReading.get().winCount(npcId);
		final long races = Math.max(wins[0], 1);
		final long won = wins[1] > 0 ? wins[1] : races;
		final long removed = _pc.getInventory().removeItem(ticket, count);
		if (removed > 0) {
			_pc.getInventory().storeItem(ADENA, TICKET_PRICE * removed * races / won);
		}
		if (_pc.getInventory().getItem(objId) == null) {
			_gamSellList.remove(objId);
		}
	}

	/** Buys from the special (cn) shop next to the player: order id to count. */
	public void get_buyCn(final Map<Integer, Integer> items) {
		final L1CnInstance npc = nearNpc(L1CnInstance.class);
		buy(npc == null ? null : ShopCnTable.get().get(npc.getNpcId()), items);
	}

	/** Sells to the special (cn) shop next to the player: item object id to count. */
	public void get_sellCn(final Map<Integer, Integer> items) {
		final L1CnInstance npc = nearNpc(L1CnInstance.class);
		sell(npc == null ? null : ShopCnTable.get().get(npc.getNpcId()), items);
	}

	/** Buys from the stock of the consignment merchant next to the player: order id to count. */
	public void get_buyCnS(final Map<Integer, Integer> items) {
		final L1MerchantInstance npc = nearNpc(L1MerchantInstance.class);
		buy(npc == null ? null : ShopTable.get().get(npc.getNpcId()), items);
	}

	/** Sells every picked item (object id to count) to the merchant next to the player at its prices. */
	public void sellall(final Map<Integer, Integer> items) {
		final L1MerchantInstance npc = nearNpc(L1MerchantInstance.class);
		sell(npc == null ? null : ShopTable.get().get(npc.getNpcId()), items);
	}

	private void buy(final L1Shop shop, final Map<Integer, Integer> items) {
		if (shop == null || items.isEmpty()) {
			return;
		}
		final L1ShopBuyOrderList orders = shop.newBuyOrderList();
		for (final Map.Entry<Integer, Integer> order : items.entrySet()) {
			orders.add(order.getKey(), order.getValue());
		}
		shop.sellItems(_pc, orders);
	}

	private void sell(final L1Shop shop, final Map<Integer, Integer> items) {
		if (shop == null || items.isEmpty()) {
			return;
		}
		final L1ShopSellOrderList orders = shop.newSellOrderList(_pc);
		for (final Map.Entry<Integer, Integer> order : items.entrySet()) {
			orders.add(order.getKey(), order.getValue());
		}
		shop.buyItems(orders);
	}

	/** The nearest NPC of that kind within {@link #SHOP_RANGE} tiles of the player, or null. */
	private <T extends L1NpcInstance> T nearNpc(final Class<T> type) {
		T nearest = null;
		int best = Integer.MAX_VALUE;
		for (final L1Object obj : World.get().getVisibleObjects(_pc, SHOP_RANGE)) {
			if (type.isInstance(obj)) {
				final int distance = Math.max(Math.abs(obj.getX() - _pc.getX()), Math.abs(obj.getY() - _pc.getY()));
				if (distance < best) {
					best = distance;
					nearest = type.cast(obj);
				}
			}
		}
		return nearest;
	}
}

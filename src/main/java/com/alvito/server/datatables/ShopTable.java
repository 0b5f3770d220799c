package com.alvito.server.datatables;

/**
 * The NPC shops (shop table: per NPC, items sold in order_id order, prices; -1 when not sold or not bought).
 */
public class ShopTable extends NpcShopTable {

	private static ShopTable _instance;

	public static synchronized ShopTable get() {
		if (_instance == null) {
			_instance = new ShopTable();
		}
		return _instance;
	}

	private ShopTable() {
		super("SELECT * FROM shop ORDER BY npc_id, order_id");
	}
}

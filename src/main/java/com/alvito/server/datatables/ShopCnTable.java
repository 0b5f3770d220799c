package com.alvito.server.datatables;

/**
 * The NPC shops of the second shop list (shop_cn table, same columns as shop).
 */
public class ShopCnTable extends NpcShopTable {

	private static ShopCnTable _instance;

	public static synchronized ShopCnTable get() {
		if (_instance == null) {
			_instance = new ShopCnTable();
		}
		return _instance;
	}

	private ShopCnTable() {
		super("SELECT * FROM shop_cn ORDER BY npc_id, order_id");
	}
}

package com.alvito.server.datatables.lock;

import java.sql.Timestamp;

/**
 * Log of private shop sells (table other_user_sell): adds a line.
 */
public class OtherUserSellReading {
	private static final OtherUserSellReading _instance = new OtherUserSellReading();

	public static OtherUserSellReading get() {
		return _instance;
	}

	private OtherUserSellReading() {
	}

	/** Logs that {@code count} of the item went between the player and the shop owner at {@code price} each. */
	public void add(final String itemName, final int itemObjId, final int price, final long count,
			final int userObjId, final String userName, final int targetObjId, final String targetName) {
		ReadingSql.update("INSERT INTO other_user_sell (item_name, item_obj_id, price, count, user_obj_id, user_name, target_obj_id, target_name, time) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
				itemName, itemObjId, price, count, userObjId, userName, targetObjId, targetName, new Timestamp(System.currentTimeMillis()));
	}

	public static String Andy(final Object obj) {
		return (String) obj;
	}

	public static String decode(final Object obj) {
		return (String) obj;
	}
}

package com.alvito.server.datatables.lock;

import java.sql.Timestamp;

/**
 * Log of private shop buys (table other_user_buy): adds a line.
 */
public class OtherUserBuyReading {
	private static final OtherUserBuyReading _instance = new OtherUserBuyReading();

	public static OtherUserBuyReading get() {
		return _instance;
	}

	private OtherUserBuyReading() {
	}

	/** Logs that {@code count} of the item went between the player and the shop owner at {@code price} each. */
	public void add(final String itemName, final int itemObjId, final int price, final long count,
			final int userObjId, final String userName, final int targetObjId, final String targetName) {
		ReadingSql.update("INSERT INTO other_user_buy (item_name, item_obj_id, price, count, user_obj_id, user_name, target_obj_id, target_name, time) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
				itemName, itemObjId, price, count, userObjId, userName, targetObjId, targetName, new Timestamp(System.currentTimeMillis()));
	}

	public static String Andy(final Object obj) {
		return (String) obj;
	}

	public static String decodeString(final Object obj) {
		return (String) obj;
	}

	public static String decode(final Object obj) {
		return (String) obj;
	}
}

/*
 * Passes item power calls to one CharItemsPowerTable, held by the single instance built when the
 * class loads. storeItem logs and drops storage exceptions, while updateItem and delItem let them
 * reach the caller. The four static helpers are the same cast to String.
 */
package com.alvito.server.datatables.lock;

import com.alvito.server.datatables.sql.CharItemsPowerTable;
import com.alvito.server.datatables.storage.CharItemsPowerStorage;
import com.alvito.server.templates.L1ItemPower_name;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Hands the calls on items' powers to their storage, {@code CharItemsPowerTable}.
 */
public class CharItemPowerReading {
	private static final Log _log = LogFactory.getLog(CharItemPowerReading.class);

	private static final CharItemPowerReading _instance = new CharItemPowerReading();

	/**
	 * Built when the class loads, together with the single instance.
	 */
	private final CharItemsPowerStorage _storage = new CharItemsPowerTable();

	public static CharItemPowerReading get() {
		return _instance;
	}

	private CharItemPowerReading() {
	}

	public void load() {
		_storage.load();
	}

	public void storeItem(final int item_obj_id, final L1ItemPower_name power) {
		try {
			// Any exception, runtime ones included, is only logged, so the caller gets no sign of
			// a failed store.
			_storage.storeItem(item_obj_id, power);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	public void updateItem(final int item_obj_id, final L1ItemPower_name power) {
		// Not wrapped, so a storage exception reaches the caller.
		_storage.updateItem(item_obj_id, power);
	}

	public void delItem(final int item_obj_id) {
		// Not wrapped, so a storage exception reaches the caller.
		_storage.delItem(item_obj_id);
	}

	/**
	 * Returns the argument cast to String; null stays null, and another type throws
	 * ClassCastException.
	 */
	public static String Andy(final Object obj) {
		return (String) obj;
	}

	public static String decode(final Object obj) {
		return (String) obj;
	}

	/**
	 * Does the same cast as Andy.
	 */
	public static String decodeString(final Object obj) {
		return (String) obj;
	}

	/**
	 * Does the same cast as Andy.
	 */
	public static String decrypt(final Object obj) {
		return (String) obj;
	}
}

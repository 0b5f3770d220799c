/*
 * Passes item blessing calls to one CharItemsBlessTable, held by the single instance built when
 * the class loads. Only storeItem catches storage exceptions, so a failed store is logged while
 * failed updates and deletes reach the caller.
 */
package com.alvito.server.datatables.lock;

import com.alvito.server.datatables.sql.CharItemsBlessTable;
import com.alvito.server.datatables.storage.CharItemsBlessStorage;
import com.alvito.server.templates.L1ItemPower_bless;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Hands the calls on items' blessings to their storage, {@code CharItemsBlessTable}.
 */
public class CharItemBlessReading {
	/**
	 * Used only by storeItem.
	 */
	private static final Log _log = LogFactory.getLog(CharItemBlessReading.class);

	private static final CharItemBlessReading _instance = new CharItemBlessReading();

	private final CharItemsBlessStorage _storage = new CharItemsBlessTable();

	public static CharItemBlessReading get() {
		return _instance;
	}

	private CharItemBlessReading() {
	}

	public void load() {
		_storage.load();
	}

	public void storeItem(final int item_obj_id, final L1ItemPower_bless power) {
		try {
			// Any exception, runtime ones included, is logged and dropped, so the caller cannot
			// tell that the store failed.
			_storage.storeItem(item_obj_id, power);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	public void updateItem(final int item_obj_id, final L1ItemPower_bless power) {
		// Not wrapped, so a storage exception propagates to the caller.
		_storage.updateItem(item_obj_id, power);
	}

	public void delItem(final int item_obj_id) {
		// Not wrapped, so a storage exception propagates to the caller.
		_storage.delItem(item_obj_id);
	}

	/**
	 * Returns the argument cast to String; a non-String throws ClassCastException.
	 */
	public static String Andy(final Object obj) {
		return (String) obj;
	}

	public static String decode(final Object obj) {
		return (String) obj;
	}
}

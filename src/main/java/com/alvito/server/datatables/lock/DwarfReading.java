package com.alvito.server.datatables.lock;

import com.alvito.server.datatables.sql.DwarfTable;
import com.alvito.server.datatables.storage.DwarfStorage;
import com.alvito.server.model.Instance.L1ItemInstance;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the calls on account warehouses to their storage, {@code DwarfTable}.
 */
public class DwarfReading {
	private static final DwarfReading _instance = new DwarfReading();

	private final DwarfStorage _storage = new DwarfTable();

	public static DwarfReading get() {
		return _instance;
	}

	private DwarfReading() {
	}

	public void load() {
		_storage.load();
	}

	/** True when the account warehouse holds item {@code objId} with at least {@code count}. */
	public boolean getUserItems(final String accountName, final int objId, final int count) {
		return _storage.getUserItems(accountName, objId, count);
	}

	/** The items the account keeps in its warehouse, or null when it keeps none. */
	@SuppressWarnings("unchecked")
	public CopyOnWriteArrayList<L1ItemInstance> loadItems(final String accountName) {
		return _storage.loadItems(accountName);
	}

	public void insertItem(final String accountName, final L1ItemInstance item) {
		_storage.insertItem(accountName, item);
	}

	public void updateItem(final L1ItemInstance item) {
		_storage.updateItem(item);
	}

	public void deleteItem(final String accountName, final L1ItemInstance item) {
		_storage.deleteItem(accountName, item);
	}

	public static String Andy(final Object obj) {
		return (String) obj;
	}

	public static String decode(final Object obj) {
		return (String) obj;
	}

	public static String message(final Object obj) {
		return (String) obj;
	}
}

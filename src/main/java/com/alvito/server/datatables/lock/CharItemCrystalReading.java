/*
 * Passes the load of item crystals to the crystal storage, held by the single instance built when
 * the class loads. The static helpers only cast to String.
 */
package com.alvito.server.datatables.lock;

import com.alvito.server.datatables.sql.CharItemsCrystalTable;
import com.alvito.server.datatables.storage.CharItemsCrystalStorage;

/**
 * Hands the load of items' crystals to their storage, {@code CharItemsCrystalTable}.
 */
public class CharItemCrystalReading {
	private static final CharItemCrystalReading _instance = new CharItemCrystalReading();

	/**
	 * Obtained through CharItemsCrystalTable.get(), not made with new as the other readers do.
	 */
	private final CharItemsCrystalStorage _storage = CharItemsCrystalTable.get();

	public static CharItemCrystalReading get() {
		return _instance;
	}

	private CharItemCrystalReading() {
	}

	public void load() {
		_storage.load();
	}

	/**
	 * Returns the argument cast to String.
	 */
	public static String Andy(final Object obj) {
		return (String) obj;
	}

	public static String decode(final Object obj) {
		return (String) obj;
	}
}

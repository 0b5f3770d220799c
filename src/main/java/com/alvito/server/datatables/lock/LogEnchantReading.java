/*
 * One shared instance, built when the class loads and reached through get(), forwards resetEnchant
 * to a LogEnchantTable held as its LogEnchantStorage.
 */
package com.alvito.server.datatables.lock;

import com.alvito.server.datatables.sql.LogEnchantTable;
import com.alvito.server.datatables.storage.LogEnchantStorage;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;

/**
 * Hands the enchant log calls to their storage, {@code LogEnchantTable}.
 */
public class LogEnchantReading {
	private static final LogEnchantReading _instance = new LogEnchantReading();

	private final LogEnchantStorage _storage = new LogEnchantTable();

	public static LogEnchantReading get() {
		return _instance;
	}

	private LogEnchantReading() {
	}

	/**
	 * The player and item go to the storage as given; this class adds no checks.
	 */
	public void resetEnchant(final L1PcInstance pc, final L1ItemInstance item) {
		_storage.resetEnchant(pc, item);
	}
}

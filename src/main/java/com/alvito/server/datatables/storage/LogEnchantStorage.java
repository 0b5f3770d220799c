package com.alvito.server.datatables.storage;

import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;

/**
 * The storage that {@code LogEnchantTable} implements; its reading hands each call to it.
 */
public interface LogEnchantStorage {
	void failureEnchant(L1PcInstance pc, L1ItemInstance item);
	void resetEnchant(L1PcInstance pc, L1ItemInstance item);
}

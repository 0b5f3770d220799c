/*
 * Backs the elf warehouse with stored rows keyed by account: the constructor loads that account's
 * items, and the three overridden hooks insert, update or delete an item's row through
 * DwarfForElfReading.
 */
package com.alvito.server.model;

import com.alvito.server.datatables.lock.DwarfForElfReading;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;

/**
 * The elf warehouse a player opens: kept by account, stored through {@link DwarfForElfReading}.
 */
public class L1DwarfForElfInventory extends L1WarehouseInventory {

	/**
	 * Keyed by account rather than character, so all characters of one account load and file the
	 * same rows.
	 */
	private final String _accountName;

	public L1DwarfForElfInventory(final L1PcInstance owner) {
		_accountName = owner.getAccountName();
		loadItems(DwarfForElfReading.get().loadItems(_accountName));
	}

	@Override
	protected void storeNew(final L1ItemInstance item) {
		DwarfForElfReading.get().insertItem(_accountName, item);
	}

	@Override
	protected void storeCount(final L1ItemInstance item) {
		// Only the item identifies the row here; the account name is needed just for inserts.
		DwarfForElfReading.get().updateItem(item);
	}

	@Override
	protected void storeDelete(final L1ItemInstance item) {
		DwarfForElfReading.get().deleteItem(item);
	}
}

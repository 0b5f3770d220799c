/*
 * Backs the account warehouse with stored rows: the constructor loads the owner's account items,
 * and the three overridden hooks insert, update or delete an item's row through DwarfReading.
 */
package com.alvito.server.model;

import com.alvito.server.datatables.lock.DwarfReading;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;

/**
 * The account warehouse a player opens: shared by the account's characters, stored through {@link DwarfReading}.
 */
public class L1DwarfInventory extends L1WarehouseInventory {

	private final String _accountName;

	public L1DwarfInventory(final L1PcInstance owner) {
		_accountName = owner.getAccountName();
		// Without an account name nothing is loaded, so the warehouse starts empty.
		if (_accountName != null) {
			loadItems(DwarfReading.get().loadItems(_accountName));
		}
	}

	@Override
	protected void storeNew(final L1ItemInstance item) {
		DwarfReading.get().insertItem(_accountName, item);
	}

	@Override
	protected void storeCount(final L1ItemInstance item) {
		DwarfReading.get().updateItem(item);
	}

	@Override
	protected void storeDelete(final L1ItemInstance item) {
		// Unlike the update, the delete passes the account name along with the item.
		DwarfReading.get().deleteItem(_accountName, item);
	}
}

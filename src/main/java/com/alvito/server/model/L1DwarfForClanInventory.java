/*
 * Backs a clan's warehouse with stored rows: the constructor loads the items filed under the
 * clan's name, and the overridden hooks write each new, recounted or deleted item through
 * DwarfForClanReading.
 */
package com.alvito.server.model;

import com.alvito.server.datatables.lock.DwarfForClanReading;
import com.alvito.server.model.Instance.L1ItemInstance;

/**
 * A clan's warehouse: kept by clan name, stored through {@link DwarfForClanReading}.
 */
public class L1DwarfForClanInventory extends L1WarehouseInventory {

	/**
	 * Read once at construction, so new rows go under the name the clan had then.
	 */
	private final String _clanName;

	public L1DwarfForClanInventory(final L1Clan clan) {
		_clanName = clan.getClanName();
		loadItems(DwarfForClanReading.get().loadItems(_clanName));
	}

	@Override
	protected void storeNew(final L1ItemInstance item) {
		DwarfForClanReading.get().insertItem(_clanName, item);
	}

	@Override
	protected void storeCount(final L1ItemInstance item) {
		DwarfForClanReading.get().updateItem(item);
	}

	@Override
	protected void storeDelete(final L1ItemInstance item) {
		DwarfForClanReading.get().deleteItem(item);
	}
}

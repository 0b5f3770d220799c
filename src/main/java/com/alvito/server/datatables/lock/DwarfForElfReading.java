package com.alvito.server.datatables.lock;

import com.alvito.server.datatables.sql.WarehouseTable;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.world.World;

import java.util.List;

/**
 * Elf warehouses: their items by account (table dwarf_elf) and the check of a withdrawal.
 */
public class DwarfForElfReading {
	private static final DwarfForElfReading _instance = new DwarfForElfReading();

	public static DwarfForElfReading get() {
		return _instance;
	}

	/** The rows of the warehouse items (table dwarf_elf, by account_name). */
	private final WarehouseTable _storage = new WarehouseTable("dwarf_elf", "account_name");

	private DwarfForElfReading() {
	}

	/** The items the account keeps in this warehouse. */
	public List<L1ItemInstance> loadItems(final String owner) {
		return _storage.loadItems(owner);
	}

	public void insertItem(final String owner, final L1ItemInstance item) {
		_storage.insertItem(owner, item);
	}

	public void updateItem(final L1ItemInstance item) {
		_storage.updateItem(item);
	}

	public void deleteItem(final L1ItemInstance item) {
		_storage.deleteItem(item);
	}

	/** True when the elf warehouse of the account's online player holds item {@code objId} with at least {@code count}. */
	public boolean getUserItems(final String accountName, final int objId, final int count) {
		for (final L1PcInstance pc : World.get().getAllPlayers()) {
			if (accountName.equals(pc.getAccountName())) {
				final L1ItemInstance item = pc.getDwarfForElfInventory().getItem(objId);
				return (item != null) && (item.getCount() >= count);
			}
		}
		return false;
	}
}

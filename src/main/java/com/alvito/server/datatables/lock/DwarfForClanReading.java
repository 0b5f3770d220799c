package com.alvito.server.datatables.lock;

import com.alvito.server.datatables.sql.WarehouseTable;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Clan;
import com.alvito.server.world.WorldClan;

import java.sql.Timestamp;
import java.util.List;

/**
 * Clan warehouses: their items by clan name (table clan_warehouse), the check of a withdrawal, its log (clan_warehouse_history).
 */
public class DwarfForClanReading {
	private static final DwarfForClanReading _instance = new DwarfForClanReading();

	public static DwarfForClanReading get() {
		return _instance;
	}

	/** The rows of the warehouse items (table clan_warehouse, by clan_name). */
	private final WarehouseTable _storage = new WarehouseTable("clan_warehouse", "clan_name");

	private DwarfForClanReading() {
	}

	/** The items the clan keeps in this warehouse. */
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

	/** True when the clan's warehouse holds item {@code objId} with at least {@code count}. */
	public boolean getUserItems(final String clanName, final int objId, final int count) {
		final L1Clan clan = WorldClan.get().getClan(clanName);
		if (clan == null) {
			return false;
		}
		final L1ItemInstance item = clan.getDwarfForClanInventory().getItem(objId);
		return (item != null) && (item.getCount() >= count);
	}

	/** Logs that the player put in ({@code type} 1) or took out ({@code type} 0) {@code count} of the item. */
	public void writeHistory(final L1PcInstance pc, final L1ItemInstance item, final long count, final int type) {
		ReadingSql.update("INSERT INTO clan_warehouse_history (clan_id, char_name, type, item_name, item_count, record_time) VALUES (?, ?, ?, ?, ?, ?)",
				pc.getClanid(), pc.getName(), type, item.getName(), count, new Timestamp(System.currentTimeMillis()));
	}
}

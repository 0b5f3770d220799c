package com.alvito.server.datatables.sql;

import com.alvito.DatabaseFactory;
import com.alvito.server.datatables.ItemTable;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.templates.L1Item;
import com.alvito.server.utils.SQLUtil;
import com.alvito.server.world.World;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The items of one kind of warehouse (elf warehouse by account, clan warehouse by clan name), one row per item
 * in its table; the readings {@code DwarfForElfReading} and {@code DwarfForClanReading} store through it.
 */
public class WarehouseTable {

	private static final Log _log = LogFactory.getLog(WarehouseTable.class);

	private final String _select;

	private final String _insert;

	private final String _update;

	private final String _delete;

	/** {@code table} holds the rows, {@code ownerColumn} the owner (account or clan name) of each. */
	public WarehouseTable(final String table, final String ownerColumn) {
		_select = "SELECT id, item_id, count, enchantlvl, is_id, durability, charge_count, remaining_time, bless,"
				+ " attr_enchant_kind, attr_enchant_level FROM " + table + " WHERE " + ownerColumn + " = ?";
		_insert = "INSERT INTO " + table + " (id, " + ownerColumn + ", item_id, count, enchantlvl, is_id, durability,"
				+ " charge_count, remaining_time, bless, attr_enchant_kind, attr_enchant_level)"
				+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
		_update = "UPDATE " + table + " SET count = ? WHERE id = ?";
		_delete = "DELETE FROM " + table + " WHERE id = ?";
	}

	/** The items the owner keeps there (each also put in the World); rows of unknown items are left out. */
	public List<L1ItemInstance> loadItems(final String owner) {
		final List<L1ItemInstance> list = new ArrayList<L1ItemInstance>();
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement(_select);
			pstm.setString(1, owner);
			rs = pstm.executeQuery();
			while (rs.next()) {
				final L1Item template = ItemTable.get().getTemplate(rs.getInt("item_id"));
				if (template == null) {
					continue;
				}
				final L1ItemInstance item = new L1ItemInstance();
				item.setId(rs.getInt("id"));
				item.setItem(template);
				item.setCount(rs.getLong("count"));
				item.setEnchantLevel(rs.getInt("enchantlvl"));
				item.setIdentified(rs.getInt("is_id") != 0);
				item.set_durability(rs.getInt("durability"));
				item.setChargeCount(rs.getInt("charge_count"));
				item.setRemainingTime(rs.getInt("remaining_time"));
				item.setBless(rs.getInt("bless"));
				item.setAttrEnchantKind(rs.getInt("attr_enchant_kind"));
				item.setAttrEnchantLevel(rs.getInt("attr_enchant_level"));
				World.get().storeObject(item);
				list.add(item);
			}
		} catch (final SQLException e) {
			_log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(rs, pstm, con);
		}
		return list;
	}

	/** Writes a new item of the owner. */
	public void insertItem(final String owner, final L1ItemInstance item) {
		execute(_insert, item.getId(), owner, item.getItemId(), item.getCount(), item.getEnchantLevel(),
				item.isIdentified() ? 1 : 0, item.get_durability(), item.getChargeCount(), item.getRemainingTime(),
				item.getBless(), item.getAttrEnchantKind(), item.getAttrEnchantLevel());
	}

	/** Writes the item's new count. */
	public void updateItem(final L1ItemInstance item) {
		execute(_update, item.getCount(), item.getId());
	}

	/** Removes the item's row. */
	public void deleteItem(final L1ItemInstance item) {
		execute(_delete, item.getId());
	}

	private static void execute(final String sql, final Object... params) {
		Connection con = null;
		PreparedStatement pstm = null;
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement(sql);
			for (int i = 0; i < params.length; i++) {
				pstm.setObject(i + 1, params[i]);
			}
			pstm.execute();
		} catch (final SQLException e) {
			_log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(pstm);
			SQLUtil.close(con);
		}
	}
}

/*
 * Keeps the item ids listed in shop_x, each mapped to its item template, for a listed-or-not
 * lookup; ItemTable must be loaded first.
 */
package com.alvito.server.datatables;

import com.alvito.DatabaseFactory;
import com.alvito.server.templates.L1Item;
import com.alvito.server.utils.SQLUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Item ids that shops never buy back (shop_x table).
 */
public class ShopXTable {

	private static final Log _log = LogFactory.getLog(ShopXTable.class);

	private static ShopXTable _instance;

	/**
	 * Concurrent, so getTemplate reads without a lock while load refills it.
	 */
	private final Map<Integer, L1Item> _items = new ConcurrentHashMap<Integer, L1Item>();


	public static synchronized ShopXTable get() {
		if (_instance == null) {
			_instance = new ShopXTable();
		}
		return _instance;
	}

	private ShopXTable() {
	}

	public void load() {
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement("SELECT item_id FROM shop_x");
			rs = pstm.executeQuery();
			// Cleared only after the query has run, so a failing query keeps the old list.
			_items.clear();
			while (rs.next()) {
				final L1Item item = ItemTable.get().getTemplate(rs.getInt("item_id"));
				// Ids that ItemTable does not know are dropped, so they read as not listed.
				if (item != null) {
					_items.put(item.getItemId(), item);
				}
			}
		} catch (final SQLException e) {
			_log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(rs, pstm, con);
		}
		// Counts only ids that matched a template.
		_log.info("shop_x items loaded: " + _items.size());
	}

	/** The item template when the id is listed, else null. */
	public L1Item getTemplate(final int itemId) {
		return _items.get(itemId);
	}
}

/*
 * Reads the item ids of item_restrictions into a static concurrent set that callers test directly.
 * The instance from get() only serves to run load, which refills that set.
 */
package com.alvito.server.datatables;

import com.alvito.DatabaseFactory;

import com.alvito.server.utils.SQLUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Item ids that may not be sold to shops (item_restrictions table).
 */
public class ItemRestrictionsTable {

	private static final Log _log = LogFactory.getLog(ItemRestrictionsTable.class);

	private static ItemRestrictionsTable _instance;

	/** The restricted item ids. */
	public static final Set<Integer> RESTRICTIONS = ConcurrentHashMap.newKeySet();


	public static synchronized ItemRestrictionsTable get() {
		if (_instance == null) {
			_instance = new ItemRestrictionsTable();
		}
		return _instance;
	}

	private ItemRestrictionsTable() {
	}

	public void load() {
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement("SELECT item_id FROM item_restrictions");
			rs = pstm.executeQuery();
			// Emptied only after the query succeeds, so a failed connection leaves the old ids in
			// place, while readers during the loop may see a partial set.
			RESTRICTIONS.clear();
			while (rs.next()) {
				// A repeated item id adds nothing, so the logged size counts distinct ids.
				RESTRICTIONS.add(rs.getInt("item_id"));
			}
		} catch (final SQLException e) {
			_log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(rs, pstm, con);
		}
		_log.info("restricted items loaded: " + RESTRICTIONS.size());
	}
}

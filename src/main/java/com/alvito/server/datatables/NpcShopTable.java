/*
 * Builds one L1Shop per NPC from a shop table whose query the subclass supplies. load turns each
 * row into a selling entry (item id, price, pack count) and a purchasing entry (item id, price),
 * dropping either side whose price is negative. It then makes a shop for each NPC that has at
 * least one entry.
 */
package com.alvito.server.datatables;

import com.alvito.DatabaseFactory;
import com.alvito.server.model.shop.L1Shop;
import com.alvito.server.utils.SQLUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A table of NPC shops (per NPC, items sold in order_id order, prices; -1 when not sold or not bought); the
 * subclass names the table.
 */
abstract class NpcShopTable {

	/**
	 * Named after the runtime class, so log messages show the subclass.
	 */
	private final Log _log = LogFactory.getLog(getClass());

	/** The query of the subclass's table, rows in npc_id, order_id order. */
	private final String _sql;

	private final Map<Integer, L1Shop> _shops = new ConcurrentHashMap<Integer, L1Shop>();

	NpcShopTable(final String sql) {
		_sql = sql;
	}

	public void load() {
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement(_sql);
			rs = pstm.executeQuery();
			// Cleared only after the query has run, so a failed connection keeps the old shops.
			_shops.clear();
			final Map<Integer, List<int[]>> selling = new HashMap<Integer, List<int[]>>();
			final Map<Integer, List<int[]>> purchasing = new HashMap<Integer, List<int[]>>();
			while (rs.next()) {
				final int npcId = rs.getInt("npc_id");
				final int itemId = rs.getInt("item_id");
				final int sellingPrice = rs.getInt("selling_price");
				final int packCount = rs.getInt("pack_count");
				final int purchasingPrice = rs.getInt("purchasing_price");
				// For example, a row with selling_price 100 and purchasing_price -1 adds only to
				// selling; with both prices negative, the row adds nothing.
				if (sellingPrice >= 0) {
					selling.computeIfAbsent(npcId, k -> new ArrayList<int[]>()).add(new int[] { itemId, sellingPrice, packCount });
				}
				if (purchasingPrice >= 0) {
					purchasing.computeIfAbsent(npcId, k -> new ArrayList<int[]>()).add(new int[] { itemId, purchasingPrice });
				}
			}
			// An NPC whose rows all have negative prices is in neither map and gets no shop.
			final Set<Integer> npcIds = new HashSet<Integer>(selling.keySet());
			npcIds.addAll(purchasing.keySet());
			for (final Integer npcId : npcIds) {
				// The side an NPC lacks gets an empty list. Entries keep the order of the rows, so
				// the query's ordering decides the order of each list.
				_shops.put(npcId, new L1Shop(npcId, selling.getOrDefault(npcId, new ArrayList<int[]>()),
						purchasing.getOrDefault(npcId, new ArrayList<int[]>())));
			}
		} catch (final SQLException e) {
			_log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(rs, pstm, con);
		}
		_log.info("shops loaded: " + _shops.size());
	}

	/** The shop of an NPC template id, or null. */
	public L1Shop get(final int npcId) {
		return _shops.get(npcId);
	}
}

/*
 * Reads item_vip into a map from item id to the bonuses a VIP item gives: stats, regeneration,
 * damage, resistances, experience and the death flags. load fills that map, and checkVIP and
 * getVIP read it. One lazily created instance holds the map, so load must run on it before lookups
 * find any item.
 */
package com.alvito.server.datatables;

import com.alvito.DatabaseFactory;
import com.alvito.server.templates.L1ItemVIP;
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
 * The VIP item templates (item_vip table): the bonuses each VIP item gives.
 */
public class ItemVIPTable {

	private static final Log _log = LogFactory.getLog(ItemVIPTable.class);

	private static ItemVIPTable _instance;

	private final Map<Integer, L1ItemVIP> _vips = new ConcurrentHashMap<Integer, L1ItemVIP>();


	public static synchronized ItemVIPTable get() {
		if (_instance == null) {
			_instance = new ItemVIPTable();
		}
		return _instance;
	}

	private ItemVIPTable() {
	}

	public void load() {
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement("SELECT * FROM item_vip");
			rs = pstm.executeQuery();
			// Cleared only after the query has run, so a failed connection keeps the previous VIP
			// items, while readers during the loop can see a partial map.
			_vips.clear();
			while (rs.next()) {
				final L1ItemVIP vip = new L1ItemVIP();
				vip.set_item_id(rs.getInt("item_id"));
				vip.set_add_str(rs.getInt("add_str"));
				vip.set_add_dex(rs.getInt("add_dex"));
				vip.set_add_con(rs.getInt("add_con"));
				vip.set_add_wis(rs.getInt("add_wis"));
				vip.set_add_int(rs.getInt("add_int"));
				vip.set_add_cha(rs.getInt("add_cha"));
				vip.set_add_ac(rs.getInt("add_ac"));
				vip.set_add_hp(rs.getInt("add_hp"));
				vip.set_add_mp(rs.getInt("add_mp"));
				vip.set_add_hpr(rs.getInt("add_hpr"));
				vip.set_add_mpr(rs.getInt("add_mpr"));
				vip.set_add_dmg(rs.getInt("add_dmg"));
				vip.set_add_hit(rs.getInt("add_hit"));
				vip.set_add_bow_dmg(rs.getInt("add_bow_dmg"));
				vip.set_add_bow_hit(rs.getInt("add_bow_hit"));
				vip.set_add_mr(rs.getInt("add_mr"));
				vip.set_add_sp(rs.getInt("add_sp"));
				vip.set_add_fire(rs.getInt("add_fire"));
				vip.set_add_wind(rs.getInt("add_wind"));
				vip.set_add_earth(rs.getInt("add_earth"));
				vip.set_add_water(rs.getInt("add_water"));
				vip.set_add_exp(rs.getInt("add_exp"));
				// getBoolean turns SQL NULL into false, and each getInt above turns NULL into 0,
				// so a sparse row gives no bonus for its empty columns.
				vip.set_death_item(rs.getBoolean("death_item"));
				vip.set_death_exp(rs.getBoolean("death_exp"));
				vip.set_death_skill(rs.getBoolean("death_skill"));
				// Keyed by item id, so a later row with the same id replaces the earlier one.
				_vips.put(vip.get_item_id(), vip);
			}
		} catch (final SQLException e) {
			_log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(rs, pstm, con);
		}
		_log.info("VIP items loaded: " + _vips.size());
	}

	/** Whether the item id is a VIP item. */
	public boolean checkVIP(final int itemId) {
		// Agrees with getVIP returning non-null, since a ConcurrentHashMap holds no null values.
		return _vips.containsKey(itemId);
	}

	/** The VIP bonuses of an item id, or null. */
	public L1ItemVIP getVIP(final int itemId) {
		return _vips.get(itemId);
	}
}

/*
 * Reads the pet equipment bonuses of pet_item into a concurrent map keyed by item id, which
 * getTemplate reads without locking; load must run before lookups find anything.
 */
package com.alvito.server.datatables;

import com.alvito.DatabaseFactory;
import com.alvito.server.templates.L1PetItem;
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
 * The pet equipment templates (pet_item table), by item id.
 */
public class PetItemTable {

	private static final Log _log = LogFactory.getLog(PetItemTable.class);

	private static PetItemTable _instance;

	/**
	 * Concurrent, so lookups need no lock while load refills it.
	 */
	private final Map<Integer, L1PetItem> _items = new ConcurrentHashMap<Integer, L1PetItem>();


	/**
	 * Lazily created; synchronized so that concurrent first calls share one instance.
	 */
	public static synchronized PetItemTable get() {
		if (_instance == null) {
			_instance = new PetItemTable();
		}
		return _instance;
	}

	private PetItemTable() {
	}

	public void load() {
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			con = DatabaseFactory.get().getConnection();
			// Columns are read by name, so extra columns in the table are ignored.
			pstm = con.prepareStatement("SELECT * FROM pet_item");
			rs = pstm.executeQuery();
			// Cleared only once the query has run, so a failing query keeps the old entries;
			// during the loop, lookups can miss items not yet read back.
			_items.clear();
			while (rs.next()) {
				final L1PetItem item = new L1PetItem();
				item.setItemId(rs.getInt("item_id"));
				item.setHitModifier(rs.getInt("hit_modifier"));
				item.setDamageModifier(rs.getInt("dmg_modifier"));
				item.setAddAc(rs.getInt("add_ac"));
				item.setAddStr(rs.getInt("add_str"));
				item.setAddCon(rs.getInt("add_con"));
				item.setAddDex(rs.getInt("add_dex"));
				item.setAddInt(rs.getInt("add_int"));
				item.setAddWis(rs.getInt("add_wis"));
				item.setAddHp(rs.getInt("add_hp"));
				item.setAddMp(rs.getInt("add_mp"));
				item.setAddSp(rs.getInt("add_sp"));
				item.setAddMr(rs.getInt("add_mr"));
				item.setHigher(rs.getBoolean("is_higher"));
				item.setWeapom(rs.getBoolean("is_weapon"));
				// A later row with the same item id replaces the earlier one.
				_items.put(item.getItemId(), item);
			}
		} catch (final SQLException e) {
			_log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(rs, pstm, con);
		}
		_log.info("pet items loaded: " + _items.size());
	}

	/** The pet equipment template of an item id, or null. */
	public L1PetItem getTemplate(final int itemId) {
		return _items.get(itemId);
	}
}

/*
 * Loads the extra_magic_weapon rows into a map keyed by item id, held by one lazily created
 * instance. load must run before get(int) finds anything, and getInstance only reaches that same
 * instance through get().
 */
package com.alvito.server.datatables;

import com.alvito.DatabaseFactory;
import com.alvito.server.templates.L1MagicWeapon;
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
 * The extra magics of weapons (extra_magic_weapon table), by id.
 */
public class ExtraMagicWeaponTable {

	private static final Log _log = LogFactory.getLog(ExtraMagicWeaponTable.class);

	private static ExtraMagicWeaponTable _instance;

	private final Map<Integer, L1MagicWeapon> _weapons = new ConcurrentHashMap<Integer, L1MagicWeapon>();


	public static synchronized ExtraMagicWeaponTable get() {
		if (_instance == null) {
			_instance = new ExtraMagicWeaponTable();
		}
		return _instance;
	}

	private ExtraMagicWeaponTable() {
	}

	public void load() {
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement("SELECT * FROM extra_magic_weapon");
			rs = pstm.executeQuery();
			// Cleared only after the query has run, so a failed connection or query leaves the
			// previous entries in place.
			_weapons.clear();
			while (rs.next()) {
				final L1MagicWeapon weapon = new L1MagicWeapon();
				weapon.setItemId(rs.getInt("item_id"));
				weapon.setSkillName(rs.getString("skill_name"));
				weapon.setMaxUseTime(rs.getInt("max_use_time"));
				// Keyed by item id, so when two rows share an item id the later row replaces the
				// earlier one.
				_weapons.put(weapon.getItemId(), weapon);
			}
		} catch (final SQLException e) {
			_log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(rs, pstm, con);
		}
		_log.info("extra magic weapons loaded: " + _weapons.size());
	}

	public static ExtraMagicWeaponTable getInstance() {
		return get();
	}

	/** The extra magic of that id, or null. */
	public L1MagicWeapon get(final int id) {
		// Returns null for an item id with no row, and for every id before load has run.
		return _weapons.get(id);
	}
}

package com.alvito.server.datatables;

import com.alvito.DatabaseFactory;
import com.alvito.server.templates.L1ItemPower_name;
import com.alvito.server.templates.L1ItemPower_text;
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
 * The item powers: named powers items can carry (item_power_name) and the powers that wearing a group of items gives (item_power_text).
 */
public class ItemPowerTable {

	private static final Log _log = LogFactory.getLog(ItemPowerTable.class);

	private static ItemPowerTable _instance;

	/** Named powers by power id. */
	public static final Map<Integer, L1ItemPower_name> POWER_NAME = new ConcurrentHashMap<Integer, L1ItemPower_name>();

	/** Powers of worn item groups by id. */
	public static final Map<Integer, L1ItemPower_text> POWER_TEXT = new ConcurrentHashMap<Integer, L1ItemPower_text>();


	public static synchronized ItemPowerTable get() {
		if (_instance == null) {
			_instance = new ItemPowerTable();
		}
		return _instance;
	}

	private ItemPowerTable() {
	}

	public void load() {
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement("SELECT * FROM item_power_name");
			rs = pstm.executeQuery();
			POWER_NAME.clear();
			while (rs.next()) {
				final L1ItemPower_name power = new L1ItemPower_name();
				power.set_power_id(rs.getInt("power_id"));
				power.set_power_name(rs.getString("power_name"));
				power.set_dice(rs.getInt("dice"));
				power.set_hole_count(rs.getInt("hole_count"));
				POWER_NAME.put(power.get_power_id(), power);
			}
		} catch (final SQLException e) {
			_log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(rs, pstm, con);
		}
		_log.info("item power names loaded: " + POWER_NAME.size());
	}

	/** Reads the powers of worn item groups (item ids separated by commas or spaces). */
	public void loadText() {
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement("SELECT * FROM item_power_text");
			rs = pstm.executeQuery();
			POWER_TEXT.clear();
			while (rs.next()) {
				final L1ItemPower_text power = new L1ItemPower_text();
				power.set_id(rs.getInt("id"));
				power.set_note(rs.getString("note"));
				final String[] parts = rs.getString("items").trim().split("[,\\s]+");
				final int[] items = new int[parts.length];
				for (int i = 0; i < parts.length; i++) {
					items[i] = Integer.parseInt(parts[i]);
				}
				power.set_items(items);
				POWER_TEXT.put(power.get_id(), power);
			}
		} catch (final SQLException e) {
			_log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(rs, pstm, con);
		}
		_log.info("item power texts loaded: " + POWER_TEXT.size());
	}

	/** The mean chance (per mille) of the named powers: a random pick falls back to those at least this likely. */
	public int get_int() {
		if (POWER_NAME.isEmpty()) {
			return 0;
		}
		long sum = 0;
		for (final L1ItemPower_name power : POWER_NAME.values()) {
			sum += power.get_dice();
		}
		return (int) (sum / POWER_NAME.size());
	}
}

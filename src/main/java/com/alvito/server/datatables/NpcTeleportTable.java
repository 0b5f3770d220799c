/*
 * Loads the teleport destinations of npc_teleport into a map keyed first by menu command, then by
 * destination number. load fills a local map and swaps it in under the field's lock, and get_teles
 * reads under the same lock.
 */
package com.alvito.server.datatables;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.alvito.DatabaseFactory;
import com.alvito.server.templates.L1TeleportLoc;
import com.alvito.server.utils.SQLUtil;

/**
 * Teleport menus of the NPCs (table npc_teleport): for each menu command, its destinations by number.
 */
public class NpcTeleportTable {

	private static final Log _log = LogFactory.getLog(NpcTeleportTable.class);

	private static NpcTeleportTable _instance;

	/**
	 * Within one command, a later row with the same number replaces the earlier one.
	 */
	private final Map<String, HashMap<Integer, L1TeleportLoc>> _teles = new HashMap<>();

	public static synchronized NpcTeleportTable get() {
		if (_instance == null) {
			_instance = new NpcTeleportTable();
		}
		return _instance;
	}

	/** Reads the table npc_teleport. */
	public void load() {
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		final Map<String, HashMap<Integer, L1TeleportLoc>> teles = new HashMap<>();
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement("SELECT action, id, name, locx, locy, mapid, itemid, price FROM npc_teleport");
			rs = pstm.executeQuery();
			while (rs.next()) {
				final L1TeleportLoc loc = new L1TeleportLoc(rs.getInt("id"), rs.getString("name"), rs.getInt("locx"),
						rs.getInt("locy"), rs.getShort("mapid"), rs.getInt("itemid"), rs.getInt("price"));
				teles.computeIfAbsent(rs.getString("action"), k -> new HashMap<>()).put(loc.getId(), loc);
			}
		} catch (final SQLException e) {
			_log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(rs, pstm, con);
		}
		// Swapped in even after an SQL error, so the rows read before it replace the old menus.
		synchronized (_teles) {
			_teles.clear();
			_teles.putAll(teles);
		}
		// Counts menu commands, not destinations.
		_log.info("npc teleport menus loaded: " + teles.size());
	}

	/** The destinations of that menu command by number, or null. */
	public HashMap<Integer, L1TeleportLoc> get_teles(final String action) {
		synchronized (_teles) {
			// The inner map is returned as stored, not copied.
			return _teles.get(action);
		}
	}
}

/*
 * Loads summon-item records from the database once and serves them by item id. The first
 * getInstance call creates the single instance, whose constructor runs load. Load runs one query
 * and hands the rows to parse, which builds an L1WizardMobSpawn per row into the templates map.
 * Later lookups read only that in-memory map, so database changes made afterwards are not seen.
 */
package com.galvarix;

import com.alvito.DatabaseFactory;
import com.alvito.config.ConfigGameTeleport_09;
import com.alvito.server.templates.L1Bank;
import com.alvito.server.utils.SQLUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MobSpawn {
	private static MobSpawn _instance;

	/**
	 * Raw map from boxed item id to L1WizardMobSpawn; getTemplate casts on the way out, and an
	 * unknown id yields null.
	 */
	private final HashMap templates = new HashMap();

	private static Logger _log = Logger.getLogger(MobSpawn.class.getName());

	private void load() {
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement(ConfigGameTeleport_09.decode(""));
			rs = pstm.executeQuery();
			// If a row fails partway, the SQLException ends parsing, but rows already stored stay
			// in the map and the instance is still created.
			this.parse(rs);
		} catch (SQLException e) {
			_log.log(Level.SEVERE, L1Bank.decode(""), e);
		} finally {
			// Closed in reverse order of opening, whether the query succeeded or failed.
			SQLUtil.close(rs);
			SQLUtil.close(pstm);
			SQLUtil.close(con);
		}
	}

	private MobSpawn() {
		load();
	}

	public L1WizardMobSpawn getTemplate(int itemId) {
		return (L1WizardMobSpawn) templates.get(itemId);
	}

	private void parse(ResultSet rs) throws SQLException {
		while (rs.next()) {
			int itemId = rs.getInt(ConfigGameTeleport_09.decode(""));
			int summonMon = rs.getInt(L1Bank.decode(""));
			int summonCount = rs.getInt(ConfigGameTeleport_09.decode(""));
			int summonMapid = rs.getInt(L1Bank.decode(""));
			int summonTime = rs.getInt(ConfigGameTeleport_09.decode(""));
			int checkItem = rs.getInt(L1Bank.decode(""));
			int materialId = rs.getInt(ConfigGameTeleport_09.decode(""));
			int materialCount = rs.getInt(L1Bank.decode(""));
			int hpConsume = rs.getInt(ConfigGameTeleport_09.decode(""));
			int mpConsume = rs.getInt(L1Bank.decode(""));
			int removeItem = rs.getInt(ConfigGameTeleport_09.decode(""));
			int randomX = rs.getInt(L1Bank.decode(""));
			int randomY = rs.getInt(ConfigGameTeleport_09.decode(""));
			int randomMapid = rs.getInt(L1Bank.decode(""));
			int castTime = rs.getInt(ConfigGameTeleport_09.decode(""));

			L1WizardMobSpawn template = new L1WizardMobSpawn(itemId, summonMon, summonCount, summonMapid, summonTime, checkItem,
					materialId, materialCount, hpConsume, mpConsume, removeItem, randomX, randomY, randomMapid, castTime);

			// A later row with the same item id replaces the earlier one.
			templates.put(itemId, template);
		}
	}

	public static MobSpawn getInstance() {
		// Creates the instance, and so queries the database, only on the first call.
		if (_instance == null) {
			_instance = new MobSpawn();
		}
		return _instance;
	}
}

/*
 * Caches the knight stat rows for each turn level from the database in a map keyed by level. The
 * constructor runs load, so the first getInstance call is what queries the database. load opens
 * the connection, executes the statement and lets loadTemplates convert every row into an
 * L1WizardTurnLevelKnight. Callers then read the entries through getTemplate.
 */
package com.galvarix;

import com.alvito.DatabaseFactory;
import com.alvito.config.ConfigBossCrystal02;
import com.alvito.config.ConfigDayReward10;
import com.alvito.server.utils.SQLUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TurnLevelKnight {
	/**
	 * Holds one template per distinct turn level; written only during construction.
	 */
	private final HashMap<Integer, L1WizardTurnLevelKnight> templates = new HashMap<Integer, L1WizardTurnLevelKnight>();

	private static TurnLevelKnight _instance;

	private static Logger logger = Logger.getLogger(TurnLevelKnight.class.getName());

	/**
	 * The instance, and with it the loaded data, is created lazily on the first call.
	 */
	public static TurnLevelKnight getInstance() {
		if (_instance == null) {
			_instance = new TurnLevelKnight();
		}
		return _instance;
	}

	private TurnLevelKnight() {
		load();
	}

	private void load() {
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement(ConfigDayReward10.decode(""));
			rs = pstm.executeQuery();
			loadTemplates(rs);
		} catch (SQLException e) {
			logger.log(Level.SEVERE, ConfigBossCrystal02.decode(""), e);
		} finally {
			// Runs in finally, closing in the reverse order of opening whether or not the query
			// succeeded.
			SQLUtil.close(rs);
			SQLUtil.close(pstm);
			SQLUtil.close(con);
		}
	}

	/**
	 * Null means the level had no row or loading stopped before reaching it.
	 */
	public L1WizardTurnLevelKnight getTemplate(int TurnLevel) {
		return templates.get(TurnLevel);
	}

	private void loadTemplates(ResultSet rs) throws SQLException {
		while (rs.next()) {
			// Labels are decoded per call, alternating between the two config classes; a SQL NULL
			// in an int column reads as 0.
			int TurnLevel = rs.getInt(ConfigDayReward10.decode(""));
			String TurnName = rs.getString(ConfigBossCrystal02.decode(""));
			int Knight_STR = rs.getInt(ConfigDayReward10.decode(""));
			int Knight_DEX = rs.getInt(ConfigBossCrystal02.decode(""));
			int Knight_CON = rs.getInt(ConfigDayReward10.decode(""));
			int Knight_INT = rs.getInt(ConfigBossCrystal02.decode(""));
			int Knight_WIS = rs.getInt(ConfigDayReward10.decode(""));
			int Knight_CHA = rs.getInt(ConfigBossCrystal02.decode(""));
			int Knight_AC = rs.getInt(ConfigDayReward10.decode(""));
			int Knight_HP = rs.getInt(ConfigBossCrystal02.decode(""));
			int Knight_MP = rs.getInt(ConfigDayReward10.decode(""));
			int Knight_SP = rs.getInt(ConfigBossCrystal02.decode(""));
			int Knight_MR = rs.getInt(ConfigDayReward10.decode(""));
			int Knight_PL = rs.getInt(ConfigBossCrystal02.decode(""));
			int Knight_MaxHP = rs.getInt(ConfigDayReward10.decode(""));
			int Knight_MaxMP = rs.getInt(ConfigBossCrystal02.decode(""));
			int Knight_MIN = rs.getInt(ConfigDayReward10.decode(""));
			int Knight_MAX = rs.getInt(ConfigBossCrystal02.decode(""));
			int Knight_HIT = rs.getInt(ConfigDayReward10.decode(""));
			int Knight_DMG = rs.getInt(ConfigBossCrystal02.decode(""));
			// MAX is the final constructor argument, after HIT and DMG, so the order here must
			// match the constructor's parameters rather than the order of the reads.
			L1WizardTurnLevelKnight template = new L1WizardTurnLevelKnight(TurnLevel, TurnName, Knight_STR, Knight_DEX, Knight_CON, Knight_INT, Knight_WIS, Knight_CHA, Knight_AC, Knight_HP, Knight_MP, Knight_SP, Knight_MR, Knight_PL,
					Knight_MaxHP, Knight_MaxMP, Knight_MIN, Knight_HIT, Knight_DMG, Knight_MAX);

			// A second row with the same turn level replaces the first.
			templates.put(Integer.valueOf(TurnLevel), template);
		}
	}
}

/*
 * Reads the illusion stat rows for each turn level from the database once and keeps them in a map
 * keyed by level. getInstance creates the single instance on first use, and its constructor calls
 * load, which opens a connection, runs the query and passes each row to loadTemplates to become an
 * L1WizardTurnLevelIllusion. getTemplate then serves lookups from that map without touching the
 * database again.
 */
package com.galvarix;

import com.alvito.DatabaseFactory;
import com.alvito.config.ConfigDayReward04;
import com.alvito.server.templates.L1ItemPowerUpdate;
import com.alvito.server.utils.SQLUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TurnLevelIllusion {
	/**
	 * Filled only while the constructor runs, so the map holds whatever rows load read before it
	 * returned or failed.
	 */
	private final HashMap<Integer, L1WizardTurnLevelIllusion> templates = new HashMap<Integer, L1WizardTurnLevelIllusion>();

	private static TurnLevelIllusion _instance;

	private static Logger logger = Logger.getLogger(TurnLevelIllusion.class.getName());

	/**
	 * The first call triggers the query; every later call reuses the instance built then.
	 */
	public static TurnLevelIllusion getInstance() {
		if (_instance == null) {
			_instance = new TurnLevelIllusion();
		}
		return _instance;
	}

	private TurnLevelIllusion() {
		load();
	}

	private void load() {
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement(ConfigDayReward04.decode(""));
			rs = pstm.executeQuery();
			loadTemplates(rs);
		} catch (SQLException e) {
			// An SQLException is logged rather than rethrown, leaving a partly or wholly empty map
			// behind.
			logger.log(Level.SEVERE, L1ItemPowerUpdate.decode(""), e);
		} finally {
			// The result set, statement and connection are closed in reverse order on both success
			// and failure.
			SQLUtil.close(rs);
			SQLUtil.close(pstm);
			SQLUtil.close(con);
		}
	}

	private void loadTemplates(ResultSet rs) throws SQLException {
		while (rs.next()) {
			// Each label passed to getInt or getString is produced by a decode call; the two
			// classes take turns from column to column.
			int TurnLevel = rs.getInt(ConfigDayReward04.decode(""));
			String TurnName = rs.getString(L1ItemPowerUpdate.decode(""));
			int Illusion_STR = rs.getInt(ConfigDayReward04.decode(""));
			int Illusion_DEX = rs.getInt(L1ItemPowerUpdate.decode(""));
			int Illusion_CON = rs.getInt(ConfigDayReward04.decode(""));
			int Illusion_INT = rs.getInt(L1ItemPowerUpdate.decode(""));
			int Illusion_WIS = rs.getInt(ConfigDayReward04.decode(""));
			int Illusion_CHA = rs.getInt(L1ItemPowerUpdate.decode(""));
			int Illusion_AC = rs.getInt(ConfigDayReward04.decode(""));
			int Illusion_HP = rs.getInt(L1ItemPowerUpdate.decode(""));
			int Illusion_MP = rs.getInt(ConfigDayReward04.decode(""));
			int Illusion_SP = rs.getInt(L1ItemPowerUpdate.decode(""));
			int Illusion_MR = rs.getInt(ConfigDayReward04.decode(""));
			int Illusion_PL = rs.getInt(L1ItemPowerUpdate.decode(""));
			int Illusion_MaxHP = rs.getInt(ConfigDayReward04.decode(""));
			int Illusion_MaxMP = rs.getInt(L1ItemPowerUpdate.decode(""));
			int Illusion_MIN = rs.getInt(ConfigDayReward04.decode(""));
			int Illusion_MAX = rs.getInt(L1ItemPowerUpdate.decode(""));
			int Illusion_HIT = rs.getInt(ConfigDayReward04.decode(""));
			int Illusion_DMG = rs.getInt(L1ItemPowerUpdate.decode(""));
			// The constructor expects MAX as its last argument, after HIT and DMG, although MAX is
			// read before them.
			L1WizardTurnLevelIllusion template = new L1WizardTurnLevelIllusion(TurnLevel, TurnName, Illusion_STR, Illusion_DEX, Illusion_CON, Illusion_INT, Illusion_WIS, Illusion_CHA, Illusion_AC, Illusion_HP, Illusion_MP, Illusion_SP, Illusion_MR,
					Illusion_PL, Illusion_MaxHP, Illusion_MaxMP, Illusion_MIN, Illusion_HIT, Illusion_DMG, Illusion_MAX);
			// Putting by turn level means a duplicate level keeps only the later row.
			templates.put(Integer.valueOf(TurnLevel), template);
		}
	}

	/**
	 * Yields null for any level absent from the table.
	 */
	public L1WizardTurnLevelIllusion getTemplate(int TurnLevel) {
		return templates.get(TurnLevel);
	}
}

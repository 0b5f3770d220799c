/*
 * Loads the wizard stat rows for each turn level from the database into a map keyed by level and
 * answers lookups from it. getInstance builds the sole instance on first use; its constructor
 * calls load, which runs the query and has loadTemplates turn each row into an
 * L1WizardTurnLevelWizard. After loading, getTemplate only reads the map.
 */
package com.galvarix;

import com.alvito.DatabaseFactory;
import com.alvito.server.model.item.L1ItemId;
import com.alvito.server.types.UChar8;
import com.alvito.server.utils.SQLUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TurnLevelWizard {
	private final HashMap<Integer, L1WizardTurnLevelWizard> templates = new HashMap<Integer, L1WizardTurnLevelWizard>();

	private static TurnLevelWizard _instance;

	private static Logger logger = Logger.getLogger(TurnLevelWizard.class.getName());

	/**
	 * Missing levels, or levels lost to a failed load, give null.
	 */
	public L1WizardTurnLevelWizard getTemplate(int TurnLevel) {
		return templates.get(TurnLevel);
	}

	private void loadTemplates(ResultSet rs) throws SQLException {
		while (rs.next()) {
			// Column labels are decoded from UChar8 and L1ItemId in turn; getInt returns 0 for a
			// SQL NULL.
			int TurnLevel = rs.getInt(UChar8.decode(""));
			String TurnName = rs.getString(L1ItemId.decode(""));
			int Wizard_STR = rs.getInt(UChar8.decode(""));
			int Wizard_DEX = rs.getInt(L1ItemId.decode(""));
			int Wizard_CON = rs.getInt(UChar8.decode(""));
			int Wizard_INT = rs.getInt(L1ItemId.decode(""));
			int Wizard_WIS = rs.getInt(UChar8.decode(""));
			int Wizard_CHA = rs.getInt(L1ItemId.decode(""));
			int Wizard_AC = rs.getInt(UChar8.decode(""));
			int Wizard_HP = rs.getInt(L1ItemId.decode(""));
			int Wizard_MP = rs.getInt(UChar8.decode(""));
			int Wizard_SP = rs.getInt(L1ItemId.decode(""));
			int Wizard_MR = rs.getInt(UChar8.decode(""));
			int Wizard_PL = rs.getInt(L1ItemId.decode(""));
			int Wizard_MaxHP = rs.getInt(UChar8.decode(""));
			int Wizard_MaxMP = rs.getInt(L1ItemId.decode(""));
			int Wizard_MIN = rs.getInt(UChar8.decode(""));
			int Wizard_MAX = rs.getInt(L1ItemId.decode(""));
			int Wizard_HIT = rs.getInt(UChar8.decode(""));
			int Wizard_DMG = rs.getInt(L1ItemId.decode(""));
			// HIT and DMG come before MAX in the constructor call, unlike the reads above, so keep
			// this argument order when editing.
			L1WizardTurnLevelWizard template = new L1WizardTurnLevelWizard(TurnLevel, TurnName, Wizard_STR, Wizard_DEX, Wizard_CON, Wizard_INT, Wizard_WIS, Wizard_CHA, Wizard_AC, Wizard_HP, Wizard_MP, Wizard_SP, Wizard_MR, Wizard_PL,
					Wizard_MaxHP, Wizard_MaxMP, Wizard_MIN, Wizard_HIT, Wizard_DMG, Wizard_MAX);
			// A duplicate turn level overwrites the earlier template.
			templates.put(Integer.valueOf(TurnLevel), template);
		}
	}

	private TurnLevelWizard() {
		load();
	}

	/**
	 * The database is queried once, on the first call; later calls return the cached instance.
	 */
	public static TurnLevelWizard getInstance() {
		if (_instance == null) {
			_instance = new TurnLevelWizard();
		}
		return _instance;
	}

	private void load() {
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement(UChar8.decode(""));
			rs = pstm.executeQuery();
			loadTemplates(rs);
		} catch (SQLException e) {
			// Errors are logged and swallowed, so the instance is still created, possibly with an
			// empty map.
			logger.log(Level.SEVERE, L1ItemId.decode(""), e);
		} finally {
			// Closed in reverse order in finally, covering both success and failure.
			SQLUtil.close(rs);
			SQLUtil.close(pstm);
			SQLUtil.close(con);
		}
	}
}

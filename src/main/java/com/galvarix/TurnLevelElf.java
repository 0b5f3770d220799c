/*
 * Loads the elf stat rows for each turn level from the database into an in-memory map once, then
 * answers lookups by turn level. The first getInstance call runs the constructor, which calls
 * load; load runs the query and passes the result set to loadTemplates, which builds one
 * L1WizardTurnLevelElf per row. After that the map is only read, through getTemplate.
 */
package com.galvarix;

import com.alvito.DatabaseFactory;
import com.alvito.config.ConfigDayReward02;
import com.alvito.config.ConfigGameMap10;
import com.alvito.server.utils.SQLUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TurnLevelElf {
	private final HashMap<Integer, L1WizardTurnLevelElf> templates = new HashMap<Integer, L1WizardTurnLevelElf>();

	private static Logger logger = Logger.getLogger(TurnLevelElf.class.getName());

	/**
	 * Returns null when no row exists for the level, including when loading failed.
	 */
	public L1WizardTurnLevelElf getTemplate(int TurnLevel) {
		return templates.get(TurnLevel);
	}

	private void loadTemplates(ResultSet rs) throws SQLException {
		while (rs.next()) {
			// Column labels come from alternating decode calls on two config classes; getInt
			// yields 0 for a SQL NULL.
			int TurnLevel = rs.getInt(ConfigGameMap10.decode(""));
			String TurnName = rs.getString(ConfigDayReward02.decode(""));
			int Elf_STR = rs.getInt(ConfigGameMap10.decode(""));
			int Elf_DEX = rs.getInt(ConfigDayReward02.decode(""));
			int Elf_CON = rs.getInt(ConfigGameMap10.decode(""));
			int Elf_INT = rs.getInt(ConfigDayReward02.decode(""));
			int Elf_WIS = rs.getInt(ConfigGameMap10.decode(""));
			int Elf_CHA = rs.getInt(ConfigDayReward02.decode(""));
			int Elf_AC = rs.getInt(ConfigGameMap10.decode(""));
			int Elf_HP = rs.getInt(ConfigDayReward02.decode(""));
			int Elf_MP = rs.getInt(ConfigGameMap10.decode(""));
			int Elf_SP = rs.getInt(ConfigDayReward02.decode(""));
			int Elf_MR = rs.getInt(ConfigGameMap10.decode(""));
			int Elf_PL = rs.getInt(ConfigDayReward02.decode(""));
			int Elf_MaxHP = rs.getInt(ConfigGameMap10.decode(""));
			int Elf_MaxMP = rs.getInt(ConfigDayReward02.decode(""));
			int Elf_MIN = rs.getInt(ConfigGameMap10.decode(""));
			int Elf_MAX = rs.getInt(ConfigDayReward02.decode(""));
			int Elf_HIT = rs.getInt(ConfigGameMap10.decode(""));
			int Elf_DMG = rs.getInt(ConfigDayReward02.decode(""));
			// The constructor takes MIN, then HIT and DMG, with MAX last, which differs from the
			// read order, so keep the arguments in step with its parameters.
			L1WizardTurnLevelElf template = new L1WizardTurnLevelElf(TurnLevel, TurnName, Elf_STR, Elf_DEX, Elf_CON, Elf_INT, Elf_WIS, Elf_CHA, Elf_AC, Elf_HP, Elf_MP, Elf_SP, Elf_MR, Elf_PL, Elf_MaxHP, Elf_MaxMP,
					Elf_MIN, Elf_HIT, Elf_DMG, Elf_MAX);
			// A repeated turn level overwrites the earlier row, so the query's last row for that
			// level wins.
			templates.put(Integer.valueOf(TurnLevel), template);
		}
	}

	private void load() {
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement(ConfigGameMap10.decode(""));
			rs = pstm.executeQuery();
			loadTemplates(rs);
		} catch (SQLException e) {
			// The failure is only logged; rows already put stay in the map and construction still
			// completes.
			logger.log(Level.SEVERE, ConfigDayReward02.decode(""), e);
		} finally {
			SQLUtil.close(rs);
			SQLUtil.close(pstm);
			SQLUtil.close(con);
		}
	}

	private static TurnLevelElf _instance;

	/**
	 * The database is read on the first call only; later calls return the same instance.
	 */
	public static TurnLevelElf getInstance() {
		if (_instance == null) {
			_instance = new TurnLevelElf();
		}
		return _instance;
	}
	private TurnLevelElf() {
		load();
	}
}

/*
 * Groups the rows of skill_evolution by skill id into lists, each row holding a rebirth level with
 * its extra hit chance and damage; get returns a skill's list for callers to pick from.
 */
package com.alvito.server.datatables;

import com.alvito.DatabaseFactory;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.templates.L1SkillEvolution;
import com.alvito.server.utils.SQLUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Skill evolution (table skill_evolution): extra hit chance and damage of a skill by rebirth level.
 */
public class SkillEvolutionTable {
	private static final Log _log = LogFactory.getLog(SkillEvolutionTable.class);

	private static final SkillEvolutionTable _instance = new SkillEvolutionTable();

	/**
	 * Lists keep the order in which the query returns rows; a skill with no rows has no key.
	 */
	private final Map<Integer, ArrayList<L1SkillEvolution>> _evolutions = new ConcurrentHashMap<Integer, ArrayList<L1SkillEvolution>>();

	public static SkillEvolutionTable get() {
		return _instance;
	}

	private SkillEvolutionTable() {
	}

	public void load() {
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		int count = 0;
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement("SELECT skill_id, mete_level, rom, dmage FROM skill_evolution");
			rs = pstm.executeQuery();
			while (rs.next()) {
				final L1SkillEvolution evolution = new L1SkillEvolution(rs.getInt("mete_level"), rs.getInt("rom"), rs.getInt("dmage"));
				_evolutions.computeIfAbsent(rs.getInt("skill_id"), k -> new ArrayList<L1SkillEvolution>()).add(evolution);
				// Counts rows, not skills.
				count++;
			}
		} catch (final SQLException e) {
			// An SQL error stops the loop; lists built so far stay, and the count covers them.
			_log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(rs, pstm, con);
		}
		_log.info("skill evolutions loaded: " + count);
	}

	/** The evolutions of the skill the player casts, or null when it has none. */
	public ArrayList<L1SkillEvolution> get(final L1PcInstance pc, final int skillId) {
		// The stored list itself is returned, not a copy.
		return _evolutions.get(skillId);
	}
}

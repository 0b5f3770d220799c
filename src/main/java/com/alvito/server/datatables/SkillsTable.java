/*
 * Reads the skill templates of the skills table into a concurrent map keyed by skill id, one
 * L1Skills per row with its level, attribute, buff duration, cast graphics, damage and probability
 * values. The instance is built eagerly, and load must run before getTemplate finds anything.
 */
package com.alvito.server.datatables;

import com.alvito.DatabaseFactory;
import com.alvito.server.templates.L1Skills;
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
 * Skill templates (table skills), by skill id.
 */
public class SkillsTable {
	private static final Log _log = LogFactory.getLog(SkillsTable.class);

	private static final SkillsTable _instance = new SkillsTable();

	/**
	 * Concurrent, so getTemplate reads without a lock during a reload.
	 */
	private final Map<Integer, L1Skills> _skills = new ConcurrentHashMap<Integer, L1Skills>();

	public static SkillsTable get() {
		return _instance;
	}

	private SkillsTable() {
	}

	/**
	 * A reload puts rows over existing skill ids and removes none.
	 */
	public void load() {
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement("SELECT skill_id, name, skill_level, id, attr, buff_duration, cast_gfx, cast_gfx2, damage_value, "
					+ "damage_dice, damage_dice_count, probability_value, probability_dice FROM skills");
			rs = pstm.executeQuery();
			while (rs.next()) {
				final L1Skills skill = new L1Skills();
				skill.setSkillId(rs.getInt("skill_id"));
				skill.setName(rs.getString("name"));
				skill.setSkillLevel(rs.getInt("skill_level"));
				skill.setId(rs.getInt("id"));
				skill.setAttr(rs.getInt("attr"));
				skill.setBuffDuration(rs.getInt("buff_duration"));
				skill.setCastGfx(rs.getInt("cast_gfx"));
				skill.setCastGfx2(rs.getInt("cast_gfx2"));
				skill.setDamageValue(rs.getInt("damage_value"));
				skill.setDamageDice(rs.getInt("damage_dice"));
				skill.setDamageDiceCount(rs.getInt("damage_dice_count"));
				skill.setProbabilityValue(rs.getInt("probability_value"));
				skill.setProbabilityDice(rs.getInt("probability_dice"));
				// A later row with the same skill id replaces the earlier one.
				_skills.put(skill.getSkillId(), skill);
			}
		} catch (final SQLException e) {
			// An SQL error stops the loop; skills read so far stay and are counted.
			_log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(rs, pstm, con);
		}
		_log.info("skills loaded: " + _skills.size());
	}

	/**
	 * Null for a skill id with no row.
	 */
	public L1Skills getTemplate(final int skillId) {
		return _skills.get(skillId);
	}
}

/*
 * Reads and adds rows of character_skills, the skills a character has learned. spellMastery first
 * updates the skill list of an online character, then uses spellCheck so that it inserts a row
 * only when none exists.
 */
package com.alvito.server.datatables.lock;

import com.alvito.DatabaseFactory;
import com.alvito.server.model.L1Object;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.utils.SQLUtil;
import com.alvito.server.world.World;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Characters' learned skills (table character_skills): checks and adds a skill.
 */
public class CharSkillReading {
	private static final Log _log = LogFactory.getLog(CharSkillReading.class);

	private static final CharSkillReading _instance = new CharSkillReading();

	public static CharSkillReading get() {
		return _instance;
	}

	private CharSkillReading() {
	}

	/** True when character {@code objId} has learned skill {@code skillId}. */
	public boolean spellCheck(final int objId, final int skillId) {
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			con = DatabaseFactory.get().getConnection();
			// Both the character and the skill are in the WHERE clause, so the query finds at most
			// the matching rows for that one pair.
			pstm = con.prepareStatement("SELECT skill_id FROM character_skills WHERE char_obj_id = ? AND skill_id = ?");
			pstm.setInt(1, objId);
			pstm.setInt(2, skillId);
			rs = pstm.executeQuery();
			// True when at least one row matches. The finally block still closes the result set,
			// statement and connection after this return.
			return rs.next();
		} catch (final SQLException e) {
			_log.error(e.getLocalizedMessage(), e);
			// An SQL error is logged and reported as not learned, so callers cannot tell a failed
			// query from a missing skill.
			return false;
		} finally {
			SQLUtil.close(rs, pstm, con);
		}
	}

	/**
	 * Records that character {@code objId} learned skill {@code skillId}; an online character's skill list takes it
	 * too.
	 */
	public void spellMastery(final int objId, final int skillId, final String skillName, final int active, final int time) {
		// Returns something other than a player when the character is offline or the id is not a
		// player. Both fail the instanceof test, and the in-memory list is then left alone.
		final L1Object pc = World.get().findObject(objId);
		// The isSkillMastery check keeps the same skill from being added to the list twice.
		if (pc instanceof L1PcInstance && !((L1PcInstance) pc).isSkillMastery(skillId)) {
			((L1PcInstance) pc).skillList.add(skillId);
		}
		// Runs even after the online list was updated. An existing row stops the insert, so
		// repeated calls add at most one row for each character and skill.
		if (spellCheck(objId, skillId)) {
			return;
		}
		ReadingSql.update("INSERT INTO character_skills (char_obj_id, skill_id, skill_name, is_active, activetimeleft) VALUES (?, ?, ?, ?, ?)",
				objId, skillId, skillName, active, time);
	}
}

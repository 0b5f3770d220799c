/*
 * Loads each clan skill level of clan_skills under one integer key and parses its comma lists of
 * material ids, counts and enchant levels. From those lists and item names from ItemTable, it
 * builds the material text shown for a level.
 */
package com.alvito.server.datatables;

import com.alvito.DatabaseFactory;
import com.alvito.server.templates.L1ClanSkills;
import com.alvito.server.templates.L1Item;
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
 * Clan skills by skill and level (table clan_skills): names, notes and the materials a level needs.
 */
public class RewardClanSkillsTable {
	private static final Log _log = LogFactory.getLog(RewardClanSkillsTable.class);

	private static final RewardClanSkillsTable _instance = new RewardClanSkillsTable();

	/** Key: skill id * 100 + level. */
	private final Map<Integer, L1ClanSkills> _skills = new ConcurrentHashMap<Integer, L1ClanSkills>();

	public static RewardClanSkillsTable get() {
		return _instance;
	}

	private RewardClanSkillsTable() {
	}

	public void load() {
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement("SELECT skill_id, skill_level, name, note, materials, material_counts, material_levels FROM clan_skills");
			rs = pstm.executeQuery();
			while (rs.next()) {
				final L1ClanSkills skill = new L1ClanSkills(rs.getString("name"), rs.getString("note"),
						toInts(rs.getString("materials")), toInts(rs.getString("material_counts")), toInts(rs.getString("material_levels")));
				// Example: skill 3 at level 2 has key 302; levels must stay within 0 to 99, or
				// keys of neighbouring skills meet, as skill 3 level 100 and skill 4 level 0 both
				// give 400.
				_skills.put(rs.getInt("skill_id") * 100 + rs.getInt("skill_level"), skill);
			}
		} catch (final SQLException e) {
			_log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(rs, pstm, con);
		}
		_log.info("clan skills loaded: " + _skills.size());
	}

	/** "1,2,3" to {1, 2, 3}; null or blank to null. */
	private static int[] toInts(final String list) {
		if ((list == null) || list.trim().isEmpty()) {
			return null;
		}
		final String[] parts = list.split(",");
		final int[] values = new int[parts.length];
		for (int i = 0; i < parts.length; i++) {
			// Each part is trimmed, so " 1, 2 " also gives {1, 2}; a part that is not an integer
			// throws NumberFormatException.
			values[i] = Integer.parseInt(parts[i].trim());
		}
		return values;
	}

	/**
	 * Null when the skill has no row at that level.
	 */
	public L1ClanSkills getClanSkillsList(final int skillId, final int level) {
		return _skills.get(skillId * 100 + level);
	}

	/** The skill's name at this level, or null when it has no such level. */
	public String getSkillsName(final int skillId, final int level) {
		final L1ClanSkills skill = getClanSkillsList(skillId, level);
		return skill == null ? null : skill.getClanSkillName();
	}

	/** The materials the level needs, as "+enchant name (count)" items joined by ", "; "" when none. */
	public String getMaterialName(final int skillId, final int level) {
		final L1ClanSkills skill = getClanSkillsList(skillId, level);
		final StringBuilder sb = new StringBuilder();
		if ((skill == null) || (skill.getMaterial() == null)) {
			return "";
		}
		// The counts and levels arrays are indexed by material position, so they must be at least
		// as long as the materials.
		for (int i = 0; i < skill.getMaterial().length; i++) {
			final L1Item item = ItemTable.get().getTemplate(skill.getMaterial()[i]);
			if (sb.length() > 0) {
				sb.append(", ");
			}
			// A null levels list, or a level of 0 or less, adds no enchant prefix.
			if ((skill.getMaterialLevel() != null) && (skill.getMaterialLevel()[i] > 0)) {
				sb.append("+").append(skill.getMaterialLevel()[i]).append(" ");
			}
			// A material unknown to ItemTable shows its id instead of a name.
			sb.append(item == null ? String.valueOf(skill.getMaterial()[i]) : item.getName());
			if (skill.getMaterialCount() != null) {
				sb.append(" (").append(skill.getMaterialCount()[i]).append(")");
			}
		}
		// Example: materials {a, b}, counts {5, 1} and levels {0, 7} give "A (5), +7 B (1)", where
		// A and B are the item names.
		return sb.toString();
	}
}

package com.alvito.server.model;

import com.alvito.DatabaseFactory;
import com.alvito.server.utils.SQLUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The lists magic damage checks (table attack_list, one row per entry, column list names the list):
 * NPCs that need a skill effect or refuse a polymorph, NPCs immune to skills, MR damage factors,
 * skills kept out of safety zones and the damage extra effects add.
 */
public class L1AttackList {

	private static final Log _log = LogFactory.getLog(L1AttackList.class);

	/** NPC id to the skill effect the attacker must have. */
	public static final Map<Integer, Integer> SKNPC = new ConcurrentHashMap<Integer, Integer>();

	/** NPC id to the polymorph gfx that cannot hurt it. */
	public static final Map<Integer, Integer> PLNPC = new ConcurrentHashMap<Integer, Integer>();

	/** NPC id to the skill ids that do nothing to it. */
	public static final Map<Integer, Integer[]> DNNPC = new ConcurrentHashMap<Integer, Integer[]>();

	/** Target MR to {coefficient, floor} of the MR damage reduction. */
	public static final Map<Integer, Double[]> MRDMG = new ConcurrentHashMap<Integer, Double[]>();

	/** Skill ids that do not work on a target in a safety zone. */
	public static final Map<Integer, Boolean> NZONE = new ConcurrentHashMap<Integer, Boolean>();

	/** Skill effect on the target to the damage it adds (its own id: the skill does nothing). */
	public static final Map<Integer, Integer> SKD3 = new ConcurrentHashMap<Integer, Integer>();

	/** Reads the lists: columns list (SKNPC, PLNPC, DNNPC, MRDMG, NZONE, SKD3), id, value, value2. */
	public static void load() {
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement("SELECT list, id, value, value2 FROM attack_list");
			rs = pstm.executeQuery();
			while (rs.next()) {
				final String list = rs.getString("list");
				final int id = rs.getInt("id");
				final double value = rs.getDouble("value");
				if ("SKNPC".equals(list)) {
					SKNPC.put(id, (int) value);
				} else if ("PLNPC".equals(list)) {
					PLNPC.put(id, (int) value);
				} else if ("DNNPC".equals(list)) {
					final Integer[] old = DNNPC.get(id);
					final Integer[] skills = (old == null) ? new Integer[1] : Arrays.copyOf(old, old.length + 1);
					skills[skills.length - 1] = (int) value;
					DNNPC.put(id, skills);
				} else if ("MRDMG".equals(list)) {
					MRDMG.put(id, new Double[] { value, rs.getDouble("value2") });
				} else if ("NZONE".equals(list)) {
					NZONE.put(id, Boolean.TRUE);
				} else if ("SKD3".equals(list)) {
					SKD3.put(id, (int) value);
				} else {
					_log.warn("attack_list: unknown list " + list);
				}
			}
		} catch (final SQLException e) {
			_log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(rs, pstm, con);
		}
	}
}

package com.alvito.server.datatables;

import com.alvito.DatabaseFactory;
import com.alvito.server.model.c1.C1Executor;
import com.alvito.server.utils.SQLUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Camp ranks (table c1_name_type): the rank a camp member holds for a score.
 */
public class C1_Name_Type_Table {
	private static final Log _log = LogFactory.getLog(C1_Name_Type_Table.class);

	private static final C1_Name_Type_Table _instance = new C1_Name_Type_Table();

	/** Rows {c1 id, camp type, lowest score}. */
	private final List<int[]> _ranks = new CopyOnWriteArrayList<int[]>();

	/** Rank (c1 id) to the powers it gives (table c1_power). */
	private final Map<Integer, List<C1Executor>> _powers = new ConcurrentHashMap<Integer, List<C1Executor>>();

	public static C1_Name_Type_Table get() {
		return _instance;
	}

	private C1_Name_Type_Table() {
	}

	public void load() {
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement("SELECT c1_id, c1_type, score FROM c1_name_type");
			rs = pstm.executeQuery();
			while (rs.next()) {
				_ranks.add(new int[] { rs.getInt("c1_id"), rs.getInt("c1_type"), rs.getInt("score") });
			}
		} catch (final SQLException e) {
			_log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(rs, pstm, con);
		}
		_log.info("camp ranks loaded: " + _ranks.size());
		loadPowers();
	}

	/** Each row names a class of com.alvito.server.model.c1; its static get() gives the power, which takes the six values. */
	private void loadPowers() {
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement("SELECT c1_id, classname, power1, power2, power3, power4, power5, power6 FROM c1_power");
			rs = pstm.executeQuery();
			while (rs.next()) {
				final String className = rs.getString("classname");
				try {
					final C1Executor power = (C1Executor) Class.forName("com.alvito.server.model.c1." + className)
							.getMethod("get").invoke(null);
					power.set_power(rs.getInt("power1"), rs.getInt("power2"), rs.getInt("power3"), rs.getInt("power4"),
							rs.getInt("power5"), rs.getInt("power6"));
					_powers.computeIfAbsent(rs.getInt("c1_id"), k -> new CopyOnWriteArrayList<C1Executor>()).add(power);
				} catch (final ReflectiveOperationException | ClassCastException e) {
					_log.error("camp power class not usable: " + className, e);
				}
			}
		} catch (final SQLException e) {
			_log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(rs, pstm, con);
		}
	}

	/** The powers of the rank c1Id (empty when it gives none). */
	public List<C1Executor> getPowers(final int c1Id) {
		return _powers.getOrDefault(c1Id, Collections.<C1Executor>emptyList());
	}

	/** The c1 id of the highest rank of camp {@code type} whose lowest score is reached (0 when none). */
	public int getLv(final int type, final int score) {
		int lv = 0;
		int best = Integer.MIN_VALUE;
		for (final int[] rank : _ranks) {
			if ((rank[1] == type) && (rank[2] <= score) && (rank[2] > best)) {
				best = rank[2];
				lv = rank[0];
			}
		}
		return lv;
	}
}

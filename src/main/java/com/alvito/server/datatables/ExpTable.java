package com.alvito.server.datatables;

import com.alvito.DatabaseFactory;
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
 * The experience needed for each level (table exp), read at the start.
 */
public class ExpTable {
	private static final Log _log = LogFactory.getLog(ExpTable.class);

	private static final ExpTable _instance = new ExpTable();

	private static final Map<Integer, Long> _exp = new ConcurrentHashMap<Integer, Long>();

	public static ExpTable get() {
		return _instance;
	}

	private ExpTable() {
	}

	public void load() {
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement("SELECT level, exp FROM exp");
			rs = pstm.executeQuery();
			while (rs.next()) {
				_exp.put(rs.getInt("level"), rs.getLong("exp"));
			}
		} catch (final SQLException e) {
			_log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(rs, pstm, con);
		}
		_log.info("exp levels loaded: " + _exp.size());
	}

	/** The total experience at which {@code level} starts (0 for a level not in the table). */
	public static long getExpByLevel(final int level) {
		final Long exp = _exp.get(level);
		return exp == null ? 0L : exp;
	}

	/** The highest level {@code exp} reaches, going up only while the table has the next level (at least 1). */
	public static int getLevelByExp(final long exp) {
		int level = 1;
		for (Long next = _exp.get(level + 1); next != null && exp >= next; next = _exp.get(level + 1)) {
			level++;
		}
		return level;
	}
}

package com.alvito.server.model;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.apache.commons.logging.Log;

import com.alvito.DatabaseFactory;
import com.alvito.server.utils.SQLUtil;

/**
 * A table of map areas read from the database, each row {id, map id, x1, y1, x2, y2}: what
 * {@link L1CastleLocation} and {@link L1HouseLocation} look up.
 */
final class L1AreaTable {

	private final Log _log;

	/** The query giving id, mapid, x1, y1, x2, y2 in that order. */
	private final String _sql;

	/** What the areas are, for the log. */
	private final String _what;

	/** {id, map id, x1, y1, x2, y2} */
	private final List<int[]> _areas = new ArrayList<>();

	L1AreaTable(final Log log, final String sql, final String what) {
		_log = log;
		_sql = sql;
		_what = what;
	}

	/** Reads the table, replacing the areas held. */
	void load() {
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		final List<int[]> areas = new ArrayList<>();
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement(_sql);
			rs = pstm.executeQuery();
			while (rs.next()) {
				areas.add(new int[] { rs.getInt(1), rs.getInt(2), rs.getInt(3), rs.getInt(4), rs.getInt(5), rs.getInt(6) });
			}
		} catch (final SQLException e) {
			_log.error(e.getLocalizedMessage(), e);
			return;
		} finally {
			SQLUtil.close(rs, pstm, con);
		}
		synchronized (_areas) {
			_areas.clear();
			_areas.addAll(areas);
		}
		_log.info(_what + " areas loaded: " + areas.size());
	}

	/** The first area matching, null for none. */
	int[] find(final Predicate<int[]> match) {
		synchronized (_areas) {
			for (final int[] a : _areas) {
				if (match.test(a)) {
					return a;
				}
			}
		}
		return null;
	}

	/** True when (x, y) on mapId lies in the rectangle x1..x2, y1..y2 of area a. */
	static boolean inRect(final int[] a, final int x, final int y, final int mapId) {
		return a[1] == mapId && x >= a[2] && x <= a[4] && y >= a[3] && y <= a[5];
	}
}

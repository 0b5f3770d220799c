package com.alvito.server.model;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.alvito.DatabaseFactory;
import com.alvito.server.utils.SQLUtil;

/**
 * The castles' war areas (table castle_area: a rectangle of a map per castle).
 */
public class L1CastleLocation {

	private static final Log _log = LogFactory.getLog(L1CastleLocation.class);

	/** {castle id, map id, x1, y1, x2, y2} */
	private static final List<int[]> _areas = new ArrayList<>();

	private L1CastleLocation() {
	}

	/** Reads the table castle_area. */
	public static void load() {
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		final List<int[]> areas = new ArrayList<>();
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement("SELECT castle_id, mapid, x1, y1, x2, y2 FROM castle_area");
			rs = pstm.executeQuery();
			while (rs.next()) {
				areas.add(new int[] { rs.getInt("castle_id"), rs.getInt("mapid"), rs.getInt("x1"), rs.getInt("y1"),
						rs.getInt("x2"), rs.getInt("y2") });
			}
		} catch (final SQLException e) {
			_log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(rs, pstm, con);
		}
		synchronized (_areas) {
			_areas.clear();
			_areas.addAll(areas);
		}
		_log.info("castle areas loaded: " + areas.size());
	}

	private static int castleAt(final int x, final int y, final int mapId) {
		synchronized (_areas) {
			for (final int[] a : _areas) {
				if (a[1] == mapId && x >= a[2] && x <= a[4] && y >= a[3] && y <= a[5]) {
					return a[0];
				}
			}
		}
		return 0;
	}

	/** The castle whose war area the character stands in, 0 for none. */
	public static int getCastleIdByArea(final L1Character cha) {
		return castleAt(cha.getX(), cha.getY(), cha.getMapId());
	}

	/** True when (x, y) on mapId lies in any castle's war area. */
	public static boolean checkInAllWarArea(final int x, final int y, final int mapId) {
		return castleAt(x, y, mapId) != 0;
	}
}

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
 * The clan houses: their yards and their own inside maps (table house_area: a rectangle of a map per house, plus a whole map for an inside).
 */
public class L1HouseLocation {

	private static final Log _log = LogFactory.getLog(L1HouseLocation.class);

	/** {castle id, map id, x1, y1, x2, y2} */
	private static final List<int[]> _areas = new ArrayList<>();

	private L1HouseLocation() {
	}

	/** Reads the table house_area. */
	public static void load() {
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		final List<int[]> areas = new ArrayList<>();
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement("SELECT house_id, mapid, x1, y1, x2, y2 FROM house_area");
			rs = pstm.executeQuery();
			while (rs.next()) {
				areas.add(new int[] { rs.getInt("house_id"), rs.getInt("mapid"), rs.getInt("x1"), rs.getInt("y1"),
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
		_log.info("house areas loaded: " + areas.size());
	}

	private static int houseAt(final int x, final int y, final int mapId) {
		synchronized (_areas) {
			for (final int[] a : _areas) {
				if (a[1] == mapId && (a[4] == 0 || x >= a[2] && x <= a[4] && y >= a[3] && y <= a[5])) {
					return a[0];
				}
			}
		}
		return 0;
	}

	/** True when (x, y) on mapId lies in a house's area. */
	public static boolean isInHouse(final int x, final int y, final int mapId) {
		return houseAt(x, y, mapId) != 0;
	}

	/** True when mapId is the inside map of a house (an area with x2 = 0 covers its whole map). */
	public static boolean isInHouse(final int mapId) {
		synchronized (_areas) {
			for (final int[] a : _areas) {
				if (a[1] == mapId && a[4] == 0) {
					return true;
				}
			}
		}
		return false;
	}
}

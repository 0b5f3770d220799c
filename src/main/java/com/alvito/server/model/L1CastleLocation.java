package com.alvito.server.model;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The castles' war areas (table castle_area: a rectangle of a map per castle).
 */
public class L1CastleLocation {

	private static final Log _log = LogFactory.getLog(L1CastleLocation.class);

	private static final L1AreaTable _areas = new L1AreaTable(_log,
			"SELECT castle_id, mapid, x1, y1, x2, y2 FROM castle_area", "castle");

	private L1CastleLocation() {
	}

	/** Reads the table castle_area. */
	public static void load() {
		_areas.load();
	}

	private static int castleAt(final int x, final int y, final int mapId) {
		final int[] a = _areas.find(area -> L1AreaTable.inRect(area, x, y, mapId));
		return a == null ? 0 : a[0];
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

package com.alvito.server.model;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The clan houses: their yards and their own inside maps (table house_area: a rectangle of a map per house, plus a whole map for an inside).
 */
public class L1HouseLocation {

	private static final Log _log = LogFactory.getLog(L1HouseLocation.class);

	private static final L1AreaTable _areas = new L1AreaTable(_log,
			"SELECT house_id, mapid, x1, y1, x2, y2 FROM house_area", "house");

	private L1HouseLocation() {
	}

	/** Reads the table house_area. */
	public static void load() {
		_areas.load();
	}

	private static int houseAt(final int x, final int y, final int mapId) {
		final int[] a = _areas.find(area -> area[1] == mapId && (area[4] == 0 || L1AreaTable.inRect(area, x, y, mapId)));
		return a == null ? 0 : a[0];
	}

	/** True when (x, y) on mapId lies in a house's area. */
	public static boolean isInHouse(final int x, final int y, final int mapId) {
		return houseAt(x, y, mapId) != 0;
	}

	/** True when mapId is the inside map of a house (an area with x2 = 0 covers its whole map). */
	public static boolean isInHouse(final int mapId) {
		return _areas.find(area -> area[1] == mapId && area[4] == 0) != null;
	}
}

package com.alvito.server.model;

import java.util.Random;

import com.alvito.server.model.map.L1Map;
import com.alvito.server.model.map.L1WorldMap;
import com.alvito.server.types.Point;

/**
 * A tile position on a given map.
 */
public class L1Location extends Point {

	private static final Random _random = new Random();

	private L1Map _map;

	public L1Location() {
		_map = L1WorldMap.get().getMap((short) 0);
	}

	public L1Location(final int x, final int y, final int mapId) {
		super(x, y);
		_map = L1WorldMap.get().getMap((short) mapId);
	}

	public L1Location(final int x, final int y, final L1Map map) {
		super(x, y);
		_map = map;
	}

	public L1Location(final L1Location loc) {
		this(loc._x, loc._y, loc._map);
	}

	public L1Map getMap() {
		return _map;
	}

	public short getMapId() {
		return _map.getId();
	}

	public void setMap(final L1Map map) {
		_map = map;
	}

	public void setMap(final short mapId) {
		_map = L1WorldMap.get().getMap(mapId);
	}

	/** A passable location on the same map at most max tiles away. */
	public L1Location randomLocation(final int max, final boolean isRandomTeleport) {
		return randomLocation(this, 0, max, isRandomTeleport);
	}

	/**
	 * A passable location at least min and at most max tiles away from baseLocation on its map; the base
	 * location itself when none is found.
	 */
	public static L1Location randomLocation(final L1Location baseLocation, final int min, final int max,
			final boolean isRandomTeleport) {
		final L1Location loc = new L1Location(baseLocation);
		if (max <= 0 || min > max) {
			return loc;
		}
		final L1Map map = baseLocation.getMap();
		for (int tries = 0; tries < 40; tries++) {
			final int x = baseLocation._x + _random.nextInt(max * 2 + 1) - max;
			final int y = baseLocation._y + _random.nextInt(max * 2 + 1) - max;
			final int dist = Math.max(Math.abs(x - baseLocation._x), Math.abs(y - baseLocation._y));
			if (dist < min) {
				continue;
			}
			if (map.isPassable(x, y)) {
				loc.set(x, y);
				return loc;
			}
		}
		return loc;
	}

	@Override
	public boolean equals(final Object obj) {
		if (!(obj instanceof L1Location)) {
			return false;
		}
		final L1Location loc = (L1Location) obj;
		return loc._map == _map && loc._x == _x && loc._y == _y;
	}

	@Override
	public int hashCode() {
		return 7 * _map.getId() + super.hashCode();
	}

	@Override
	public String toString() {
		return "(" + _x + ", " + _y + ") on " + _map.getId();
	}
}

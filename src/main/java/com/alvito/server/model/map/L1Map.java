package com.alvito.server.model.map;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.alvito.server.datatables.MapsTable;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.types.Point;

/**
 * One game map: an open field where every tile is passable except the tiles marked as taken, plus the
 * map's rules (teleport, pets, resurrection, death penalty, safety) from MapsTable.
 */
public class L1Map {

	/** Step of each heading 0..7 (0 = north, clockwise). */
	private static final int[] HEADING_X = { 0, 1, 1, 1, 0, -1, -1, -1 };

	private static final int[] HEADING_Y = { -1, -1, 0, 1, 1, 1, 0, -1 };

	private final short _id;

	/** Tiles taken by a character, as (x << 32 | y). */
	private final Set<Long> _blocked = ConcurrentHashMap.newKeySet();

	public L1Map(final short id) {
		_id = id;
	}

	public short getId() {
		return _id;
	}

	private static long key(final int x, final int y) {
		return ((long) x << 32) | (y & 0xffffffffL);
	}

	/** True when the tile (x, y) is not taken. */
	public boolean isPassable(final int x, final int y) {
		return !_blocked.contains(key(x, y));
	}

	/** True when the tile one step from (x, y) in direction heading is free. */
	public boolean isPassable(final int x, final int y, final int heading) {
		if (heading < 0 || heading > 7) {
			return false;
		}
		return isPassable(x + HEADING_X[heading], y + HEADING_Y[heading]);
	}

	/** True when the tile (x, y) is free for the player pc to stand on (its own tile counts as free). */
	public boolean isPassable(final int x, final int y, final L1PcInstance pc) {
		if (pc != null && pc.getX() == x && pc.getY() == y && pc.getMapId() == _id) {
			return true;
		}
		return isPassable(x, y);
	}

	/** Marks the tile pt as free (true) or taken (false). */
	public void setPassable(final Point pt, final boolean isPassable) {
		if (isPassable) {
			_blocked.remove(key(pt.getX(), pt.getY()));
		} else {
			_blocked.add(key(pt.getX(), pt.getY()));
		}
	}

	public boolean isTeleportable() {
		return MapsTable.get().isTeleportable(_id);
	}

	public boolean isEscapable() {
		return MapsTable.get().isEscapable(_id);
	}

	public boolean isUseResurrection() {
		return MapsTable.get().isUseResurrection(_id);
	}

	public boolean isTakePets() {
		return MapsTable.get().isTakePets(_id);
	}

	public boolean isRecallPets() {
		return MapsTable.get().isRecallPets(_id);
	}

	public boolean isEnabledDeathPenalty() {
		return MapsTable.get().isEnabledDeathPenalty(_id);
	}

	/** True when pt lies in a safety zone; a map is safe as a whole or not at all. */
	public boolean isSafetyZone(final Point pt) {
		return MapsTable.get().isSafetyZone(_id);
	}
}

package com.alvito.server.model;

import com.alvito.server.model.map.L1Map;

/**
 * Anything with an object id that stands somewhere in the world (characters, NPCs, items on the ground).
 */
public class L1Object {

	private final L1Location _loc = new L1Location();

	private int _id;

	private int _showId = -1;

	public int getId() {
		return _id;
	}

	public void setId(final int id) {
		_id = id;
	}

	public int getX() {
		return _loc.getX();
	}

	public void setX(final int x) {
		_loc.setX(x);
	}

	public int getY() {
		return _loc.getY();
	}

	public void setY(final int y) {
		_loc.setY(y);
	}

	public short getMapId() {
		return _loc.getMapId();
	}

	public L1Map getMap() {
		return _loc.getMap();
	}

	public void setMap(final short mapId) {
		_loc.setMap(mapId);
	}

	public void setMap(final L1Map map) {
		_loc.setMap(map);
	}

	/** The object's own location (changing it moves the object). */
	public L1Location getLocation() {
		return _loc;
	}

	/** The instance (copy of a map) the object is in; -1 is the common world. */
	public int get_showId() {
		return _showId;
	}

	public void set_showId(final int showId) {
		_showId = showId;
	}
}

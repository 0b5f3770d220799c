/*
 * The constructor sets the id and the x, y and map coordinates once, and only getters follow, so a
 * bookmark keeps the values it was built with.
 */
package com.alvito.server.templates;

/**
 * A player's teleport bookmark: its id and place.
 */
public class L1BookMark {
	private int _id;
	private int _locX;
	private int _locY;
	private int _mapId;

	public L1BookMark(final int id, final int locX, final int locY, final int mapId) {
		_id = id;
		_locX = locX;
		_locY = locY;
		_mapId = mapId;
	}

	public int getId() {
		return _id;
	}

	public int getLocX() {
		return _locX;
	}

	public int getLocY() {
		return _locY;
	}

	public int getMapId() {
		return _mapId;
	}
}

package com.alvito.server.model.map;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * All game maps by id; a map is made on first use.
 */
public class L1WorldMap {

	private static L1WorldMap _instance;

	private final Map<Short, L1Map> _maps = new ConcurrentHashMap<>();

	public static synchronized L1WorldMap get() {
		if (_instance == null) {
			_instance = new L1WorldMap();
		}
		return _instance;
	}

	/** The map with that id. */
	public L1Map getMap(final short mapId) {
		return _maps.computeIfAbsent(mapId, L1Map::new);
	}
}

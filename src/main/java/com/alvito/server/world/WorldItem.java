package com.alvito.server.world;

import com.alvito.server.model.Instance.L1ItemInstance;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The items now in the world (in inventories or on the ground), by object id;
 * {@link World#storeObject} and {@link World#removeObject} keep it.
 */
public class WorldItem {

	private static final WorldItem _instance = new WorldItem();

	private final Map<Integer, L1ItemInstance> _items = new ConcurrentHashMap<Integer, L1ItemInstance>();

	public static WorldItem get() {
		return _instance;
	}

	private WorldItem() {
	}

	public L1ItemInstance getItem(final int objid) {
		return _items.get(objid);
	}

	public void put(final int objid, final L1ItemInstance item) {
		_items.put(objid, item);
	}

	public void remove(final int objid) {
		_items.remove(objid);
	}
}

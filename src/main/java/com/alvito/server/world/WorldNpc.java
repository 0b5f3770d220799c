package com.alvito.server.world;

import com.alvito.server.model.Instance.L1NpcInstance;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The NPCs now in the world, by object id; {@link World#storeObject} and {@link World#removeObject} keep it.
 */
public class WorldNpc {

	private static final WorldNpc _instance = new WorldNpc();

	private final Map<Integer, L1NpcInstance> _npcs = new ConcurrentHashMap<Integer, L1NpcInstance>();

	public static WorldNpc get() {
		return _instance;
	}

	private WorldNpc() {
	}

	public Collection<L1NpcInstance> all() {
		return _npcs.values();
	}

	public Map<Integer, L1NpcInstance> map() {
		return _npcs;
	}

	public void put(final int objid, final L1NpcInstance npc) {
		_npcs.put(objid, npc);
	}

	public void remove(final int objid) {
		_npcs.remove(objid);
	}
}

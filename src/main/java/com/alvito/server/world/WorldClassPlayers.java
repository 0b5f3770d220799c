package com.alvito.server.world;

import com.alvito.server.model.Instance.L1PcInstance;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The players of one class now in the world, by object id: what WorldCrown, WorldKnight and the other class
 * registries share.
 */
abstract class WorldClassPlayers {

	private final Map<Integer, L1PcInstance> _players = new ConcurrentHashMap<Integer, L1PcInstance>();

	private final Collection<L1PcInstance> _all = Collections.unmodifiableCollection(_players.values());

	public Collection<L1PcInstance> all() {
		return _all;
	}

	public void put(final int objid, final L1PcInstance pc) {
		_players.put(objid, pc);
	}

	public void remove(final int objid) {
		_players.remove(objid);
	}
}

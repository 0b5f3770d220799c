package com.alvito.server.world;

import com.alvito.server.model.Instance.L1PcInstance;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The wizards now in the world, by object id; the class's regeneration timers walk {@link #all()}.
 * {@link World#storeObject} and {@link World#removeObject} keep it.
 */
public class WorldWizard {

	private static final WorldWizard _instance = new WorldWizard();

	private final Map<Integer, L1PcInstance> _players = new ConcurrentHashMap<Integer, L1PcInstance>();

	private final Collection<L1PcInstance> _all = Collections.unmodifiableCollection(_players.values());

	public static WorldWizard get() {
		return _instance;
	}

	private WorldWizard() {
	}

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

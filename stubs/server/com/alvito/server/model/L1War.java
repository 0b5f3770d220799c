package com.alvito.server.model;

import com.alvito.server.world.WorldWar;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the clan and castle wars: a war is the clans taking part (and the castle fought
 * for, 0 for a war between clans), listed in WorldWar while it runs.
 */
public class L1War {

	private final int _castleId;

	private final List<String> _clanNames = new CopyOnWriteArrayList<String>();

	/** Starts a war between these clans (over castleId, 0 for none) and lists it in WorldWar. */
	public L1War(final int castleId, final String... clanNames) {
		_castleId = castleId;
		for (final String name : clanNames) {
			_clanNames.add(name.toLowerCase());
		}
		WorldWar.get().addWar(this);
	}

	/** The castle fought for, 0 for a war between clans. */
	public int getCastleId() {
		return _castleId;
	}

	/** True when the clan takes part in this war. */
	public boolean checkClanInWar(final String clanName) {
		return clanName != null && _clanNames.contains(clanName.toLowerCase());
	}

}

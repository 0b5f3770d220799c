/*
 * Keeps the running clan wars in a copy-on-write list, so isWar and holders of getWarList can
 * iterate while wars are added.
 */
package com.alvito.server.world;

import com.alvito.server.model.L1War;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The wars now running between clans.
 */
public class WorldWar {

	private static final WorldWar _instance = new WorldWar();

	private final List<L1War> _wars = new CopyOnWriteArrayList<L1War>();

	public static WorldWar get() {
		return _instance;
	}

	private WorldWar() {
	}

	public void addWar(final L1War war) {
		// A war already listed, as judged by L1War.equals, is not added twice.
		if (!_wars.contains(war)) {
			_wars.add(war);
		}
	}

	public List<L1War> getWarList() {
		// Hands out the live list itself, so changes made through it reach every caller.
		return _wars;
	}

	/** True when one running war holds both clans. */
	public boolean isWar(final String clanName1, final String clanName2) {
		for (final L1War war : _wars) {
			// Both clans must be in the same war.
			if (war.checkClanInWar(clanName1) && war.checkClanInWar(clanName2)) {
				return true;
			}
		}
		return false;
	}
}

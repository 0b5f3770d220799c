package com.alvito.server.world;

import com.alvito.server.model.L1Clan;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The clans of the server by name (the clan table puts each one it loads or creates).
 */
public class WorldClan {

	private static final WorldClan _instance = new WorldClan();

	private final Map<String, L1Clan> _clans = new ConcurrentHashMap<String, L1Clan>();

	public static WorldClan get() {
		return _instance;
	}

	private WorldClan() {
	}

	public L1Clan getClan(final String clanName) {
		if (clanName == null) {
			return null;
		}
		return _clans.get(clanName);
	}

	public Collection<L1Clan> getAllClans() {
		return _clans.values();
	}

	public void put(final L1Clan clan) {
		_clans.put(clan.getClanName(), clan);
	}

	public void remove(final String clanName) {
		_clans.remove(clanName);
	}
}
